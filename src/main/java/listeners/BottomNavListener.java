/*
 * Handles a bottom tab click for MainActivity. For its kind it loads the matching fragment and
 * title, but only when that tab's nav item is not already active. It then checks the matching
 * drawer item and passes the kind to selectNavItem. Any kind other than 0 to 3 takes the default
 * branch and opens the recent screen.
 */
package listeners;

import android.view.View;

import com.elmondal.radiosa.R;

import fragment.CategoryFragment;
import fragment.DashboardFragment;
import fragments.LatestFragment;
import fragment.RecentFragment;
import fragments.TrendingFragment;
import lantevik.landalia.activity.MainActivity;

/**
 * Click on one of the five bottom tabs: 0 home, 1 latest, 2 trending, 3 categories, 4 recent. A
 * screen is opened only when its tab is not already active.
 */
public final class BottomNavListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // The drawer check and selectNavItem run even when the tab is already active, so a
        // repeated tap only re-syncs the highlight. For example, kind 2 while trending is active
        // skips loadFragment but still checks nav_most.
        switch (kind) {
            case 0:
                if (!activity.navHome.isActive()) {
                    activity.loadFragment(new DashboardFragment(), activity.getString(R.string.dashboard), activity.fragmentManager);
                }
                activity.navigationView.setCheckedItem(R.id.nav_home);
                break;
            case 1:
                if (!activity.navLatest.isActive()) {
                    activity.loadFragment(new LatestFragment(), activity.getString(R.string.latest), activity.fragmentManager);
                }
                activity.navigationView.setCheckedItem(R.id.nav_latest);
                break;
            case 2:
                if (!activity.navTrending.isActive()) {
                    activity.loadFragment(new TrendingFragment(), activity.getString(R.string.trending), activity.fragmentManager);
                }
                activity.navigationView.setCheckedItem(R.id.nav_most);
                break;
            case 3:
                if (!activity.navCategories.isActive()) {
                    activity.loadFragment(new CategoryFragment(), activity.getString(R.string.categories), activity.fragmentManager);
                }
                activity.navigationView.setCheckedItem(R.id.nav_category);
                break;
            // Every kind outside 0 to 3, such as 4 or 7, lands here.
            default:
                if (!activity.navRecently.isActive()) {
                    activity.loadFragment(new RecentFragment(), activity.getString(R.string.recently), activity.fragmentManager);
                }
                activity.navigationView.setCheckedItem(R.id.nav_restore);
                break;
        }
        // selectNavItem receives the raw kind, including values that took the default branch.
        activity.selectNavItem(kind);
    }
}
