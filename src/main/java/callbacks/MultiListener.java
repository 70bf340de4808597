package callbacks;

import android.widget.RelativeLayout;

import androidx.palette.graphics.Palette;

/**
 * Palette listener; kind 15 colours the layout with the picture's dominant colour.
 */
public final class MultiListener implements Palette.PaletteAsyncListener {

    public final RelativeLayout layout;
    public final int kind;

    public MultiListener(RelativeLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onGenerated(Palette palette) {
        // Black when no colour could be worked out.
        layout.setBackgroundColor(palette.getDominantColor(0xff000000));
    }
}
