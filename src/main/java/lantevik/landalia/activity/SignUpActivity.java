/*
 * Collects sign-up details through text fields, a gender choice and an optional profile picture.
 * Every control hands its click to a SignUpClickListener built with this activity and its own
 * integer index, and the fields are public so such listeners can reach them. A picked image comes
 * back through onActivityResult, which stores its path in imagePath and shows it in
 * profileImageView. A denied storage permission only produces a toast.
 */
package lantevik.landalia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.RoundedImageView;

import com.elmondal.radiosa.R;

import utils.ActivityUtils;

import java.io.IOException;

import app.listeners.SignUpClickListener;

import helpers.AppHelper;

public class SignUpActivity extends AppCompatActivity {

    public AppHelper helper;
    public ProgressDialog progressDialog;
    public EditText nameEdit;
    public EditText emailEdit;
    public EditText phoneEdit;
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;
    /**
     * Starts empty and is not assigned anywhere in this class; being public, other code may write
     * it.
     */
    public String gender = "";
    public RoundedImageView profileImageView;
    /**
     * Stays empty until an image is picked; after that it holds the path resolved by
     * AppHelper.getPathFromUri in onActivityResult.
     */
    public String imagePath = "";
    /**
     * Serves both as the listener index for the male option and as the array index of the first
     * permission result.
     */
    public static final int defaultValue = 0;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_sign_up;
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
        ActivityUtils.keepScreenOn(this);

        helper = new AppHelper(this);

        // Prepared here but not shown in this class; setCancelable(false) keeps it from being
        // dismissed by back or outside taps once it is shown.
        progressDialog = new ProgressDialog(this, R.style.dialogTheme);
        progressDialog.setMessage(getResources().getString(R.string.registering));
        progressDialog.setCancelable(false);

        nameEdit = findViewById(R.id.et_register_full_name);
        emailEdit = findViewById(R.id.et_register_email);
        phoneEdit = findViewById(R.id.et_register_telephone);
        passwordEdit = findViewById(R.id.et_register_password);
        confirmPasswordEdit = findViewById(R.id.et_register_confirm_password);
        profileImageView = findViewById(R.id.iv_profile_sign);

        // Gender selection
        findViewById(R.id.rd_male).setOnClickListener(new SignUpClickListener(this, defaultValue));
        findViewById(R.id.rd_female).setOnClickListener(new SignUpClickListener(this, 1));

        findViewById(R.id.tv_login_signup).setOnClickListener(new SignUpClickListener(this, 2));
        findViewById(R.id.tv_terms).setOnClickListener(new SignUpClickListener(this, 3));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new SignUpClickListener(this, 4));

        findViewById(R.id.rl_sign_up_pro).setOnClickListener(new SignUpClickListener(this, 5));

        // Register button
        findViewById(R.id.btn_register).setOnClickListener(new SignUpClickListener(this, 6));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 1 is handled, so the image picker must be
        // started with code 1; a cancelled pick leaves imagePath and the image unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                imagePath = helper.getPathFromUri(uri);
                try {
                    // The bitmap is decoded from the content URI, not from imagePath; if decoding
                    // fails, the stack trace is printed but imagePath keeps the value just
                    // assigned.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    profileImageView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 102) {
            // An empty grantResults array, which Android can deliver when the request is
            // interrupted, counts as denied.
            boolean readAccepted = grantResults.length > 0 && grantResults[defaultValue] == PackageManager.PERMISSION_GRANTED;
            if (!readAccepted) {
                Toast.makeText(this, getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
