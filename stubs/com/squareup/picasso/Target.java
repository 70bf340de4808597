// Stand-in for Picasso Target (shrunk): a = load failed, b = bitmap loaded, c = about to load.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Target {

    void a();

    void b(Bitmap bitmap);

    void c();
}
