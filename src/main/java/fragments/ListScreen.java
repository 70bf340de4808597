package fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import app.handler.MultiCallback;
import app.interfaces.ItemActionListener;
import app.listeners.PaginationScrollListener;
import app.tasks.LoadListTask;
import okhttp3.RequestBody;
import helpers.AppHelper;

/**
 * A paged list screen (adapter A, layout M) loaded through MultiCallback, with an empty/error row
 * whose "try again" calls reload. Also the empty row and search box of other screens.
 */
public abstract class ListScreen<A, M extends LinearLayoutManager> extends Fragment {

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public M layoutManager;
    public AppHelper network;
    public A adapter;
    public AdLoader adLoader;
    public final ArrayList nativeAds = new ArrayList<>();
    public ArrayList items;
    /**
     * FALSE: the next result builds the adapter; TRUE: it is a later page (set on scroll).
     */
    public Boolean firstPage = false;
    public boolean loading = false;
    public boolean endReached = false;
    public String errorMessage = "";
    public int page = 1;
    // The player page key of this list.
    public String pageKey;

    protected ListScreen(String pageKey) {
        this.pageKey = pageKey;
    }

    // Loads the current page (the list's own load method).
    public abstract void reload();

    // Sends the request to MultiCallback kind, or shows the no-connection row.
    protected final void load(int kind, RequestBody body) {
        if (network.isNetworkAvailable()) {
            new LoadListTask(new MultiCallback(this, kind), body).execute();
        } else {
            loading = false;
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        showList(requireActivity(), recyclerView, emptyContainer, progressBar, items.isEmpty(), errorMessage, v -> reload());
    }

    // Inflates the list with layoutManager (set before); scrollKind > 0 pages on scroll.
    protected final View inflateList(LayoutInflater inflater, ViewGroup container, ItemActionListener listener, int scrollKind) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        network = new AppHelper(requireActivity(), listener);

        items = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (scrollKind > 0) {
            recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, scrollKind));
        }
        return rootView;
    }

    // Shows the list, or (empty) the empty row with the message and retry.
    public static void showList(Context context, View list, FrameLayout emptyView, View progressBar, boolean empty, String message, View.OnClickListener retry) {
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(empty ? View.INVISIBLE : View.GONE);
        if (empty) {
            emptyRow(context, emptyView, message, retry);
        }
    }

    // Puts the empty row (message, "try again" calling retry) in frame.
    public static void emptyRow(Context context, FrameLayout frame, String message, View.OnClickListener retry) {
        frame.removeAllViews();
        View row = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
        ((TextView) row.findViewById(R.id.tv_empty_msg)).setText(message);
        row.findViewById(R.id.ll_empty_try).setOnClickListener(retry);
        frame.addView(row);
    }

    // The search box menu; its text goes to listener.
    public static void searchMenu(Menu menu, MenuInflater menuInflater, SearchView.OnQueryTextListener listener) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(listener);
    }
}
