package app.home;

import android.content.Context;

import fragment.MainFragment;

/**
 * The dashboard as the home section rows and shortcuts see it (HomeCategory*Holder,
 * CategoryClickListener); the screen itself is fragment.DashboardFragment.
 */
public class HomeFragment extends MainFragment {

    /**
     * The host activity, set when the view is created.
     */
    public Context context;
}
