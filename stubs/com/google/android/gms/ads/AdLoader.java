// Stand-in for Google Mobile Ads AdLoader: no network; loadAds hands the listener the asked number of native ads, each with a plain headline.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener listener;
    private boolean loading;

    AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    // True while more ads of the current load are still to come.
    public boolean isLoading() {
        return loading;
    }

    // The ads arrive at once, in order; during the last one isLoading() is already false.
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        for (int i = 1; i <= maxNumberOfAds; i++) {
            loading = i < maxNumberOfAds;
            if (listener != null) {
                listener.onNativeAdLoaded(new NativeAd("Ad " + i));
            }
        }
        loading = false;
    }

    public static class Builder {

        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
