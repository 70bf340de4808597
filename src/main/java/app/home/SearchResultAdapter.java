/*
 * Shows search results as a list with at most one row, which hosts a nested vertical RecyclerView
 * driven by a RadioAdapter over the same items. The inner adapter reports taps back to this class,
 * which starts playback of the whole result list from the tapped index.
 */
package app.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lantevik.landalia.activity.PlayerService;

/**
 * Search results (app.browse.HomeFragment): one section whose row holds the station list
 * (innerAdapter). A tapped station plays, with the results as the player's list.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSelectionListener {

    public final Context context;
    public final ArrayList items;
    /**
     * Made on the first bind and reused on later binds, so the station list keeps its adapter
     * state when the row is rebound.
     */
    public RadioAdapter innerAdapter;

    public SearchResultAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public static final class SectionHolder extends RecyclerView.ViewHolder {
        public final RecyclerView stationList;

        public SectionHolder(RecyclerView itemView) {
            super(itemView);
            stationList = itemView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView stationList = new RecyclerView(parent.getContext());
        stationList.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        return new SectionHolder(stationList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Built lazily because the row's holder exists only once items is non-empty.
        if (innerAdapter == null) {
            innerAdapter = new RadioAdapter(context, items, this);
        }
        ((SectionHolder) holder).stationList.setAdapter(innerAdapter);
    }

    @Override
    public int getItemCount() {
        // Empty results give no row at all; otherwise the single section row holds every station.
        return items.isEmpty() ? 0 : 1;
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes items, since RadioAdapter passes a station's index in its full list
        // even while a search filter narrows what it shows.
        PlayerService.play(context, items, position, "search_page");
    }
}
