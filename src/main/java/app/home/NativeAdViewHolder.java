/*
 * Holds a native ad slot's container and a flag recording whether an ad load was started for it.
 */
package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout adContainer;
    public boolean adLoaded;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        adLoaded = false;
        adContainer = itemView.findViewById(R.id.rl_native_ad);
    }

}
