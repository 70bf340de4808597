package browse;

import fragments.LatestItemListener;

/**
 * Station taps and native ads of the search results (those of LatestItemListener).
 */
public final class SearchItemListener extends LatestItemListener {

    public SearchItemListener(SearchFragment fragment) {
        super(fragment);
    }
}
