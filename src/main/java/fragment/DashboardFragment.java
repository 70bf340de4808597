package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.elmondal.radiosa.R;

import java.util.ArrayList;

import app.handler.MultiCallback;
import app.home.HomeFragment;
import app.tasks.LoadListTask;
import callbacks.ListLoadCallback;
import helpers.AppHelper;
import prefs.AppPrefs;

/**
 * The dashboard (home tab): the server's home sections, each a titled horizontal row with a
 * "view all" shortcut, and a search box (MultiCallback kind 22) that opens the search results.
 */
public class DashboardFragment extends HomeFragment {

    public final MultiCallback queryListener = new MultiCallback(this, 22);
    public LinearLayout sectionsView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public AppHelper network;
    public ArrayList sections;
    public String errorMessage = "";

    public final void loadHome() {
        if (network.isNetworkAvailable()) {
            new LoadListTask((ListLoadCallback) new DashboardListener(this)
                    , network.getRequestBody("get_home", 0, "", "", "", "", new AppPrefs(N()).getUserId(), "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            errorMessage = p(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        if (!sections.isEmpty()) {
            sectionsView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            sectionsView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) N().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View mView = inflater.inflate(R.layout.row_empty, null);
            TextView emptyText = mView.findViewById(R.id.tv_empty_msg);
            emptyText.setText(errorMessage);

            mView.findViewById(R.id.ll_empty_try).setOnClickListener(new androidx.lantevik.view.h_2(this, 27));
            emptyContainer.addView(mView);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(queryListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        context = N();
        network = new AppHelper(N());

        sections = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        sectionsView = rootView.findViewById(R.id.ll_home_sections);

        loadHome();

        S();
        return rootView;
    }
}
