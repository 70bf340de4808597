/*
 * Binds song rows: each row's title comes from its entry's name, and its menu button gets a fresh
 * ActionClickListener of kind 1 that holds this adapter, the holder and the entry, so the popup
 * acts on that exact song.
 */
package app.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.e.RowInflater;
import com.elmondal.radiosa.R;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import items.SongEntry;

/**
 * Song (recording) rows; each row's menu button opens its popup menu (ActionClickListener 1).
 */
public class SongAdapter extends RecyclerView.Adapter<SongViewHolder> {

    public final Context context;
    public final ArrayList<SongEntry> items;

    public SongAdapter(Context context, ArrayList<SongEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(RowInflater.inflate(parent, R.layout.row_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        SongEntry entry = items.get(position);
        holder.title.setText(entry.name);
        // A new listener is set on every bind, so a recycled row's button always refers to the
        // entry now shown.
        holder.menuButton.setOnClickListener(new ActionClickListener(this, holder, entry, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
