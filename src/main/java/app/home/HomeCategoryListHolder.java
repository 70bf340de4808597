/*
 * Binds a home section row by id and sets up its inner category list as a horizontal strip.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;

public final class HomeCategoryListHolder extends RecyclerView.ViewHolder {

    public final RecyclerView categoryList;
    public final TextView titleView;
    public final LinearLayout viewAllView;

    /**
     * The layout manager is created per holder, since one LinearLayoutManager cannot serve two
     * RecyclerViews. Its context comes from homeFragment.context at construction time.
     */
    public HomeCategoryListHolder(HomeFragment homeFragment, View itemView) {
        super(itemView);
        categoryList = itemView.findViewById(R.id.rv_home_cat);
        titleView = itemView.findViewById(R.id.tv_home_title);
        viewAllView = itemView.findViewById(R.id.ll_home_view_all);

        RecyclerView.LayoutManager layoutManager;
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();

        Context context = homeFragment.context;
        // The false argument keeps the order unreversed, so the first item sits at the start edge.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        categoryList.setLayoutManager(layoutManager);
        categoryList.setItemAnimator(itemAnimator);
    }
}
