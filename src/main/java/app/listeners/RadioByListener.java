/*
 * Bridges RadioByActivity's station list to playback and ads. A tap indexes into the activity's
 * radioList and hands the whole list to PlayerService. Each loaded native ad is added to the
 * activity's nativeAds list, which the adapter receives once it exists.
 */
package app.listeners;

import com.google.android.gms.ads.nativead.NativeAd;

import app.home.ItemSelectionListener;
import lantevik.landalia.activity.PlayerService;
import lantevik.landalia.activity.RadioByActivity;

/**
 * Station list of RadioByActivity: a tapped station plays with the screen's list; loaded native
 * ads are kept for the list.
 */
public final class RadioByListener implements ItemSelectionListener, NativeAd.OnNativeAdLoadedListener {
    public final RadioByActivity activity;

    public RadioByListener(RadioByActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        // Out-of-range positions and null slots are ignored, so a stale tap after the list shrinks
        // does nothing.
        if (position >= 0 && position < activity.radioList.size() && activity.radioList.get(position) != null) {
            PlayerService.play(activity, activity.radioList, position, activity.pageKey);
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.nativeAds.add(nativeAd);
        if (activity.adapter != null) {
            activity.adapter.addNativeAds(activity.nativeAds);
        }
    }
}
