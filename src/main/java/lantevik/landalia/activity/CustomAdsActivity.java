package lantevik.landalia.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.elmondal.radiosa.R;

import app.landalia.callback.ActionCallback;
import imageloader.ImageLoader;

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
        // The ad image (extra "image"); its load's success or error callback hides the spinner.
        ImageLoader.get().load(getIntent().getStringExtra("image")).into(findViewById(R.id.iv_custom_ad), new ActionCallback(this, 31));
    }
}
