/*
 * Shows the home sections stacked in a vertical container, which DashboardListener fills from a
 * get_home request carrying the stored user id. onCreateView sets context and the helper, makes an
 * empty section list, finds the views and then loads. Without a connection, the no-internet
 * message appears in the empty row. updateEmptyView shows either the sections or the empty row,
 * depending on whether sections holds anything, and its retry loads again.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elmondal.radiosa.R;

import java.util.ArrayList;

import app.handler.MultiCallback;
import app.home.HomeFragment;
import app.tasks.LoadListTask;
import fragments.ListScreen;
import helpers.AppHelper;
import prefs.AppPrefs;

/**
 * The dashboard (home tab): the server's home sections, each a titled horizontal row with a
 * "view all" shortcut, and a search box (MultiCallback kind 22) that opens the search results.
 */
public class DashboardFragment extends HomeFragment {

    /**
     * Built once with this fragment, so every options menu the fragment creates shares the same
     * search listener.
     */
    public final MultiCallback queryListener = new MultiCallback(this, 22);
    public LinearLayout sectionsView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public AppHelper network;
    /**
     * Replaced only by DashboardListener after a successful, non-empty load; while it is empty,
     * the empty row is what updateEmptyView shows.
     */
    public ArrayList sections;
    public String errorMessage = "";

    public final void loadHome() {
        if (network.isNetworkAvailable()) {
            new LoadListTask(new DashboardListener(this)
                    , network.getRequestBody("get_home", 0, "", "", "", "", new AppPrefs(requireActivity()).getUserId(), "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        // The retry calls loadHome, so a failed load is repeated with the same user id and
        // request.
        ListScreen.showList(requireActivity(), sectionsView, emptyContainer, progressBar, sections.isEmpty(), errorMessage, v -> loadHome());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        ListScreen.searchMenu(menu, menuInflater, queryListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        context = requireActivity();
        network = new AppHelper(requireActivity());

        sections = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        sectionsView = rootView.findViewById(R.id.ll_home_sections);

        // Loading waits until sections and the three views are set, because both the load result
        // and updateEmptyView use them.
        loadHome();

        setHasOptionsMenu(true);
        return rootView;
    }
}
