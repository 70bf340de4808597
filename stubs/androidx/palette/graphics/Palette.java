// Stand-in for AndroidX Palette (with its Builder): generate works out the colours asynchronously; the result gives the bitmap's dominant (average) colour.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class Palette {

    public final Bitmap bitmap;
    public Integer dominantColor;

    public Palette(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IllegalArgumentException("Bitmap is not valid");
        }
        this.bitmap = bitmap;
    }

    /** Works out the colours and tells the listener on the main thread. */
    public void generate(PaletteAsyncListener listener) {
        dominantColor = averageColor(bitmap);
        new Handler(Looper.getMainLooper()).post(() -> listener.onGenerated(this));
    }

    public int getDominantColor(int defaultColor) {
        return dominantColor == null ? defaultColor : dominantColor;
    }

    public static Integer averageColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 0 || height == 0) {
            return null;
        }
        int step = Math.max(1, Math.max(width, height) / 64);
        long r = 0;
        long g = 0;
        long b = 0;
        long n = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int c = bitmap.getPixel(x, y);
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
        }
        return 0xff000000 | ((int) (r / n) << 16) | ((int) (g / n) << 8) | (int) (b / n);
    }

    public interface PaletteAsyncListener {

        void onGenerated(Palette palette);
    }
}
