// Stand-in for the nemosofts BlurImage: scales the bitmap and box-blurs it with the given radius.
package androidx.nemosofts.view;

import android.graphics.Bitmap;

public class BlurImage {

    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        boxPass(pixels, tmp, width, height, radius, true);
        boxPass(tmp, pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One horizontal or vertical running-average pass. */
    public static void boxPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long a = 0;
            long r = 0;
            long g = 0;
            long b = 0;
            int count = 0;
            for (int i = -radius; i < length + radius; i++) {
                int add = i + radius;
                if (add >= 0 && add < length) {
                    int c = in[horizontal ? line * width + add : add * width + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                int drop = i - radius - 1;
                if (drop >= 0 && drop < length) {
                    int c = in[horizontal ? line * width + drop : drop * width + line];
                    a -= c >>> 24;
                    r -= (c >> 16) & 0xff;
                    g -= (c >> 8) & 0xff;
                    b -= c & 0xff;
                    count--;
                }
                if (i >= 0 && i < length && count > 0) {
                    out[horizontal ? line * width + i : i * width + line] =
                            ((int) (a / count) << 24) | ((int) (r / count) << 16) | ((int) (g / count) << 8) | (int) (b / count);
                }
            }
        }
    }
}
