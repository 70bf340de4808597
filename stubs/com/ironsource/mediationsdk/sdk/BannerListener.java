// Stand-in for IronSource BannerListener: told whether a banner load worked.
package com.ironsource.mediationsdk.sdk;

public interface BannerListener {

    void onBannerAdLoaded();

    void onBannerAdLoadFailed(String error);
}
