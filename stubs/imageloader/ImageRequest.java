// Stand-in for Picasso RequestCreator: shows the placeholder in the target and fetches nothing (the load fails, as with no network).
package imageloader;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import images.ImageCallback;

public class ImageRequest {

    public final String path;
    /** The request's size settings (Picasso's Request.Builder). */
    public final Data data = new Data();
    public int placeholderResId;

    public ImageRequest(String path) {
        this.path = path;
    }

    public ImageRequest placeholder(int placeholderResId) {
        if (placeholderResId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        this.placeholderResId = placeholderResId;
        return this;
    }

    /** Shows the placeholder; the image itself is never fetched, so the callback is told of an error. */
    public void into(ImageView target, ImageCallback callback) {
        if (target == null) {
            throw new IllegalArgumentException("Target must not be null.");
        }
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::hideAdView);
        }
    }

    /** into(Target): nothing is fetched, so the target is told the load failed. */
    public void into(com.squareup.picasso.Target target) {
        target.onPrepareLoad();
        new Handler(Looper.getMainLooper()).post(target::onBitmapFailed);
    }

    public static class Data {

        public int targetWidth;
        public int targetHeight;

        public Data resize(int width, int height) {
            targetWidth = width;
            targetHeight = height;
            return this;
        }
    }
}
