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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import adapter.PodcastAdapter;
import app.grid.GridSpanLookup;
import app.handler.MultiCallback;
import app.listeners.PaginationScrollListener;
import app.tasks.LoadListTask;
import callbacks.ListLoadCallback;
import config.AppConfig;
import helpers.AppHelper;

/**
 * Paged podcast grid with native ad slots (MultiCallback kind 24) and a search box
 * (ListResultListener mode 2) that starts again from page 1 with the typed text.
 */
public class PodcastsFragment extends Fragment {

    public final ListResultListener queryListener = new ListResultListener(2, this);
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public AppHelper network;
    public PodcastAdapter adapter;
    public AdLoader adLoader;
    public final ArrayList nativeAds = new ArrayList<>();
    public ArrayList items;
    /**
     * FALSE: the next result builds a new adapter (first page, or after a new search).
     */
    public Boolean adapterReady = false;
    /**
     * The flag MultiCallback kind 24 reads; loadPodcasts copies adapterReady into it.
     */
    public Boolean firstPage = false;
    public boolean loading = false;
    public boolean endReached = false;
    public String errorMessage = "";
    public int page = 1;
    /**
     * Items between two ad slots.
     */
    public int adInterval = 1;

    public final void loadPodcasts() {
        firstPage = adapterReady;
        if (network.isNetworkAvailable()) {
            new LoadListTask((ListLoadCallback) new MultiCallback(this, 24)
                    , network.getRequestBody("get_podcasts", page, "", "", AppConfig.searchText, "", "", "", "", "", "", "", "", "search", null)
            ).execute();
        } else {
            loading = false;
            errorMessage = p(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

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
            LayoutInflater inflater = (LayoutInflater) N().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View mView = inflater.inflate(R.layout.row_empty, null);
            TextView emptyText = mView.findViewById(R.id.tv_empty_msg);
            emptyText.setText(errorMessage);

            mView.findViewById(R.id.ll_empty_try).setOnClickListener(new androidx.lantevik.view.h_2(this, 24));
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
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        network = new AppHelper(N(), new PodcastClickListener(this));

        items = new ArrayList<>();
        // The list opens unfiltered; its search box sets the text.
        AppConfig.searchText = "";

        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);

        layoutManager = new GridLayoutManager(3);
        layoutManager.K = new GridSpanLookup(4, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.i(new PaginationScrollListener(this, layoutManager, 12));

        if (Boolean.TRUE.equals(AppConfig.isNativeAd) && AppConfig.nativeAdPosition > 0) {
            adInterval = AppConfig.nativeAdPosition;
        }
        loadPodcasts();

        S();
        return rootView;
    }
}
