/*
 * Serves two roles depending on the constructor: with only the fragment it receives the get_home
 * result, and with a section it handles taps in that section's row. onListLoaded replaces the
 * fragment's sections and builds one inflated row per section, with a title, a view-all action and
 * an adapter. Each row gets its own listener bound to that section. onItemSelected dispatches on
 * the section type: categories, countries and podcasts start an activity, and any other type goes
 * to the player with the section's items. onStart shows only the spinner while nothing has been
 * loaded yet.
 */
package fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.elmondal.radiosa.R;

import java.util.ArrayList;

import adapter.CardAdapter;
import app.home.CategoryClickListener;
import app.home.HomeCategoryRowHolder;
import app.home.ItemSelectionListener;
import app.home.NativeAdAdapter;
import app.landalia.callback.ActionCallback;
import callbacks.ListLoadCallback;
import model.CategoryItem;
import model.HomeSection;
import model.MediaItem;

import fragments.FeaturedFragment;
import lantevik.landalia.activity.MainActivity;
import lantevik.landalia.activity.PlayerService;
import lantevik.landalia.activity.PodcastsByActivity;
import lantevik.landalia.activity.RadioByActivity;

/**
 * The dashboard's home-sections load (built with the fragment alone) and the taps in one section
 * row (built with the section): a station plays (the section becomes the player's list), a
 * category or country opens its stations, a podcast its episodes.
 */
public final class DashboardListener implements ListLoadCallback, ItemSelectionListener {
    public final DashboardFragment fragment;
    /**
     * This is null for the load-callback instance, so onItemSelected works only on an instance
     * built with a section.
     */
    public final HomeSection section;

    public DashboardListener(DashboardFragment fragment) {
        this(fragment, null);
    }

    public DashboardListener(DashboardFragment fragment, HomeSection section) {
        this.fragment = fragment;
        this.section = section;
    }

    @Override
    public final void onItemSelected(int position) {
        // Items are cast by section type below, so every item must match its type: CategoryItem
        // for category and country, MediaItem for podcast.
        Object item = section.items.get(position);
        switch (section.type) {
            case "category":
            case "country": {
                Intent intent = new Intent(fragment.requireActivity(), RadioByActivity.class);
                // Both types open the same activity, and the localized type label is what tells
                // them apart.
                intent.putExtra("type", fragment.requireActivity().getString(section.type.equals("category") ? R.string.categories : R.string.countries));
                intent.putExtra("id", ((CategoryItem) item).id);
                intent.putExtra("name", ((CategoryItem) item).name);
                fragment.requireActivity().startActivity(intent);
                break;
            }
            case "podcast": {
                Intent intent = new Intent(fragment.requireActivity(), PodcastsByActivity.class);
                intent.putExtra("id", ((MediaItem) item).id);
                intent.putExtra("name", ((MediaItem) item).name);
                fragment.requireActivity().startActivity(intent);
                break;
            }
            default:
                // Any other type, featured included, plays from this position, with the section's
                // items as the list and home_page as the page key.
                PlayerService.play(fragment.requireActivity(), section.items, position, "home_page");
        }
    }

    @Override
    public final void onStart() {
        // On a reload with sections already shown, the current rows stay visible instead of being
        // swapped for the spinner.
        if (fragment.sections.isEmpty()) {
            fragment.emptyContainer.setVisibility(View.GONE);
            fragment.sectionsView.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One row per section: categories, countries and podcasts as cards, stations as a list;
     * "view all" opens the section's screen (CategoryClickListener index 0, 1, 2, else latest; Featured its list).
     */
    @Override
    public final void onListLoaded(String success, String status, String message, ArrayList list) {
        // When g() returns null, the result is dropped and the spinner is left as it is.
        if (fragment.g() == null) {
            return;
        }
        if (success.equals("1")) {
            // A success flag of 1 with status -1 goes to ActionCallback with the unauthorized
            // message and the server's message, and the sections are left untouched.
            if (status.equals("-1")) {
                new ActionCallback(fragment.g(), fragment.getString(R.string.err_unauthorized_access), message);
            } else if (list.isEmpty()) {
                fragment.errorMessage = fragment.getString(R.string.err_no_data_found);
                fragment.updateEmptyView();
            } else {
                // Clearing first makes a reload replace the sections instead of appending to them,
                // and removeAllViews drops the old rows to match.
                fragment.sections.clear();
                fragment.sections.addAll(list);
                fragment.sectionsView.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(fragment.requireActivity());
                for (Object object : fragment.sections) {
                    HomeSection section = (HomeSection) object;
                    View row = inflater.inflate(R.layout.row_home_section, fragment.sectionsView, false);
                    HomeCategoryRowHolder holder = new HomeCategoryRowHolder(fragment, row);
                    holder.titleView.setText(section.title);
                    int index;
                    // The index picks the view-all target and the adapter. For example, a station
                    // section, or any type not listed, gets 3 and therefore a CardAdapter.
                    switch (section.type) {
                        case "category":
                            index = 0;
                            break;
                        case "country":
                            index = 1;
                            break;
                        case "podcast":
                            index = 2;
                            break;
                        default:
                            index = 3;
                    }
                    // This cast requires the dashboard to be hosted by MainActivity, although only
                    // the featured click uses it.
                    MainActivity main = (MainActivity) fragment.requireActivity();
                    // The featured section's "view all" opens the featured list.
                    holder.viewAllView.setOnClickListener(!"featured".equals(section.type) ? new CategoryClickListener(fragment, index)
                            : v -> { main.loadFragment(new FeaturedFragment(), section.title, main.fragmentManager); main.selectNavItem(5); });
                    // Index 3 covers every unmatched type, so featured sections get a CardAdapter
                    // as well.
                    if (index == 3) {
                        holder.categoryList.setAdapter(new CardAdapter(fragment.requireActivity(), section.items, new DashboardListener(fragment, section)));
                    } else {
                        NativeAdAdapter adapter = new NativeAdAdapter(fragment.requireActivity(), section.items, new DashboardListener(fragment, section));
                        // A section is one page: no footer spinner.
                        adapter.error = true;
                        holder.categoryList.setAdapter(adapter);
                    }
                    fragment.sectionsView.addView(row);
                }
                fragment.updateEmptyView();
            }
        } else {
            fragment.errorMessage = fragment.getString(R.string.err_server_not_connected);
            fragment.updateEmptyView();
        }
        // This runs on every path past the g() check, so the spinner is hidden after success, an
        // empty result, an unauthorized status or a server failure.
        fragment.progressBar.setVisibility(View.GONE);
    }
}
