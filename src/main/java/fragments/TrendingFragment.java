package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.handler.MultiCallback;

/**
 * Most played stations: the latest list with another request, and a search box (MultiCallback
 * kind 26) that opens the search screen.
 */
public class TrendingFragment extends LatestFragment {

    public final MultiCallback queryListener = new MultiCallback(this, 26);

    public TrendingFragment() {
        action = "get_trending";
        pageKey = "trending_page";
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        searchMenu(menu, menuInflater, queryListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        return rootView;
    }
}
