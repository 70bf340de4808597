/*
 * An edit-profile form prefilled from the name, email and phone extras. save validates the fields
 * in a fixed order and marks only the first one that fails. When all pass and a network is
 * available, it posts edit_profile through ActionTask with the user id, name, email, phone and
 * password.
 */
package lantevik.landalia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.elmondal.radiosa.R;

import app.landalia.callback.ActionCallback;
import tasks.ActionTask;

/**
 * Edit-profile form: name, email, phone and an optional new password, saved through
 * ActionCallback kind 22.
 */
public class ProfileEditActivity extends BackActivity {

    public ProgressDialog progressDialog;
    public EditText nameEdit, emailEdit, phoneEdit, passwordEdit;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backToolbar();

        progressDialog = loadingDialog();

        nameEdit = findViewById(R.id.et_profile_name);
        emailEdit = findViewById(R.id.et_profile_email);
        phoneEdit = findViewById(R.id.et_profile_phone);
        passwordEdit = findViewById(R.id.et_profile_password);
        // A missing extra gives null, which the EditText shows as empty text.
        nameEdit.setText(getIntent().getStringExtra("name"));
        emailEdit.setText(getIntent().getStringExtra("email"));
        phoneEdit.setText(getIntent().getStringExtra("phone"));

        findViewById(R.id.btn_profile_save).setOnClickListener(v -> save());
    }

    public void save() {
        // Name, email and phone are trimmed, but the password is not, so the trailing-space check
        // below can still see its spaces.
        String name = nameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // Checks stop at the first failure, which gets the error text and focus. The email rule
        // only needs an "@" and no space: "a@b" passes and "a b@c" fails. An empty password passes
        // all checks.
        if (name.isEmpty()) {
            nameEdit.setError(getString(R.string.err_name));
            nameEdit.requestFocus();
        } else if (!email.contains("@") || email.contains(" ")) {
            emailEdit.setError(getString(R.string.err_invalid_email));
            emailEdit.requestFocus();
        } else if (password.endsWith(" ")) {
            passwordEdit.setError(getString(R.string.err_pass_end_space));
            passwordEdit.requestFocus();
        } else if (helper.isNetworkAvailable()) {
            // The password goes into the request exactly as typed, so it is empty when the field
            // was left blank.
            new ActionTask(new ActionCallback(this, 22), helper.getRequestBody("edit_profile", 0, "", "", "", "", prefs.getUserId(), name, email, phone, "", password, "", "", null)).execute();
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
