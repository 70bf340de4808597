/*
 * Shows station search results inside MainActivity. On view creation it sets a vertical layout
 * manager, inflates the list with a SearchItemListener, retitles the toolbar, marks navigation
 * item 5 and loads. Both the first load and reload send get_search_radio with the current page and
 * AppConfig.searchText, through ListScreen.load with kind 29.
 */
package browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmondal.radiosa.R;

import adapter.CardAdapter;
import config.AppConfig;
import fragments.ListScreen;

import lantevik.landalia.activity.MainActivity;

/**
 * Station search results for AppConfig.searchText, paged. Results go to MultiCallback (its
 * default kind).
 */
public class SearchFragment extends ListScreen<CardAdapter, LinearLayoutManager> {

    public SearchFragment() {
        super("searchradio");
    }

    @Override
    public final void reload() {
        loadSearch();
    }

    public void loadSearch() {
        // When the search box submitted it, searchText already has its spaces as %20.
        load(29, network.getRequestBody("get_search_radio", page, "", "", AppConfig.searchText, "", "", "", "", "", "", "", "", "", null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        View rootView = inflateList(inflater, container, new SearchItemListener(this), 11);

        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.search));
        ((MainActivity) requireActivity()).selectNavItem(5);

        loadSearch();
        return rootView;
    }
}
