/*
 * Lets the user write a titled suggestion with an optional attached image. The toolbar's up
 * button, the image area and the submit button each get a SuggestionClickListener with index 0, 1
 * or 2, and the fields stay public so such listeners can reach them. A picked image returns
 * through onActivityResult, where its path goes into imagePath and the bitmap into
 * suggestionImageView. A denied read permission only shows a toast, and a banner ad is loaded into
 * the ad container.
 */
package lantevik.landalia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.elmondal.radiosa.R;

import utils.ActivityUtils;

import java.io.IOException;

import app.listeners.SuggestionClickListener;

import prefs.AppPrefs;

import helpers.AppHelper;

public class SuggestionActivity extends AppCompatActivity {

    public TextView titleView, descriptionView;
    public AppHelper utils;
    public ImageView suggestionImageView;
    public ProgressDialog progressDialog;
    public String imagePath = "";
    public AppPrefs preferences;
    public static final int defaultValue = 0;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        ActivityUtils.applyTheme(this);
        ActivityUtils.applyLocale(this);

        utils = new AppHelper(this);
        preferences = new AppPrefs(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation listener is attached only when the support action bar is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setNavigationOnClickListener(new SuggestionClickListener(this, 0));
        }

        // Built with the loading message and made non-cancelable, but not shown in this class.
        progressDialog = new ProgressDialog(this, R.style.dialogTheme);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        suggestionImageView = findViewById(R.id.iv_sugg);
        descriptionView = findViewById(R.id.et_description);
        titleView = findViewById(R.id.et_title);

        findViewById(R.id.ll_sugg).setOnClickListener(new SuggestionClickListener(this, 1));
        findViewById(R.id.button_sugg_submit).setOnClickListener(new SuggestionClickListener(this, 2));

        LinearLayout adContainer = findViewById(R.id.ll_adView);
        utils.loadAd(adContainer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled; a cancelled pick keeps the previous
        // imagePath and image.
        if (requestCode == 1 && resultCode == RESULT_OK ) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                imagePath = utils.getPathFromUri(uri);
                try {
                    // A decoding failure is only logged, and imagePath has already been set from
                    // the URI.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    suggestionImageView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 102) {
            // Only the first grant result is checked, and an empty array counts as denied.
            boolean readAccepted = grantResults.length > 0 && grantResults[defaultValue] == PackageManager.PERMISSION_GRANTED;
            if (!readAccepted) {
                Toast.makeText(this, getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
