/*
 * Lists the user's notifications page by page. onCreate sets up the toolbar, a RecyclerView with
 * an endless-scroll listener and a banner ad, then calls loadNotifications. When online,
 * loadNotifications sends a get_notification request for the current page and user, and the result
 * comes back through a TaskCallback holding this activity. page, the loading flags, notifications
 * and adapter are public fields, reachable by the listeners and callback that receive this
 * activity. updateListVisibility switches between the list and an empty view whose retry row uses
 * NotificationClickListener.
 */
package lantevik.landalia.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import home.NotificationAdapter;

import listeners.EndlessScrollListener;
import listeners.NotificationClickListener;

import com.elmondal.radiosa.R;
import com.google.android.gms.common.internal.TaskCallback;

import loaders.LoadNotificationTask;

import java.util.ArrayList;

import prefs.AppPrefs;

import helpers.AppHelper;

public class NotificationActivity extends AppCompatActivity {

    public static final int DEFAULT_ID = 0;
    public AppHelper apiHelper;
    public AppPrefs settingsHelper;
    public String emptyMessage;
    /**
     * Page number sent with each request; starts at 1.
     */
    public int page = 1;
    public Boolean isLoading;
    /**
     * Chained assignment: isLoading is set to FALSE first, then isRefreshing gets the same value.
     */
    public Boolean isRefreshing = isLoading = Boolean.FALSE;
    public ArrayList notifications;
    public NotificationAdapter adapter;
    public FrameLayout emptyView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_notification;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Index 0 marks toolbar navigation; index 1 is used for the retry row in the empty view.
        toolbar.setNavigationOnClickListener(new NotificationClickListener(this, 0));

        apiHelper = new AppHelper(this);
        settingsHelper = new AppPrefs(this);

        notifications = new ArrayList<>();

        emptyMessage = getString(R.string.no_notification);
        emptyView = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        progressBar = findViewById(R.id.pb);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener is given the same layout manager the list uses.
        recyclerView.addOnScrollListener(new EndlessScrollListener(this, linearLayoutManager, 0));

        loadNotifications();

        LinearLayout adLayout = findViewById(R.id.ll_adView);
        apiHelper.showBannerAd(adLayout);
    }

    public final void loadNotifications() {
        if (apiHelper.isNetworkAvailable()) {
            // Only page and the user id are filled in; every other API parameter is an empty
            // string, and the last one is null.
            LoadNotificationTask mAPIWebRequest = new LoadNotificationTask(new TaskCallback(this, 27), apiHelper.getApiRequest("get_notification", page, "", "", "", "", settingsHelper.getUserId(), "", "", "", "", "", "", "", null));
            mAPIWebRequest.execute();
        } else {
            // When offline, the message is replaced before updateListVisibility runs, so the empty
            // view shows the no-connection text rather than the no-notifications text.
            emptyMessage = getString(R.string.err_internet_not_connected);
            updateListVisibility();
        }
    }

    public final void updateListVisibility() {
        if (!notifications.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            // INVISIBLE hides the progress bar but keeps its space in the layout.
            progressBar.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Cleared first, so repeated calls never stack several empty rows.
            emptyView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout params of row_empty's root are not
            // applied when it is added below.
            View mainView = inflater.inflate(R.layout.row_empty, null);
            TextView empty_msg = mainView.findViewById(R.id.tv_empty_msg);
            empty_msg.setText(emptyMessage);
            View empty_try = mainView.findViewById(R.id.ll_empty_try);
            empty_try.setOnClickListener(new NotificationClickListener(this, 1));
            emptyView.addView(mainView);
        }
    }
}
