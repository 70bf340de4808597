/*
 * Shows the featured stations as one vertical list under the key featured_page, fetched in a
 * single get_featured request. inflateList gets 0, so no scroll pager is attached, and reload and
 * the retry fetch the same whole list again.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.CardAdapter;

/**
 * Featured stations (one page). Results go to MultiCallback kind 25.
 */
public class FeaturedFragment extends ListScreen<CardAdapter, LinearLayoutManager> {

    public FeaturedFragment() {
        super("featured_page");
    }

    @Override
    public final void reload() {
        loadFeatured();
    }

    public final void loadFeatured() {
        // Page 0 is always sent, whatever the page field holds.
        load(25, network.getRequestBody("get_featured", 0, "", "", "", "", "", "", "", "", "", "", "", "", null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        // The layout manager is set just above because inflateList attaches it to the list.
        View rootView = inflateList(inflater, container, new FeaturedItemListener(this), 0);
        loadFeatured();
        return rootView;
    }
}
