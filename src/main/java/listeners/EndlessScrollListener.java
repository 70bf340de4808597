/*
 * Watches downward scrolls and asks the owner screen for its next page once the last item is
 * visible. owner is cast by kind, so each kind must be paired with its matching activity type.
 * Each branch checks the owner's busy flag first, and for radio and podcasts its end flag too.
 * Busy is set before loading, so the many onScrolled calls during one fling start only one
 * request.
 */
package listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.landalia.activity.NotificationActivity;
import lantevik.landalia.activity.PodcastsByActivity;
import lantevik.landalia.activity.RadioByActivity;

/**
 * Loads the next page once the last row is visible: 0 NotificationActivity, 1 RadioByActivity,
 * 2 PodcastsByActivity.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(Object owner, LinearLayoutManager layoutManager, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and calls with no vertical movement are ignored.
        if (dy <= 0) {
            return;
        }
        int last = layoutManager.findLastVisibleItemPosition();
        int total = layoutManager.getItemCount();
        // The last visible position must equal total minus one: with 20 items it must be 19. An
        // empty list never triggers a load.
        if (total == 0 || last < total - 1) {
            return;
        }
        switch (kind) {
            case 0: {
                NotificationActivity activity = (NotificationActivity) owner;
                if (!Boolean.TRUE.equals(activity.isLoading)) {
                    activity.isLoading = Boolean.TRUE;
                    activity.isRefreshing = Boolean.TRUE;
                    // Only the notification branch advances the page number itself before loading.
                    activity.page++;
                    activity.loadNotifications();
                }
                return;
            }
            case 1: {
                RadioByActivity activity = (RadioByActivity) owner;
                // Loading stops once isOver is set, and a null flag counts as false.
                if (!Boolean.TRUE.equals(activity.isLoading) && !Boolean.TRUE.equals(activity.isOver)) {
                    activity.isLoading = Boolean.TRUE;
                    activity.isScroll = Boolean.TRUE;
                    activity.loadPage();
                }
                return;
            }
            default: {
                PodcastsByActivity activity = (PodcastsByActivity) owner;
                if (!activity.loading && !activity.noData) {
                    activity.loading = true;
                    activity.firstPage = Boolean.TRUE;
                    activity.loadPage();
                }
                return;
            }
        }
    }
}
