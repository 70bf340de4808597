/*
 * A settings screen whose only wired row opens SettingNowPlayingActivity. Pressing back returns to
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen, instead of simply popping
 * it.
 */
package lantevik.landalia.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elmondal.radiosa.R;

/**
 * Settings. The main screen closes when this opens, so leaving settings opens it again.
 */
public class SettingActivity extends BackActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backToolbar();
        findViewById(R.id.ll_setting_now_playing).setOnClickListener(v -> startActivity(new Intent(this, SettingNowPlayingActivity.class)));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes the activities above a MainActivity still in the task; when none is
        // there, a new one is started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
