// Stand-in for StartApp AdEventListener: told whether an ad load worked.
package com.startapp.sdk.adsbase.adlisteners;

public interface AdEventListener {

    void onReceiveAd(Object ad);

    void onFailedToReceiveAd(Object ad);
}
