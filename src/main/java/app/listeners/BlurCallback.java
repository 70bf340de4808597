/*
 * A Picasso target with two uses. In mode 0 it blurs a loaded cover into the player's background
 * image and shows the blur view. In any other mode it builds a colour palette from the bitmap for
 * a relative layout. On a failed load, mode 0 falls back to a fixed shadow drawable and hides the
 * blur view.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.view.BlurImage;

import com.elmondal.radiosa.R;

import callbacks.MultiListener;

public final class BlurCallback implements com.squareup.picasso.Target {
    public final int mode;
    public final View view;
    public final Object owner;

    public BlurCallback(int mode, View view, Object owner) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onBitmapFailed() {
        switch (this.mode) {
            case 0:
                ((ImageView) this.view).setImageResource(R.drawable.shadow_up_now_play);
                ((PlayerActivity) this.owner).findViewById(R.id.iv_bg_blur).setVisibility(View.INVISIBLE);
            // Mode 0 falls through to here; other modes do nothing on failure.
            default:
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        int mode = this.mode;
        View view = this.view;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                try {
                    int blurAmount = ((SharedPreferences) ((PlayerActivity) owner).prefs.preferences).getInt("blur_amount", 50);
                    // Stored amounts 0 to 5 are raised to 5, so 3 blurs at strength 5, while the
                    // default 50 is used as is.
                    if (blurAmount < 0 || blurAmount >= 6) {
                        ((ImageView) view).setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, blurAmount));
                    } else {
                        ((ImageView) view).setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, 5));
                    }
                    ((PlayerActivity) owner).findViewById(R.id.iv_bg_blur).setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    // Any failure while blurring is only logged, and the image is left as it was.
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    new androidx.palette.graphics.Palette(bitmap).generate(new MultiListener((RelativeLayout) view, 15));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onPrepareLoad() {
    }
}
