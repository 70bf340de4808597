/*
 * Shows the latest stations as a vertical list under the key latest_page, requested with the
 * action field and the current page. onCreateView sets the layout manager before inflateList,
 * which needs it, and then loads. The retry and reload send the same action and page again.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.CardAdapter;

/**
 * Latest stations, paged. Results go to MultiCallback kind 23.
 */
public class LatestFragment extends ListScreen<CardAdapter, LinearLayoutManager> {

    // The request action of this list.
    public String action = "get_latest";

    public LatestFragment() {
        super("latest_page");
    }

    @Override
    public final void reload() {
        loadLatest();
    }

    public void loadLatest() {
        load(23, network.getRequestBody(action, page, "", "", "", "", "", "", "", "", "", "", "", "", null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        // A positive scroll kind attaches the pager, unlike the featured list.
        View rootView = inflateList(inflater, container, new LatestItemListener(this), 11);
        loadLatest();
        return rootView;
    }
}
