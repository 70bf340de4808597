package filter;

import android.widget.Filter;

import java.util.ArrayList;

import app.home.RadioAdapter;
import items.RadioItem;

/**
 * Filters the station list of a RadioAdapter by name. The list as loaded when the filter is first
 * used is kept; an empty query shows it again.
 */
public class RadioFilter extends Filter {
    public final RadioAdapter adapter;
    public final ArrayList source;

    public RadioFilter(RadioAdapter adapter) {
        this.adapter = adapter;
        this.source = new ArrayList(adapter.items);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList found = new ArrayList();
        String query = constraint == null ? "" : constraint.toString().toLowerCase().trim();
        for (Object o : source) {
            if (query.isEmpty() || (o instanceof RadioItem && ((RadioItem) o).name != null
                    && ((RadioItem) o).name.toLowerCase().contains(query))) {
                found.add(o);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items.clear();
        adapter.items.addAll((ArrayList) results.values);
        adapter.notifyDataSetChanged();
    }
}
