/*
 * Holds one view and switches it between VISIBLE and GONE, so hiding it also frees its layout
 * space.
 */
package listeners;

import android.view.View;

/**
 * The offline notice of the main screen.
 */
public final class OfflineHandler {
    public final View notice;

    public OfflineHandler(View notice) {
        this.notice = notice;
    }

    public final void show() {
        notice.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        notice.setVisibility(View.GONE);
    }
}
