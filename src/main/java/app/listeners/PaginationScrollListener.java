package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.CategoriesFragment;
import app.browse.CountriesFragment;
import app.browse.PodcastsFragment;
import fragment.CategoryFragment;
import fragment.RecentFragment;
import fragments.ListScreen;

/**
 * Loads the next page when a list is scrolled down to its last row, unless a page is loading or
 * the end was reached. kind picks the screen (owner): 8 CategoriesFragment, 9 CountriesFragment,
 * 10 CategoryFragment, 11 the other ListScreens (latest, trending, search), 12 PodcastsFragment,
 * 13 RecentFragment. Each sets its screen's "later page" flag, so the result is appended to the
 * existing adapter.
 */
public final class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public final Object owner;
    public final LinearLayoutManager layoutManager;
    public final int kind;

    public PaginationScrollListener(Object owner, LinearLayoutManager layoutManager, int kind) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1) {
            return;
        }
        switch (kind) {
            case 8: {
                CategoriesFragment fragment = (CategoriesFragment) owner;
                if (!Boolean.TRUE.equals(fragment.loading) && !Boolean.TRUE.equals(fragment.endReached)) {
                    fragment.adapterReady = true;
                    fragment.loading = true;
                    fragment.loadCategories();
                }
                break;
            }
            case 9: {
                // Here adapterReady marks the end of the list and queryChanged a later page.
                CountriesFragment fragment = (CountriesFragment) owner;
                if (!Boolean.TRUE.equals(fragment.loading) && !Boolean.TRUE.equals(fragment.adapterReady)) {
                    fragment.queryChanged = true;
                    fragment.loading = true;
                    fragment.loadCountries();
                }
                break;
            }
            case 10: {
                CategoryFragment fragment = (CategoryFragment) owner;
                if (!fragment.isLoading && !fragment.isOver) {
                    fragment.isScroll = true;
                    fragment.isLoading = true;
                    fragment.loadCategories();
                }
                break;
            }
            case 12: {
                PodcastsFragment fragment = (PodcastsFragment) owner;
                if (!fragment.loading && !fragment.endReached) {
                    fragment.adapterReady = true;
                    fragment.loading = true;
                    fragment.loadPodcasts();
                }
                break;
            }
            case 13: {
                RecentFragment fragment = (RecentFragment) owner;
                if (!fragment.isLoading && !fragment.isOver) {
                    fragment.isScroll = true;
                    fragment.isLoading = true;
                    fragment.loadRecent();
                }
                break;
            }
            default: {
                ListScreen fragment = (ListScreen) owner;
                if (!fragment.loading && !fragment.endReached) {
                    fragment.firstPage = true;
                    fragment.loading = true;
                    fragment.reload();
                }
                break;
            }
        }
    }
}
