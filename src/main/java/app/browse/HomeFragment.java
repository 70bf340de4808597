/*
 * Shows search results for the shared AppConfig.searchText in a single list. onCreateView sets up
 * the views and an AppHelper and calls loadResults. loadResults runs a SearchTask whose start and
 * result go to ListResultListener in mode 0, which fills items, attaches a SearchResultAdapter and
 * calls updateEmptyView. Between D() and E() the fragment is registered with EventBus. During that
 * time it receives sticky ItemCategory events on the main thread and refreshes the adapter's inner
 * adapter.
 */
package app.browse;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.facebook.internal.SearchTask;

import java.util.ArrayList;

import config.AppConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.home.SearchResultAdapter;
import app.items.ItemCategory;
import app.listeners.UserApi;
import helpers.AppHelper;

import lantevik.landalia.activity.MainActivity;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {

    public final UserApi queryListener = new UserApi(this, 8);
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public AppHelper network;
    public SearchResultAdapter adapter;
    /**
     * Filled by ListResultListener from each response; its emptiness alone decides what
     * updateEmptyView shows.
     */
    public ArrayList items;
    /**
     * Starts null; every path here that reaches updateEmptyView with an empty list sets it first.
     */
    public String errorMessage;
    public static final int initialPage = 0;

    /**
     * Registration lets onEquilizerChange receive events, and a sticky event posted earlier is
     * delivered right after it.
     */
    @Override
    public final void D() {
        G = true;
        EventBus.getDefault().register(this);
    }

    @Override
    public final void E() {
        // Pairs with D(), so no events reach the fragment after E() runs.
        EventBus.getDefault().unregister(this);
        G = true;
    }

    /**
     * No page counter here: every call sends page 0 with get_search and the current search text.
     */
    public final void loadResults() {
        if (network.isNetworkAvailable()) {
            new SearchTask(new ListResultListener(0, this)
                    , network.getRequestBody("get_search", 0, "", "", AppConfig.searchText, "", "", "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    /**
     * Shows the list whenever items holds anything; otherwise rebuilds a single empty-state row
     * with errorMessage and a retry action.
     */
    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View mView = inflater.inflate(R.layout.row_empty, null);
            TextView emptyText = mView.findViewById(R.id.tv_empty_msg);
            emptyText.setText(errorMessage);

            mView.findViewById(R.id.ll_empty_try).setOnClickListener(new androidx.lantevik.view.RetryClickListener(this, 18));
            emptyContainer.addView(mView);
        }
    }

    /**
     * Sticky with MAIN thread mode, so a pending event can arrive right after registration and
     * always runs on the UI thread, where the adapter may be touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEquilizerChange(ItemCategory playerChange) {
        // adapter stays null until the first non-empty result, and innerAdapter may be null too,
        // so both are checked.
        if (adapter != null) {
            try {
                if (adapter.innerAdapter != null) {
                    adapter.innerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removing the sticky event keeps it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(playerChange);
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(queryListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Enables onCreateOptionsMenu, which attaches queryListener to the search field.
        setHasOptionsMenu(true);

        // Built without a click listener, unlike in the grid fragments.
        network = new AppHelper(requireActivity());

        /// Initialize
        items = new ArrayList<>();

        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.search));
        ((MainActivity) requireActivity()).selectNavItem(5);

        /// Find By Id
        progressBar = rootView.findViewById(R.id.pb_home);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv_home);

        g();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Runs as soon as the view exists, with whatever AppConfig.searchText holds.
        loadResults();
        return rootView;
    }
}
