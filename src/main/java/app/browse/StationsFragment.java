package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.elmondal.radiosa.R;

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
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(queryListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        S();
        return rootView;
    }
}
