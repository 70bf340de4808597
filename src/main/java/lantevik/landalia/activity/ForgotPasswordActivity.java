/*
 * Shows the forgot-password form: a toolbar with an up button, an email field, a send button and a
 * banner ad. Both click handlers are ForgotPasswordListener instances, told apart by the int
 * passed with this activity: 0 for toolbar navigation and 1 for the send button. The fields
 * apiHelper, progressDialog and editEmail are public, so those listeners can reach them through
 * the activity.
 */
package lantevik.landalia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import listeners.ForgotPasswordListener;

import com.elmondal.radiosa.R;

import utils.ActivityUtils;

import helpers.AppHelper;

public class ForgotPasswordActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public AppHelper apiHelper;
    public ProgressDialog progressDialog;
    public EditText editEmail;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Theme, language and screen flags are applied right after super.onCreate, before any view
        // is looked up.
        ActivityUtils.applyTheme(this);
        ActivityUtils.applyLanguage(this);
        ActivityUtils.applyScreenFlags(this);

        apiHelper = new AppHelper(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Index 0 marks the toolbar navigation handler; the send button below uses index 1.
        toolbar.setNavigationOnClickListener(new ForgotPasswordListener(this, 0));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so back or an outside tap cannot dismiss the loading dialog.
        progressDialog.setCancelable(false);

        editEmail = findViewById(R.id.et_forgot_email);

        findViewById(R.id.ll_btn_forgot_send).setOnClickListener(new ForgotPasswordListener(this, 1));

        LinearLayout adLayout = findViewById(R.id.ll_adView);
        apiHelper.showBannerAd(adLayout);
    }
}
