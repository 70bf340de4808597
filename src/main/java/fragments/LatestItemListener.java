package fragments;

import com.google.android.gms.ads.nativead.NativeAd;

import app.home.ItemSelectionListener;
import app.home.RadioAdapter;
import app.interfaces.ItemActionListener;
import lantevik.landalia.activity.PlayerService;

/**
 * Station taps (after the interstitial) and native ads of a station list: the latest and trending
 * lists, and through its subclasses the featured list and the search results.
 */
public class LatestItemListener implements ItemSelectionListener, ItemActionListener, NativeAd.OnNativeAdLoadedListener {
    public final ListScreen<? extends RadioAdapter, ?> fragment;

    public LatestItemListener(ListScreen<? extends RadioAdapter, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        fragment.network.handleItemClick(position, "");
    }

    @Override
    public final void onItemClick(int position, String str) {
        PlayerService.play(fragment.requireActivity(), fragment.items, position, fragment.pageKey);
    }

    /**
     * Ads are collected while the loader is still loading; the batch goes to the adapter after.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.nativeAds.add(nativeAd);
        if (!fragment.adLoader.isLoading()) {
            fragment.adapter.addNativeAds(fragment.nativeAds);
        }
    }
}
