/*
 * Handles taps and native ad arrivals for CountriesFragment. onItemSelected forwards a position to
 * the fragment's AppHelper, and onItemClick opens RadioByActivity for the country at that
 * position. onNativeAdLoaded stores each ad in the fragment's nativeAds and, once the loader is no
 * longer loading, hands the whole list to the NativeAdAdapter.
 */
package app.browse;

import android.content.Intent;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.nativead.NativeAd;

import app.home.ItemSelectionListener;
import app.interfaces.ItemActionListener;
import app.items.ItemCountry;

import lantevik.landalia.activity.RadioByActivity;

public final class CountryClickListener implements ItemSelectionListener, ItemActionListener, NativeAd.OnNativeAdLoadedListener {
    public final CountriesFragment fragment;
    public CountryClickListener(CountriesFragment countriesFragment) {
        this.fragment = countriesFragment;
    }

    @Override // app.home.ItemSelectionListener
    public final void onItemSelected(int i) {
        this.fragment.network.handleItemClick(i, "");
    }

    @Override // app.interfaces.ItemActionListener
    public final void onItemClick(int i, String str) {
        CountriesFragment countriesFragment = this.fragment;
        // A null entry at i in the adapter's list means no activity is started; otherwise id and
        // name come from the fragment's items at the same index.
        if (countriesFragment.adapter.items.get(i) != null) {
            Intent intent = new Intent(countriesFragment.requireActivity(), RadioByActivity.class);
            intent.putExtra("type", countriesFragment.requireActivity().getString(R.string.countries));
            intent.putExtra("id", ((ItemCountry) countriesFragment.items.get(i)).id);
            intent.putExtra("name", ((ItemCountry) countriesFragment.items.get(i)).name);
            countriesFragment.requireActivity().startActivity(intent);
        }
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        CountriesFragment countriesFragment = this.fragment;
        try {
            // While more ads are loading, the ad is only stored. If three ads arrive and isLoading
            // is false only for the last, the first two calls just add and the third passes all
            // three to addNativeAds.
            if (countriesFragment.adLoader.isLoading()) {
                try {
                    countriesFragment.nativeAds.add(nativeAd);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            countriesFragment.nativeAds.add(nativeAd);
            countriesFragment.adapter.addNativeAds(countriesFragment.nativeAds);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
