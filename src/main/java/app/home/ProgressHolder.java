package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Footer row with the "loading more" spinner (row_progressbar). The row of the last footer built
 * is kept in a static field, so callers can hide the spinner without holding the holder.
 */
public final class ProgressHolder extends RecyclerView.ViewHolder {

    public static View progressBar;
    public final int kind;

    public ProgressHolder(View itemView, int kind) {
        super(itemView);
        this.kind = kind;
        progressBar = itemView;
    }
}
