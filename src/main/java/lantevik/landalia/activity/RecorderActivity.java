/*
 * Lists every file in the app's external "recordings" directory as a SongEntry built from its name
 * and absolute path, shown through a SongAdapter. An empty notice appears when there are no files.
 */
package lantevik.landalia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;

import java.io.File;
import java.util.ArrayList;

import app.home.SongAdapter;
import items.SongEntry;

/**
 * Recordings: the saved recording files as song rows with their popup menu.
 */
public class RecorderActivity extends BackActivity {

    public ArrayList<SongEntry> songs = new ArrayList<>();
    public SongAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_recorder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backToolbar();

        recyclerView = findViewById(R.id.rv);
        emptyView = findViewById(R.id.tv_recorder_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        loadSongs();
    }

    public void loadSongs() {
        // Clearing first lets loadSongs run again without duplicating rows, and a new adapter is
        // attached on each call.
        songs.clear();
        File dir = getExternalFilesDir("recordings");
        // getExternalFilesDir returns null when external storage is unavailable, and listFiles
        // returns null on an I/O error. Either case leaves the list empty. Rows follow listFiles
        // order, which is unsorted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                songs.add(new SongEntry(file.getName(), file.getAbsolutePath()));
            }
        }
        adapter = new SongAdapter(this, songs);
        recyclerView.setAdapter(adapter);
        // The notice is visible only when no file was found, and is otherwise removed from the
        // layout.
        emptyView.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
