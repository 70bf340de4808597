/*
 * Shows a web page whose URL and title come from the "web_url" and "page_title" intent extras. The
 * page loads in a JavaScript-enabled WebView whose chrome client is given the progress bar. Back
 * presses walk the page history before leaving.
 */
package lantevik.landalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.elmondal.radiosa.R;

import utils.ActivityUtils;

import java.util.Objects;

import app.listeners.ProgressWebChromeClient;
import app.listeners.CustomWebViewClient;

import helpers.AppHelper;

public class WebActivity extends AppCompatActivity {

    public WebView webView;
    public static final int defaultValue = 0;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_web;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.applyTheme(this);
        ActivityUtils.applyLocale(this);

        Intent intent = getIntent();
        // "web_url" is required, because requireNonNull below throws NullPointerException when the
        // extra is missing; a missing title just gives a null title.
        String webUrl = intent.getStringExtra("web_url");
        String title = intent.getStringExtra("page_title");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);}
        // The navigation click finishes the activity whether or not the action bar was set up.
        toolbar.setNavigationOnClickListener(v -> finish());
        setTitle(title);

        ProgressBar progressBar = findViewById(R.id.pb_web);

        webView = findViewById(R.id.web);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(Objects.requireNonNull(webUrl));

        LinearLayout adContainer = findViewById(R.id.ll_adView);
        new AppHelper(this).loadAd(adContainer);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history, and the activity closes only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
