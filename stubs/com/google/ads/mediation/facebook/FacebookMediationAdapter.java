// Stand-in for the Facebook mediation adapter of Google Mobile Ads: only its class names the extras bundle.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}
