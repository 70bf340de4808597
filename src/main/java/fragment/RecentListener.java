package fragment;

import com.google.android.gms.ads.nativead.NativeAd;

import app.home.ItemSelectionListener;
import app.interfaces.ItemActionListener;
import lantevik.landalia.activity.PlayerService;

/**
 * Station taps (after the interstitial) and native ads of the recent list.
 */
public final class RecentListener implements ItemSelectionListener, ItemActionListener, NativeAd.OnNativeAdLoadedListener {
    public final RecentFragment fragment;

    public RecentListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        fragment.network.handleItemClick(position, "");
    }

    @Override
    public final void onItemClick(int position, String str) {
        PlayerService.play(fragment.requireActivity(), fragment.radioList, position, "recent_page");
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
