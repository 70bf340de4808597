package dashboard;

import androidx.fragment.app.Fragment;

/**
 * The dashboard under the name MultiCallback kind 22 (its search box) casts to; the screen itself
 * is fragment.DashboardFragment.
 */
public class BaseFragment extends Fragment {
}
