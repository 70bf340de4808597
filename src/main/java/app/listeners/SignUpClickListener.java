/*
 * Handles the sign-up screen's controls by mode. The modes pick male or female, close the screen,
 * open the terms or privacy page in a web screen, pick a profile image, and, for any other mode,
 * validate the form and submit a registration. Image picking needs a storage or media permission
 * that depends on the Android version, and asks for it when missing. The registration body is
 * built by the activity's helper, with the image file when one is set. It is run by a RegisterTask
 * with a MultiCallback.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.elmondal.radiosa.R;

import java.io.File;

import app.handler.MultiCallback;
import lantevik.landalia.activity.SignUpActivity;
import lantevik.landalia.activity.WebActivity;
import tasks.RegisterTask;

public final class SignUpClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 are fixed actions; any other value submits the form.
     */
    public final int mode;

    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity signUpActivity, int mode) {
        this.mode = mode;
        this.activity = signUpActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // Stays true unless a validation step fails.
        boolean valid = true;
        SignUpActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The chosen gender is kept on the activity and checked on submit; an empty value
                // means none has been chosen.
                activity.gender = "Male";
                return;
            case 1:
                activity.gender = "Female";
                return;
            case 2:
                int finishDefault = SignUpActivity.defaultValue;
                activity.finish();
                return;
            case 3:
                int termsDefault = SignUpActivity.defaultValue;
                activity.getClass();
                Intent intent = new Intent(activity, WebActivity.class);
                // The page title shown by the web screen comes from a string resource.
                intent.putExtra("web_url", "https://portal.example/radios/sa/terms.php");
                intent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                androidx.core.content.ContextCompat.startActivity(activity, intent, null);
                return;
            case 4:
                int privacyDefault = SignUpActivity.defaultValue;
                activity.getClass();
                Intent intent2 = new Intent(activity, WebActivity.class);
                intent2.putExtra("web_url", "https://portal.example/radios/sa/privacy_policy.php");
                intent2.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                androidx.core.content.ContextCompat.startActivity(activity, intent2, null);
                return;
            case 5:
                int imageDefault = SignUpActivity.defaultValue;
                activity.getClass();
                // The permission checked depends on API level: 33 and up needs READ_MEDIA_IMAGES,
                // 29 to 32 READ_EXTERNAL_STORAGE, and 23 to 28 WRITE_EXTERNAL_STORAGE. Below 23
                // there are no runtime permissions, so access counts as granted.
                Boolean granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Boolean.valueOf(androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Boolean.valueOf(androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Boolean.valueOf(androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) : Boolean.TRUE;
                if (granted.booleanValue()) {
                    Intent intent3 = new Intent();
                    intent3.setType("image/*");
                    intent3.setAction("android.intent.action.GET_CONTENT");
                    // Opens a chooser for any image type; request code 1 marks the pick when the
                    // result returns to the activity.
                    activity.startActivityForResult(Intent.createChooser(intent3, activity.getResources().getString(R.string.select_image)), 1);
                    return;
                }
                // Reached only when the check failed, which can't happen below API 23, so the last
                // branch covers 23 to 28. This click ends after the request without opening the
                // picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    com.startapp.sdk.common.advertisingid.PermissionRequest.request(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"});
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    com.startapp.sdk.common.advertisingid.PermissionRequest.request(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                    return;
                } else {
                    com.startapp.sdk.common.advertisingid.PermissionRequest.request(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
            default:
                // Fields are checked in form order, and only the first failure is flagged and
                // focused. For example, a valid email with an empty name stops at the name even if
                // the password is also empty.
                if (activity.emailEdit.getText().toString().trim().isEmpty()) {
                    activity.emailEdit.setError(activity.getResources().getString(R.string.err_email));
                    activity.emailEdit.requestFocus();
                    valid = false;
                } else if (!activity.emailEdit.getText().toString().contains("@") || activity.emailEdit.getText().toString().contains(" ")) {
                    // The same rough shape check as sign-in: an '@' and no spaces.
                    activity.emailEdit.setError(activity.getString(R.string.err_invalid_email));
                    activity.emailEdit.requestFocus();
                    valid = false;
                } else if (activity.nameEdit.getText().toString().trim().isEmpty()) {
                    activity.nameEdit.setError(activity.getResources().getString(R.string.err_name));
                    activity.nameEdit.requestFocus();
                    valid = false;
                } else if (activity.phoneEdit.getText().toString().trim().isEmpty()) {
                    activity.phoneEdit.setError(activity.getResources().getString(R.string.err_phone));
                    activity.phoneEdit.requestFocus();
                    valid = false;
                } else if (activity.passwordEdit.getText().toString().isEmpty()) {
                    activity.passwordEdit.setError(activity.getResources().getString(R.string.err_password));
                    activity.passwordEdit.requestFocus();
                    valid = false;
                } else if (activity.passwordEdit.getText().toString().endsWith(" ")) {
                    activity.passwordEdit.setError(activity.getResources().getString(R.string.err_pass_end_space));
                    activity.passwordEdit.requestFocus();
                    valid = false;
                } else if (activity.confirmPasswordEdit.getText().toString().isEmpty()) {
                    activity.confirmPasswordEdit.setError(activity.getResources().getString(R.string.err_cpassword));
                    activity.confirmPasswordEdit.requestFocus();
                    valid = false;
                } else if (!activity.passwordEdit.getText().toString().equals(activity.confirmPasswordEdit.getText().toString())) {
                    // Reached when the two password texts differ exactly; trailing spaces count,
                    // though a password ending in a space was already rejected above.
                    activity.confirmPasswordEdit.setError(activity.getResources().getString(R.string.err_pass_not_match));
                    activity.confirmPasswordEdit.requestFocus();
                    valid = false;
                } else if (activity.gender.isEmpty()) {
                    // Reached when neither gender button was pressed; gender must be non-null for
                    // the check above.
                    Toast.makeText(activity,activity.getResources().getString(R.string.err_gender), Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (valid) {
                    if (activity.helper.isNetworkAvailable()) {
                        okhttp3.RequestBody uploadData;
                        // An empty imagePath means no image was picked, so no file is sent;
                        // otherwise the path is wrapped as a File for upload.
                        if (activity.imagePath.equals("")) {
                            uploadData = activity.helper.login("user_register", 0, "", "", "", "", "", activity.nameEdit.getText().toString(), activity.emailEdit.getText().toString(), activity.phoneEdit.getText().toString(), activity.gender, activity.passwordEdit.getText().toString(), "", "Normal", null);
                        } else {
                            uploadData = activity.helper.login("user_register", 0, "", "", "", "", "", activity.nameEdit.getText().toString(), activity.emailEdit.getText().toString(), activity.phoneEdit.getText().toString(), activity.gender, activity.passwordEdit.getText().toString(), "", "Normal", new File(activity.imagePath));
                        }
                        // The task starts with no arguments; all data travels in the request body.
                        new RegisterTask(new MultiCallback(activity, 20), uploadData).execute(new String[0]);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}
