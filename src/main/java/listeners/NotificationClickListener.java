/*
 * A click handler for NotificationActivity: kind 0 goes back, and every other kind retries the
 * notification load.
 */
package listeners;

import android.view.View;

import lantevik.landalia.activity.NotificationActivity;

/**
 * 0: toolbar back; 1: retry on the empty/error row (loads the page again).
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationActivity activity;

    public NotificationClickListener(NotificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NotificationActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // isLoading is cleared, the empty row is hidden and the progress bar shown before
                // reloading. page is left unchanged, so the same page is requested again.
                activity.isLoading = Boolean.FALSE;
                activity.emptyView.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.loadNotifications();
                return;
        }
    }
}
