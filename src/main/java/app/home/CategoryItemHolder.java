/*
 * Holds the views of one category tile, its name text, rounded image and clickable container, so
 * the adapter can size and fill them and attach a click listener without repeated lookups.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.nemosofts.view.RoundedImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;

public final class CategoryItemHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;
    public final RoundedImageView imageView;
    /**
     * The adapter replaces this container's layout params and sets its click listener on each
     * bind.
     */
    public final LinearLayout container;

    public CategoryItemHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_cat);
        imageView = itemView.findViewById(R.id.iv_cat);
        CardView cardView = itemView.findViewById(R.id.cv_cat);
        container = itemView.findViewById(R.id.ll_cat);
    }
}
