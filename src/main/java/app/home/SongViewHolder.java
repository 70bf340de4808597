/*
 * Looks up a song row's title text and menu button once, when the holder is created, so binding
 * only sets values.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;

/**
 * A song (recording) row: title and the overflow menu button.
 */
public class SongViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView menuButton;

    public SongViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_song_title);
        menuButton = itemView.findViewById(R.id.iv_song_more);
    }
}
