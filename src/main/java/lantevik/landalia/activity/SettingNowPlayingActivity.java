/*
 * Shows the stored now-playing screen value and lets the user pick another in a dialog. The values
 * come from ConfigUtils.getScreenValues(7) and are paged in a ViewPager, one centred TextView
 * each. PageSelectListener writes the shown page into a one-element array, and the set button's
 * ActionClickListener kind 0 reads that same array. However the dialog closes, the label is then
 * reread from AppPrefs.
 */
package lantevik.landalia.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elmondal.radiosa.R;

import app.listeners.ActionClickListener;
import app.listeners.PageSelectListener;
import prefs.AppPrefs;
import utils.ConfigUtils;

/**
 * "Now playing screen" setting: the screens are paged in a dialog; set stores the shown one
 * (ActionClickListener 0, PageSelectListener records the page).
 */
public class SettingNowPlayingActivity extends AppCompatActivity {

    public static final int defaultValue = 0;
    public AppPrefs prefs;
    public TextView currentView;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_now_playing;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPrefs(this);
        currentView = findViewById(R.id.tv_now_playing_current);
        // The stored value is shown as a plain number.
        currentView.setText(String.valueOf(prefs.getPlayingScreen()));
        findViewById(R.id.ll_now_playing_choose).setOnClickListener(v -> showChooser());
        findViewById(R.id.iv_now_playing_back).setOnClickListener(v -> finish());
    }

    public void showChooser() {
        final int[] screens = ConfigUtils.getScreenValues(7);
        // A one-element array lets the two listener objects share one int. It starts at 0, the
        // page the ViewPager shows first, so pressing set without swiping picks the first value.
        int[] selection = new int[]{0};
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_now_playing);
        ViewPager pager = dialog.findViewById(R.id.vp_now_playing);
        // There is one page per value in screens. instantiateItem returns the page view itself as
        // its key, which is why isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return screens.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setText(String.valueOf(screens[position]));
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new PageSelectListener(selection));
        dialog.findViewById(R.id.tv_now_playing_set).setOnClickListener(new ActionClickListener(this, selection, dialog, 0));
        // This runs on every dismissal, set or cancel, so the label always ends up showing what
        // AppPrefs now holds.
        dialog.setOnDismissListener(d -> currentView.setText(String.valueOf(prefs.getPlayingScreen())));
        dialog.show();
    }
}
