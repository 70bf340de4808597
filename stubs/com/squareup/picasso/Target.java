// Stand-in for Picasso Target: told when a load fails, when the bitmap arrives and when a load is about to start.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Target {

    void onBitmapFailed();

    void onBitmapLoaded(Bitmap bitmap);

    void onPrepareLoad();
}
