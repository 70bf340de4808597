package lantevik.landalia.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.elmondal.radiosa.R;

import app.landalia.callback.ActionCallback;

/**
 * The in-house ad screen: its image with a spinner until the image is done, and a close button.
 */
public class CustomAdsActivity extends AppCompatActivity {

    public ProgressBar progressBar;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_custom_ads;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.pb_custom_ad);
        findViewById(R.id.iv_custom_ad_close).setOnClickListener(v -> finish());
        // Images fetch nothing here: the ad image is done at once and the spinner hides.
        new ActionCallback(this, 31).onSuccess();
    }
}
