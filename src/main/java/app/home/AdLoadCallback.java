/*
 * Fills or hides one native ad slot once the StartApp SDK answers a load. On success the slot's
 * container is emptied and given a single text view built from the ad's string form, then made
 * visible; on failure the container is hidden.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * StartApp native-ad result for one ad slot of HomeAdapter (kind 0): a received ad is shown in
 * the slot, a failed load leaves the slot hidden.
 */
public final class AdLoadCallback implements AdEventListener {
    /**
     * Only its context is read here, to build the ad's text view.
     */
    public final HomeAdapter adapter;
    public final StartAppNativeAd nativeAd;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public AdLoadCallback(HomeAdapter adapter, StartAppNativeAd nativeAd, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onReceiveAd(Object ad) {
        NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
        TextView adView = new TextView(adapter.context);
        adView.setText(String.valueOf(ad));
        // Clearing first keeps the slot to one view when a recycled holder gets a second answer.
        adHolder.adContainer.removeAllViews();
        adHolder.adContainer.addView(adView);
        adHolder.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFailedToReceiveAd(Object ad) {
        ((NativeAdViewHolder) holder).adContainer.setVisibility(View.GONE);
    }
}
