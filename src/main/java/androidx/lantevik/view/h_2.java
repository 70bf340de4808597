package androidx.lantevik.view;

import android.view.View;

import app.browse.CategoriesFragment;
import app.browse.CountriesFragment;
import app.browse.HomeFragment;
import app.browse.PodcastsFragment;
import browse.SearchFragment;
import fragment.CategoryFragment;
import fragment.DashboardFragment;
import fragment.RecentFragment;
import fragments.FeaturedFragment;
import fragments.LatestFragment;

/**
 * "Try again" on the empty/error row of a list screen: kind picks the screen (target) and its
 * load method. 18 HomeFragment (search results), 19 CategoriesFragment, 20 CountriesFragment,
 * 21 CategoryFragment, 22 LatestFragment (and TrendingFragment), 23 FeaturedFragment,
 * 24 PodcastsFragment, 25 RecentFragment, 26 SearchFragment (and StationsFragment),
 * 27 DashboardFragment.
 */
public final class h_2 implements View.OnClickListener {

    public int kind;
    public Object target;

    public h_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 18:
                ((HomeFragment) target).loadResults();
                break;
            case 19:
                ((CategoriesFragment) target).loadCategories();
                break;
            case 20:
                ((CountriesFragment) target).loadCountries();
                break;
            case 21:
                ((CategoryFragment) target).loadCategories();
                break;
            case 22:
                ((LatestFragment) target).loadLatest();
                break;
            case 23:
                ((FeaturedFragment) target).loadFeatured();
                break;
            case 24:
                ((PodcastsFragment) target).loadPodcasts();
                break;
            case 25:
                ((RecentFragment) target).loadRecent();
                break;
            case 26:
                ((SearchFragment) target).loadSearch();
                break;
            default:
                ((DashboardFragment) target).loadHome();
                break;
        }
    }
}
