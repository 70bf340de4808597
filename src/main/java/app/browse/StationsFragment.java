package app.browse;

import browse.SearchFragment;

/**
 * Station search restarted from page 1 by ListResultListener (its default mode). Loading and
 * paging are those of SearchFragment.
 */
public class StationsFragment extends SearchFragment {

    /**
     * FALSE after a new search: the next result builds a new adapter.
     */
    public Boolean adapterReady = false;

    public final void loadStations() {
        firstPage = adapterReady;
        loadSearch();
    }
}
