/*
 * Handles the suggestion screen's buttons, chosen by kind; any kind other than 0 or 1 takes the
 * submit path. Submitting checks both fields, then the network. It then builds a user_suggest
 * request from the trimmed text, the stored user id and an optional image file. That request runs
 * through ActionTask, with a kind-21 MultiCallback that holds the activity's progress dialog.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.elmondal.radiosa.R;

import java.io.File;

import app.handler.MultiCallback;
import helpers.DialogHolder;
import lantevik.landalia.activity.SuggestionActivity;
import tasks.ActionTask;

/**
 * 0: toolbar back; 1: picks an image once the read permission is granted (request 102 asks for
 * it); 2: sends the title, description and optional image (MultiCallback's dialog-holder result).
 */
public final class SuggestionClickListener implements View.OnClickListener {
    public final int kind;
    public final SuggestionActivity activity;

    public SuggestionClickListener(SuggestionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SuggestionActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1: {
                // Android 13 (TIRAMISU) and later need the media-images permission; older versions
                // need external storage read.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // Request code 1 tags this pick when the activity receives the result.
                    activity.startActivityForResult(intent, 1);
                } else {
                    // This tap opens no picker; the permission answer comes back with request code
                    // 102.
                    activity.requestPermissions(new String[]{permission}, 102);
                }
                return;
            }
            default: {
                String title = activity.titleView.getText().toString().trim();
                String description = activity.descriptionView.getText().toString().trim();
                // Title is checked first, so with both fields empty only the title shows the error
                // and gets focus.
                if (title.isEmpty()) {
                    activity.titleView.setError(activity.getString(R.string.err_cannot_empty));
                    activity.titleView.requestFocus();
                    return;
                }
                if (description.isEmpty()) {
                    activity.descriptionView.setError(activity.getString(R.string.err_cannot_empty));
                    activity.descriptionView.requestFocus();
                    return;
                }
                if (!activity.utils.isNetworkAvailable()) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null or empty imagePath sends no file.
                File image = activity.imagePath == null || activity.imagePath.isEmpty() ? null : new File(activity.imagePath);
                // The empty strings fill unused request fields; only the action name, page 0,
                // description, user id, title and image carry values.
                new ActionTask(new MultiCallback(new DialogHolder(activity, activity.progressDialog), 21),
                        activity.utils.getRequestBody("user_suggest", 0, "", description, "", "", activity.preferences.getUserId(), title, "", "", "", "", "", "", image)).execute();
                return;
            }
        }
    }
}
