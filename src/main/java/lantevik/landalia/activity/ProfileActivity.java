/*
 * Fetches the signed-in user's profile with a user_profile request and shows the name, email and
 * phone. It keeps those values in fields, and the edit link passes them to ProfileEditActivity as
 * extras. loadProfile runs at creation, and again on resume when AppConfig.isProfileUpdated is
 * set. showProfile picks one of three outcomes: fill the views, show a server-error toast, or show
 * the server's message. On every path it either starts the image load or hides the image spinner.
 * The delete link sends account_delete through ActionTask.
 */
package lantevik.landalia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.elmondal.radiosa.R;

import app.handler.MultiCallback;
import app.landalia.callback.ActionCallback;
import config.AppConfig;
import imageloader.ImageLoader;
import tasks.ActionTask;
import tasks.LoginListener;
import tasks.LoginTask;

/**
 * The signed-in user's profile (loaded from the server), with edit and account delete
 * (ActionCallback kind 21, which logs out on success).
 */
public class ProfileActivity extends BackActivity {

    public ProgressDialog progressDialog;
    public TextView nameView, emailView, phoneView;
    /**
     * These start empty so the edit link passes empty strings, not null, if it is tapped before
     * the profile arrives.
     */
    public String name = "", email = "", phone = "";

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backToolbar();

        progressDialog = loadingDialog();

        nameView = findViewById(R.id.tv_profile_name);
        emailView = findViewById(R.id.tv_profile_email);
        phoneView = findViewById(R.id.tv_profile_phone);

        findViewById(R.id.tv_profile_edit).setOnClickListener(v -> {
            Intent intent = new Intent(this, ProfileEditActivity.class);
            // The extras carry the last shown values, and ProfileEditActivity prefills its fields
            // from these same keys.
            intent.putExtra("name", name);
            intent.putExtra("email", email);
            intent.putExtra("phone", phone);
            startActivity(intent);
        });
        findViewById(R.id.tv_profile_delete).setOnClickListener(v -> deleteAccount());

        loadProfile();
    }

    /**
     * Offline, this only shows a toast and the views keep what they last showed. Online, the
     * listener ignores onStart and hands the result to showProfile, dropping the user id and
     * gender.
     */
    public void loadProfile() {
        if (helper.isNetworkAvailable()) {
            new LoginTask(new LoginListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onLoginResult(String success, String status, String message, String userId, String name, String email, String phone, String gender, String image) {
                    showProfile(success, status, message, name, email, phone, image);
                }
            }, helper.getRequestBody("user_profile", 0, "", "", "", "", prefs.getUserId(), "", "", "", "", "", "", "", null), 0).execute();
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    public void showProfile(String success, String status, String message, String name, String email, String phone, String image) {
        // It is made before the branch because the image load and the fallback hide at the end
        // must use the same callback.
        MultiCallback imageCallback = new MultiCallback(this, 29);
        // The profile is shown only when both values are "1". A success other than "1" counts as a
        // server failure. Success "1" with another status, such as "0", reaches the last branch
        // and shows the server's own message.
        if (success.equals("1") && status.equals("1")) {
            // Null server values become empty strings, so the fields and the edit extras never
            // hold null.
            this.name = name == null ? "" : name;
            this.email = email == null ? "" : email;
            this.phone = phone == null ? "" : phone;
            nameView.setText(this.name);
            emailView.setText(this.email);
            phoneView.setText(this.phone);
            if (!image.isEmpty()) {
                // The user's image: its load's success or failure callback hides the spinner.
                ImageLoader.get().load(image).into(findViewById(R.id.iv_profile), imageCallback);
                // Returning here skips the hide below; the image load's success or failure
                // callback hides the spinner instead.
                return;
            }
        } else if (!success.equals("1")) {
            Toast.makeText(this, getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        // No image to load: its spinner hides.
        imageCallback.hideProfileImage();
    }

    public void deleteAccount() {
        if (helper.isNetworkAvailable()) {
            new ActionTask(new ActionCallback(this, 21), helper.getRequestBody("account_delete", 0, "", "", "", "", prefs.getUserId(), "", "", "", "", "", "", "", null)).execute();
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is a static in AppConfig. It is cleared before reloading so that one update
        // causes exactly one reload on this screen.
        if (AppConfig.isProfileUpdated) {
            AppConfig.isProfileUpdated = false;
            loadProfile();
        }
    }
}
