package lantevik.landalia.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.elmondal.radiosa.R;

import app.handler.MultiCallback;
import config.AppConfig;
import helpers.AppHelper;
import items.RadioItem;
import prefs.AppPrefs;
import tasks.ActionTask;

/**
 * Drive mode: the playing station in large type, play/pause, previous/next and a favourite button
 * (MultiCallback kind 14).
 */
public class DriveModeActivity extends AppCompatActivity {

    public AppHelper helper;
    public AppPrefs prefs;
    public TextView titleView;
    public ImageView playButton, favouriteButton;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_drive_mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new AppHelper(this);
        prefs = new AppPrefs(this);
        titleView = findViewById(R.id.tv_drive_title);
        playButton = findViewById(R.id.iv_drive_play);
        favouriteButton = findViewById(R.id.iv_drive_fav);
        findViewById(R.id.iv_drive_close).setOnClickListener(v -> finish());
        playButton.setOnClickListener(v -> {
            PlayerService.toggle();
            updateViews();
        });
        findViewById(R.id.iv_drive_next).setOnClickListener(v -> playAt(AppConfig.playPos + 1));
        findViewById(R.id.iv_drive_prev).setOnClickListener(v -> playAt(AppConfig.playPos - 1));
        favouriteButton.setOnClickListener(v -> toggleFavourite());
        updateViews();
    }

    public void playAt(int position) {
        if (position >= 0 && position < AppConfig.playList.size()) {
            PlayerService.play(this, AppConfig.playList, position, AppConfig.playingPage);
            updateViews();
        }
    }

    public void updateViews() {
        if (AppConfig.playPos < 0 || AppConfig.playPos >= AppConfig.playList.size()) {
            titleView.setText("");
            return;
        }
        RadioItem item = (RadioItem) AppConfig.playList.get(AppConfig.playPos);
        titleView.setText(item.name);
        boolean playing = PlayerService.player != null && PlayerService.player.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        updateFavouriteIcon(item.isFavourite);
    }

    public void toggleFavourite() {
        if (AppConfig.playPos < 0 || AppConfig.playPos >= AppConfig.playList.size()) {
            return;
        }
        if (!prefs.isLogged()) {
            showMessage(getString(R.string.login));
            return;
        }
        if (!helper.isNetworkAvailable()) {
            showMessage(getString(R.string.err_internet_not_connected));
            return;
        }
        RadioItem item = (RadioItem) AppConfig.playList.get(AppConfig.playPos);
        new ActionTask(new MultiCallback(this, 14), helper.getRequestBody("favourite", 0, item.id, "", "", "", prefs.getUserId(), "", "", "", "", "", "", "", null)).execute();
    }

    public void updateFavouriteIcon(boolean isFavourite) {
        favouriteButton.setSelected(isFavourite);
        favouriteButton.setImageResource(isFavourite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
