/*
 * Sizes the cells of a card grid by asking the owning screen's adapter for each row's view type: a
 * negative type gets the grid's full span count and any other type one cell, so footer and ad rows
 * stretch across the grid while cards sit side by side.
 */
package app.grid;

import androidx.recyclerview.widget.GridLayoutManager;

import app.browse.CountriesFragment;
import app.browse.PodcastsFragment;
import fragment.CategoryFragment;

/**
 * Span sizes of a card grid: ad slots and the footer row take the whole width, cards one cell.
 * kind 3 CountriesFragment, 4 PodcastsFragment, 5 CategoryFragment.
 */
public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Picks which screen owner is cast to; any value other than 3 or 4 takes the CategoryFragment
     * branch.
     */
    public final int kind;
    public final Object owner;

    public GridSpanLookup(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (kind) {
            case 3:
                CountriesFragment countriesFragment = (CountriesFragment) owner;
                // With a span count of 3, a row whose view type is -1 or -2 returns 3 and a card
                // returns 1; the owner's adapter must already be set when the grid lays out.
                return countriesFragment.adapter.getItemViewType(position) < 0 ? countriesFragment.layoutManager.mSpanCount : 1;
            case 4:
                PodcastsFragment podcastsFragment = (PodcastsFragment) owner;
                return podcastsFragment.adapter.getItemViewType(position) < 0 ? podcastsFragment.layoutManager.mSpanCount : 1;
            default:
                CategoryFragment categoryFragment = (CategoryFragment) owner;
                return categoryFragment.adapter.getItemViewType(position) < 0 ? categoryFragment.layoutManager.mSpanCount : 1;
        }
    }
}
