package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import browse.SearchFragment;

/**
 * Station search with its own search box (ListResultListener, default mode): each submit starts
 * again from page 1. Loading and paging are those of SearchFragment.
 */
public class StationsFragment extends SearchFragment {

    public final ListResultListener queryListener = new ListResultListener(3, this);
    /**
     * FALSE after a new search: the next result builds a new adapter.
     */
    public Boolean adapterReady = false;

    public final void loadStations() {
        firstPage = adapterReady;
        loadSearch();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        searchMenu(menu, menuInflater, queryListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        S();
        return rootView;
    }
}
