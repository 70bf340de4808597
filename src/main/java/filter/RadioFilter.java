package filter;

import android.widget.Filter;

import java.util.ArrayList;

import app.home.RadioAdapter;
import items.RadioItem;

/**
 * Filters the station list of a RadioAdapter by name into the adapter's shown rows. The whole list
 * (adapter.items, with the pages loaded since) is searched; an empty query shows it again.
 */
public class RadioFilter extends Filter {
    public final RadioAdapter adapter;

    public RadioFilter(RadioAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList found = adapter.items;
        String query = constraint == null ? "" : constraint.toString().toLowerCase().trim();
        if (!query.isEmpty()) {
            found = new ArrayList();
            for (Object o : new ArrayList(adapter.items)) {
                if (o instanceof RadioItem && ((RadioItem) o).name != null
                        && ((RadioItem) o).name.toLowerCase().contains(query)) {
                    found.add(o);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.shown = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
