/*
 * Handles the share and delete entries of a song row's popup menu. It acts on the adapter and
 * entry captured when the menu was built. Share opens a chooser for plain text holding the file
 * path. Delete removes the file, drops the entry from the adapter's list and refreshes every row.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.elmondal.radiosa.R;

import java.io.File;

import app.home.SongAdapter;
import items.SongEntry;

/**
 * Popup-menu action of a song row: share sends the file's path, delete removes it and its row.
 */
public final class SongMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SongAdapter adapter;
    public final int position;
    public final SongEntry entry;

    public SongMenuListener(SongAdapter adapter, int position, SongEntry entry) {
        this.adapter = adapter;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.popup_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, entry.path);
            // NEW_TASK lets the chooser start from the adapter's context, which need not be an
            // activity.
            adapter.context.startActivity(Intent.createChooser(share, item.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        if (id == R.id.popup_delete) {
            new File(entry.path).delete();
            // Removal is by entry, not the stored position, so it still finds the row if earlier
            // rows moved.
            adapter.items.remove(entry);
            adapter.notifyDataSetChanged();
            return true;
        }
        // Any other menu id returns false, leaving the click unhandled.
        return false;
    }
}
