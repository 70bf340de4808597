/*
 * Lists the recently played stations for the stored user in a vertical list that loads page by
 * page. onCreateView connects the helper to a RecentListener, makes an empty station list, sets up
 * the layout and scroll pager, and requests the first page. loadRecent sends a get_recent request
 * with the current page and the user id. Without a connection it clears isLoading and shows the
 * error row, whose retry reloads the same page.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import app.home.RadioAdapter;
import app.landalia.callback.ActionCallback;
import app.listeners.PaginationScrollListener;
import app.tasks.LoadListTask;
import fragments.ListScreen;
import helpers.AppHelper;
import prefs.AppPrefs;

/**
 * Recently played stations, paged up to AppConfig.recentLimit. Results go to ActionCallback
 * (its default kind).
 */
public class RecentFragment extends Fragment {

    public RecyclerView recyclerView;
    public FrameLayout emptyFrame;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public AppHelper network;
    public RadioAdapter adapter;
    public AdLoader adLoader;
    /**
     * RecentListener fills this as ads arrive and hands the whole batch to the adapter once the
     * loader has stopped loading.
     */
    public final ArrayList nativeAds = new ArrayList<>();
    /**
     * RecentListener plays from this list by tap position, so its order must match the rows the
     * adapter shows.
     */
    public ArrayList radioList;
    /**
     * FALSE: the next result builds the adapter; TRUE: it is a later page (set on scroll).
     */
    public Boolean isScroll = false;
    public boolean isLoading = false;
    public boolean isOver = false;
    public String errorMessage = "";
    public int page = 1;

    public final void loadRecent() {
        if (network.isNetworkAvailable()) {
            new LoadListTask(new ActionCallback(this, 28)
                    , network.getRequestBody("get_recent", page, "", "", "", "", new AppPrefs(requireActivity()).getUserId(), "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            // No request went out, so nothing else would clear the loading flag for this attempt.
            isLoading = false;
            errorMessage = getString(R.string.err_internet_not_connected);
            setEmpty();
        }
    }

    public final void setEmpty() {
        // The retry keeps page unchanged, so the page that failed is the one requested again.
        ListScreen.showList(requireActivity(), recyclerView, emptyFrame, progressBar, radioList.isEmpty(), errorMessage, v -> loadRecent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        // The helper is built with a RecentListener for this fragment, and that listener later
        // reads network, radioList, adLoader and adapter from here.
        network = new AppHelper(requireActivity(), new RecentListener(this));

        radioList = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.pb);
        emptyFrame = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);

        layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 13));

        // The first request is sent only after radioList and the views exist, since setEmpty reads
        // them on the no-connection path.
        loadRecent();
        return rootView;
    }
}
