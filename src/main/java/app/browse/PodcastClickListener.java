/*
 * Handles taps and native ad arrivals for PodcastsFragment. loadPage forwards a position to the
 * fragment's AppHelper, and onItemClick opens PodcastsByActivity for the podcast at that position.
 * onNativeAdLoaded stores each ad in the fragment's nativeAds and, once loading has ended, sends
 * the whole list to the adapter.
 */
package app.browse;

import android.content.Intent;

import com.google.android.gms.ads.nativead.NativeAd;

import lantevik.landalia.activity.PodcastsByActivity;

import app.home.PodcastItemClickListener;
import app.interfaces.ItemActionListener;
import app.items.ItemPodcast;

public final class PodcastClickListener implements PodcastItemClickListener, ItemActionListener, NativeAd.OnNativeAdLoadedListener {
    public final PodcastsFragment fragment;
    public PodcastClickListener(PodcastsFragment podcastsFragment) {
        this.fragment = podcastsFragment;
    }

    @Override // app.home.PodcastItemClickListener
    public final void loadPage(int position) {
        this.fragment.network.handleItemClick(position, "");
    }

    @Override // app.interfaces.ItemActionListener
    public final void onItemClick(int i, String str) {
        PodcastsFragment podcastsFragment = this.fragment;
        // A null entry at i in the adapter's list means no activity is started; otherwise id and
        // name come from the fragment's items at the same index.
        if (podcastsFragment.adapter.items.get(i) != null) {
            Intent intent = new Intent(podcastsFragment.requireActivity(), PodcastsByActivity.class);
            // No type extra is sent here, unlike the category and country listeners.
            intent.putExtra("id", ((ItemPodcast) podcastsFragment.items.get(i)).id);
            intent.putExtra("name", ((ItemPodcast) podcastsFragment.items.get(i)).name);
            podcastsFragment.requireActivity().startActivity(intent);
        }
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        PodcastsFragment podcastsFragment = this.fragment;
        try {
            // While more ads are loading the ad is only stored; the call arriving after loading
            // ends also passes the whole nativeAds list to addNativeAds.
            if (podcastsFragment.adLoader.isLoading()) {
                try {
                    podcastsFragment.nativeAds.add(nativeAd);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            podcastsFragment.nativeAds.add(nativeAd);
            podcastsFragment.adapter.addNativeAds(podcastsFragment.nativeAds);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
