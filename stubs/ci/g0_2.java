// Stand-in for Picasso Target (shrunk): a = load failed, b = bitmap loaded, c = about to load.
package ci;

import android.graphics.Bitmap;

public interface g0_2 {

    void a();

    void b(Bitmap bitmap);

    void c();
}
