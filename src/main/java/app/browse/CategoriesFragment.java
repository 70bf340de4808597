/*
 * Shows a searchable, paged three-column grid of categories. onCreateView finds the views, builds
 * an AppHelper wired to CategoryClickListener, sets up the grid and calls loadCategories, which
 * runs a LoadListTask reporting to ListResultListener in mode 1. That listener appends each page
 * to items, advances page and creates or refreshes the HomeAdapter. updateEmptyView switches
 * between the grid and a retry panel. The listener classes read and write this fragment's public
 * fields directly, and the request filter is the shared AppConfig.searchText.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;

import java.util.ArrayList;

import config.AppConfig;
import app.handler.MultiCallback;
import app.home.HomeAdapter;
import app.listeners.PaginationScrollListener;
import app.tasks.LoadListTask;
import helpers.AppHelper;

import lantevik.landalia.activity.MainActivity;

public class CategoriesFragment extends Fragment {

    public final MultiCallback queryListener = new MultiCallback(this, 27);
    /**
     * Backing list for the HomeAdapter; pages are only appended to it, so CategoryClickListener
     * can index it by adapter position.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public AppHelper network;
    public HomeAdapter adapter;
    public Boolean loading = false;
    /**
     * Set true by ListResultListener when a page returns no categories.
     */
    public Boolean endReached;
    /**
     * While false, ListResultListener builds and attaches a new HomeAdapter on a non-empty page
     * instead of notifying the existing one.
     */
    public Boolean adapterReady = false;
    public String errorMessage = "";
    /**
     * Next page to request: starts at 1 and rises by one after each non-empty page, so the second
     * request sends page 2.
     */
    public int page = 1;
    public static final int initialPage = 0;

    public CategoriesFragment() {
        endReached = false;
    }

    /**
     * The request carries whatever AppConfig.searchText holds at call time. Offline, nothing is
     * sent and the empty panel shows the connection error instead.
     */
    public final void loadCategories() {
        if (network.isNetworkAvailable()) {
            new LoadListTask(new ListResultListener(1, this)
                    , network.getRequestBody("cat_list", page, "", "", AppConfig.searchText, "", "", "", "", "", "", "", "", "search", null)
            ).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    /**
     * Only the emptiness of items decides the view: with 30 categories loaded, a later error
     * leaves the grid visible and errorMessage unseen.
     */
    public final void updateEmptyView() {
        if(!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            // Clearing first keeps repeated calls from stacking several empty-state rows.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent because it is attached to emptyContainer by hand below.
            @SuppressLint("InflateParams") final View mView = inflater.inflate(R.layout.row_empty, null);
            TextView emptyText = mView.findViewById(R.id.tv_empty_msg);
            emptyText.setText(errorMessage);

            mView.findViewById(R.id.ll_empty_try).setOnClickListener(new androidx.lantevik.view.RetryClickListener(this, 19));
            emptyContainer.addView(mView);
        }
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Cleared so the menu holds only what menu_search inflates.
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(queryListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        network = new AppHelper(requireActivity(), new CategoryClickListener(this));

        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.search_categories));
        ((MainActivity) requireActivity()).selectNavItem(5);

        /// Initialize
        items = new ArrayList<>();

        /// Find By Id
        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);

        g();
        // Three categories per row; the span lookup reads the span count through this fragment
        // field during layout.
        layoutManager = new GridLayoutManager(3);
        layoutManager.mSpanSizeLookup = new CategorySpanLookup(this, 0);
        layoutManager.mSpanSizeLookup = new CategorySpanLookup(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 8));

        // Requested only after the views exist, since both the offline path and the result
        // callbacks touch them.
        loadCategories();

        // Enables onCreateOptionsMenu, which attaches queryListener to the search field.
        setHasOptionsMenu(true);
        return rootView;
    }
}
