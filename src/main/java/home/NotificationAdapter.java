/*
 * Shows notification entries in a RecyclerView. Each row is inflated from the row_notification
 * layout, and its Holder finds the title, message and date views once. Binding copies one
 * NotificationItem's three fields into those views. The adapter keeps the owner's list itself
 * rather than a copy, so the row count follows that list's current size.
 */
package home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.e.RowInflater;
import com.elmondal.radiosa.R;

import java.util.ArrayList;

import model.NotificationItem;

/**
 * Rows of the notification list: title, message and date.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

    public final Context context;
    public final ArrayList items;

    public NotificationAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(RowInflater.inflate(parent, R.layout.row_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The list is untyped, so each element is cast here; an element that is not a
        // NotificationItem fails with a ClassCastException.
        NotificationItem item = (NotificationItem) items.get(position);
        holder.title.setText(item.title);
        holder.message.setText(item.message);
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title, message, date;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_noti_title);
            message = itemView.findViewById(R.id.tv_noti_message);
            date = itemView.findViewById(R.id.tv_noti_date);
        }
    }
}
