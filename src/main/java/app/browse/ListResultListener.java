/*
 * Serves as task callback and search listener for several list fragments, choosing the fragment by
 * mode and by which method is called. The four-argument onEnd handles category pages and the
 * three-argument onEnd handles search results. onStart shows the spinner when a request begins.
 * onQueryTextSubmit resets paging and reloads the podcast or station list. Each handler casts
 * owner to its fragment type and edits that fragment's public fields. The TimeUnit constructors
 * instead hold an IdleConnectionPool.
 */
package app.browse;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;

import config.AppConfig;
import app.connection.IdleConnectionPool;
import app.home.HomeAdapter;
import app.home.SearchResultAdapter;
import app.interfaces.CategoryListener;
import app.interfaces.SearchListener;
import app.listeners.DialogButtonListener;
import app.scheduler.TaskQueue;
import app.support.SupportUtils;
import app.landalia.callback.ActionCallback;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ListResultListener implements CategoryListener, SearchListener, SearchView.OnQueryTextListener {
    /**
     * 0 marks HomeFragment, 1 CategoriesFragment and 2 PodcastsFragment; onQueryTextSubmit treats
     * any other value as StationsFragment.
     */
    public int mode;
    /**
     * Each method casts this to a concrete fragment type, so a mismatched mode and owner fails
     * with ClassCastException.
     */
    public final Object owner;
    public ListResultListener(int i, Fragment fragment) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override // app.interfaces.CategoryListener
    public final void onEnd(String success, String verifyStatus, String message, ArrayList arrayList) {
        CategoriesFragment categoriesFragment = (CategoriesFragment) this.owner;
        if (categoriesFragment.g() != null) {
            if (success.equals("1")) {
                if (!verifyStatus.equals("-1")) {
                    if (arrayList.isEmpty()) {
                        // With two pages of 24 items loaded, an empty third page only sets
                        // endReached; updateEmptyView keeps the grid because items is not empty.
                        categoriesFragment.endReached = true;
                        categoriesFragment.errorMessage = categoriesFragment.getString(R.string.err_no_cat_found);
                        categoriesFragment.updateEmptyView();
                    } else {
                        // Incremented before the append, so after the first page page goes from 1
                        // to 2 and the next load asks for page 2.
                        categoriesFragment.page++;
                        categoriesFragment.items.addAll(arrayList);
                        // Builds a HomeAdapter over the shared items list while adapterReady is
                        // false; otherwise only notifies the existing adapter.
                        if (Boolean.FALSE.equals(categoriesFragment.adapterReady)) {
                            categoriesFragment.adapter = new HomeAdapter(categoriesFragment.g(), categoriesFragment.items, new CategoryClickListener(categoriesFragment));
                            categoriesFragment.recyclerView.setAdapter(categoriesFragment.adapter);
                            categoriesFragment.updateEmptyView();
                        } else {
                            categoriesFragment.adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // verifyStatus "-1" shows the unauthorized-access callback with the server
                    // message, leaving items, page and the empty view untouched.
                    new ActionCallback(categoriesFragment.g(), categoriesFragment.getString(R.string.err_unauthorized_access), message);
                }
            } else {
                categoriesFragment.errorMessage = categoriesFragment.getString(R.string.err_server);
                categoriesFragment.updateEmptyView();
            }
            // Reached on every branch, so the spinner hides and loading clears even after errors.
            categoriesFragment.progressBar.setVisibility(View.GONE);
            categoriesFragment.loading = false;
        }
    }

    @Override // app.interfaces.SearchListener
    public final void onEnd(String success, String message, ArrayList arrayList) {
        HomeFragment homeFragment = (HomeFragment) this.owner;
        if (homeFragment.g() != null) {
            if (success.equals("1")) {
                if (!arrayList.isEmpty()) {
                    // The response goes into items, which updateEmptyView checks, and into a newly
                    // built SearchResultAdapter.
                    homeFragment.items.addAll(arrayList);
                    homeFragment.adapter = new SearchResultAdapter(homeFragment.g(), arrayList);
                    homeFragment.recyclerView.setAdapter(homeFragment.adapter);
                    homeFragment.updateEmptyView();
                } else {
                    homeFragment.errorMessage = homeFragment.getString(R.string.err_no_data_found);
                    homeFragment.updateEmptyView();
                }
            } else if (success.equals("-2")) {
                Context context = homeFragment.g();
                Dialog dialog = new Dialog(context);
                // Feature 1 is Window.FEATURE_NO_TITLE, so only the dialog_verify layout is shown.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_verify);
                // Back press and outside taps do not dismiss it; only the close and done views get
                // listeners.
                dialog.setCancelable(false);
                TextView titleView = (TextView) dialog.findViewById(R.id.tv_dialog_title);
                TextView messageView = (TextView) dialog.findViewById(R.id.tv_dialog_message);
                titleView.setText(context.getString(R.string.invalid_user));
                messageView.setText(message);
                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogButtonListener(dialog, 5));
                dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogButtonListener(dialog, 6));
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                dialog.show();
                // Set after show() with -1 (MATCH_PARENT) width and -2 (WRAP_CONTENT) height.
                dialog.getWindow().setLayout(-1, -2);
            } else {
                homeFragment.errorMessage = homeFragment.getString(R.string.err_server);
                homeFragment.updateEmptyView();
            }
            // Runs on every branch; in the -2 case the list and empty panel keep the hidden state
            // onStart gave them.
            homeFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Each branch resets page to 1 and adapterReady to false, stores the query with spaces as
        // %20, clears the rows and reloads. "rock music" is sent as "rock%20music", and only
        // spaces are encoded.
        switch (this.mode) {
            case 2:
                PodcastsFragment podcastsFragment = (PodcastsFragment) this.owner;
                if (podcastsFragment.network.isNetworkAvailable()) {
                    podcastsFragment.page = 1;
                    podcastsFragment.adapterReady = Boolean.FALSE;
                    AppConfig.searchText = query.replace(" ", "%20");
                    podcastsFragment.items.clear();
                    RecyclerView.Adapter podcastAdapter = podcastsFragment.adapter;
                    // adapter is null before the first results arrive, so the notify is skipped
                    // then.
                    if (podcastAdapter != null) {
                        podcastAdapter.notifyDataSetChanged();
                    }
                    podcastsFragment.loadPodcasts();
                } else {
                    Toast.makeText(podcastsFragment.g(), podcastsFragment.getResources().getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                }
                // Reports the submit as handled whether or not the device is online.
                return true;
            default:
                StationsFragment stationsFragment = (StationsFragment) this.owner;
                if (stationsFragment.network.isNetworkAvailable()) {
                    stationsFragment.page = 1;
                    stationsFragment.adapterReady = Boolean.FALSE;
                    AppConfig.searchText = query.replace(" ", "%20");
                    stationsFragment.items.clear();
                    RecyclerView.Adapter stationAdapter = stationsFragment.adapter;
                    if (stationAdapter != null) {
                        stationAdapter.notifyDataSetChanged();
                    }
                    stationsFragment.loadStations();
                } else {
                    Toast.makeText(stationsFragment.g(), stationsFragment.getResources().getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                }
                return true;
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.owner;
                homeFragment.emptyContainer.setVisibility(View.GONE);
                homeFragment.recyclerView.setVisibility(View.GONE);
                homeFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                CategoriesFragment categoriesFragment = (CategoriesFragment) this.owner;
                if (categoriesFragment.items.isEmpty()) {
                    categoriesFragment.emptyContainer.setVisibility(View.GONE);
                    categoriesFragment.recyclerView.setVisibility(View.GONE);
                    categoriesFragment.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    /**
     * Holds the pool as owner with mode 4 instead of a fragment.
     */
    public ListResultListener(IdleConnectionPool pool) {
        this.mode = 4;
        this.owner = pool;
    }

    /**
     * Uses minutes as the default unit.
     */
    public ListResultListener() {
        this(TimeUnit.MINUTES);
    }

    /**
     * Passes the unit through SupportUtils.checkNotNull under the name timeUnit before it is used.
     */
    private static TimeUnit checkTimeUnit(TimeUnit timeUnit) {
        SupportUtils.checkNotNull(timeUnit, "timeUnit");
        return timeUnit;
    }

    /**
     * Builds an IdleConnectionPool on TaskQueue.DEFAULT with the checked unit.
     */
    public ListResultListener(TimeUnit timeUnit) {
        this(new IdleConnectionPool(TaskQueue.DEFAULT, checkTimeUnit(timeUnit)));
    }
}
