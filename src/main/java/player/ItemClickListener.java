/*
 * Links the episode list of a PodcastsByActivity to playback and to native ads. It reads and
 * changes the activity's public items, nativeAds and adapter fields directly.
 */
package player;

import com.google.android.gms.ads.nativead.NativeAd;

import app.home.ItemSelectionListener;
import lantevik.landalia.activity.PlayerService;
import lantevik.landalia.activity.PodcastsByActivity;

/**
 * Episode list of PodcastsByActivity: a tapped episode plays with the screen's list; loaded native
 * ads are kept for the list.
 */
public final class ItemClickListener implements ItemSelectionListener, NativeAd.OnNativeAdLoadedListener {
    public final PodcastsByActivity activity;

    public ItemClickListener(PodcastsByActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        // Taps outside the item list, and taps on a null entry, start nothing.
        if (position >= 0 && position < activity.items.size() && activity.items.get(position) != null) {
            PlayerService.play(activity, activity.items, position, activity.pageType);
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Every loaded ad is kept, and the whole list so far goes to the adapter each time. Ads
        // that arrive before the adapter exists wait in nativeAds.
        activity.nativeAds.add(nativeAd);
        if (activity.adapter != null) {
            activity.adapter.addNativeAds(activity.nativeAds);
        }
    }
}
