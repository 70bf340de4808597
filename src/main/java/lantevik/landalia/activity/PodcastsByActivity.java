/*
 * Lists the episodes of one podcast. onCreate reads the id and name extras, sets up the back
 * toolbar and the paged list, then calls loadPage. loadPage requests the get_podcast_episodes page
 * for pageNumber with the user's id, and the result arrives through the MultiCallback.
 * updateEmptyView switches between the list and the empty view, whose retry resets the paging
 * flags and loads again.
 */
package lantevik.landalia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import app.handler.MultiCallback;
import app.home.RadioAdapter;
import app.tasks.LoadListTask;
import callbacks.ListLoadCallback;
import fragments.ListScreen;

/**
 * Episodes of one podcast (extras id, name), paged through MultiCallback kind 17.
 */
public class PodcastsByActivity extends BackActivity {

    public String id, name, pageType;
    public String errorMessage;
    public int pageNumber = 1;
    public boolean noData = false;
    public boolean loading = false;
    public Boolean firstPage = Boolean.FALSE;
    public ArrayList items = new ArrayList();
    public ArrayList nativeAds = new ArrayList();
    public RadioAdapter adapter;
    public RecyclerView recyclerView;
    public AdLoader adLoader;
    public View adLoaderContainer;
    public FrameLayout noDataView;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_radio_by;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // A missing id becomes an empty string, so the request never carries null; pageType is
        // then just "podcast".
        if (id == null) {
            id = "";
        }
        pageType = "podcast" + id;

        backToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(name);
        }

        adLoaderContainer = findViewById(R.id.pb);
        noDataView = findViewById(R.id.fl_empty);
        recyclerView = pagedList(2);

        loadPage();
    }

    public void loadPage() {
        if (helper.isNetworkAvailable()) {
            // loading is raised before the request goes out; on the offline path below it is
            // lowered at once, because no request runs.
            loading = true;
            new LoadListTask((ListLoadCallback) new MultiCallback(this, 17), helper.getRequestBody("get_podcast_episodes", pageNumber, id, "", "", "", prefs.getUserId(), "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            loading = false;
            updateEmptyView();
        }
    }

    // Shows the list, or the no-data row with the error message and a retry.
    public void updateEmptyView() {
        // The list counts as empty when items has no entries. Retry clears noData and sets
        // firstPage back to FALSE before calling loadPage again, leaving pageNumber unchanged.
        ListScreen.showList(this, recyclerView, noDataView, adLoaderContainer, items.isEmpty(), errorMessage, v -> {
            noData = false;
            firstPage = Boolean.FALSE;
            loadPage();
        });
    }
}
