/*
 * Builds one centred TextView page for each entry of the shared AppConfig.playList. A page shows
 * the station name when its entry is a RadioItem and is blank otherwise. getCount reads playList
 * live, so refresh must be called after the list changes to keep the pager in step; refresh also
 * records the current AppConfig.lastQuery.
 */
package player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import config.AppConfig;
import items.RadioItem;

/**
 * Pages of the player panel: one per station of the play list. query is the list query it was
 * built for.
 */
public class PlayerPagerAdapter extends PagerAdapter {

    public final Context context;
    public String query;

    public PlayerPagerAdapter(Context context) {
        this.context = context;
        this.query = AppConfig.lastQuery;
    }

    public void refresh() {
        query = AppConfig.lastQuery;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null play list gives zero pages, so instantiateItem is never asked for a position.
        return AppConfig.playList == null ? 0 : AppConfig.playList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        Object item = AppConfig.playList.get(position);
        if (item instanceof RadioItem) {
            page.setText(((RadioItem) item).name);
        }
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own view, as instantiateItem returns it.
        return view == object;
    }
}
