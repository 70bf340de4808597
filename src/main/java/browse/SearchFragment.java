package browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import adapter.CardAdapter;
import app.handler.MultiCallback;
import app.listeners.PaginationScrollListener;
import app.tasks.LoadListTask;
import callbacks.ListLoadCallback;
import config.AppConfig;
import helpers.AppHelper;

import lantevik.landalia.activity.MainActivity;

/**
 * Station search results for AppConfig.searchText, paged. Results go to MultiCallback (its
 * default kind).
 */
public class SearchFragment extends Fragment {

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public AppHelper network;
    public CardAdapter adapter;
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

    public void loadSearch() {
        if (network.isNetworkAvailable()) {
            new LoadListTask((ListLoadCallback) new MultiCallback(this, 29)
                    , network.getRequestBody("get_search_radio", page, "", "", AppConfig.searchText, "", "", "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            loading = false;
            errorMessage = p(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) N().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View mView = inflater.inflate(R.layout.row_empty, null);
            TextView emptyText = mView.findViewById(R.id.tv_empty_msg);
            emptyText.setText(errorMessage);

            mView.findViewById(R.id.ll_empty_try).setOnClickListener(new androidx.lantevik.view.h_2(this, 26));
            emptyContainer.addView(mView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        network = new AppHelper(N(), new SearchItemListener(this));

        items = new ArrayList<>();

        ((MainActivity) N()).getSupportActionBar().s(p(R.string.search));
        ((MainActivity) N()).selectNavItem(5);

        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);

        layoutManager = new LinearLayoutManager(N(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.i(new PaginationScrollListener(this, layoutManager, 14));

        loadSearch();
        return rootView;
    }
}
