package fragment;

import dashboard.BaseFragment;

/**
 * The dashboard under the name ActionCallback kind 27 casts to; the screen itself is
 * fragment.DashboardFragment.
 */
public class MainFragment extends BaseFragment {
}
