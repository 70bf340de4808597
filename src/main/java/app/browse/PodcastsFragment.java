package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import adapter.PodcastAdapter;
import app.grid.GridSpanLookup;
import config.AppConfig;
import fragments.ListScreen;

/**
 * Paged podcast grid with native ad slots (MultiCallback kind 24) and a search box
 * (ListResultListener mode 2) that starts again from page 1 with the typed text.
 */
public class PodcastsFragment extends ListScreen<PodcastAdapter, GridLayoutManager> {

    public final ListResultListener queryListener = new ListResultListener(2, this);
    /**
     * FALSE: the next result builds a new adapter (first page, or after a new search).
     * MultiCallback kind 24 reads firstPage; loadPodcasts copies adapterReady into it.
     */
    public Boolean adapterReady = false;
    /**
     * Items between two ad slots.
     */
    public int adInterval = 1;

    public PodcastsFragment() {
        super(null);
    }

    @Override
    public final void reload() {
        loadPodcasts();
    }

    public final void loadPodcasts() {
        firstPage = adapterReady;
        load(24, network.getRequestBody("get_podcasts", page, "", "", AppConfig.searchText, "", "", "", "", "", "", "", "", "search", null));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        searchMenu(menu, menuInflater, queryListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list opens unfiltered; its search box sets the text.
        AppConfig.searchText = "";
        layoutManager = new GridLayoutManager(3);
        layoutManager.mSpanSizeLookup = new GridSpanLookup(4, this);
        View rootView = inflateList(inflater, container, new PodcastClickListener(this), 12);

        if (Boolean.TRUE.equals(AppConfig.isNativeAd) && AppConfig.nativeAdPosition > 0) {
            adInterval = AppConfig.nativeAdPosition;
        }
        loadPodcasts();

        setHasOptionsMenu(true);
        return rootView;
    }
}
