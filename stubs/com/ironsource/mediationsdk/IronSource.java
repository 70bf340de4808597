// Stand-in for the IronSource SDK: no network; banners stay empty and their load fails.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

public final class IronSource {

    public enum AD_UNIT {
        BANNER
    }

    private IronSource() {
    }

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner.listener != null) {
            banner.listener.onBannerAdLoadFailed("No network");
        }
    }
}
