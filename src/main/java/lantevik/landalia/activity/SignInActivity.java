package lantevik.landalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.view.SmoothCheckBox;

import com.elmondal.radiosa.R;

import app.listeners.SignInClickListener;
import app.listeners.UserApi;
import tasks.LoginTask;

/**
 * Login screen: email and password, remember me, sign up, forgot password, guest, and Google
 * sign-in (request 112). Every click goes through SignInClickListener.
 */
public class SignInActivity extends BackActivity {

    public static final int defaultValue = 0;
    public SmoothCheckBox rememberCheck;
    public EditText emailEdit, passwordEdit;
    public String from;
    // The account type and Google id the login result is saved with.
    public String loginType = "Normal", authId = "";

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "";
        }

        emailEdit = findViewById(R.id.et_login_email);
        passwordEdit = findViewById(R.id.et_login_password);
        rememberCheck = findViewById(R.id.cb_remember);

        findViewById(R.id.ll_remember).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.btn_login).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.tv_login_signup).setOnClickListener(new SignInClickListener(this, 2));
        findViewById(R.id.tv_skip).setOnClickListener(new SignInClickListener(this, 3));
        findViewById(R.id.tv_forgot_pass).setOnClickListener(new SignInClickListener(this, 4));
        findViewById(R.id.ll_login_google).setOnClickListener(new SignInClickListener(this, 5));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // Guest: opened from the main screen it just closes; otherwise the main screen opens.
    public void continueAsGuest() {
        if (!from.equals("app")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The Google sign-in answer (request 112) carries the account's "auth_id", "email" and
     * "name"; the server login then runs with type "Google".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 112) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getStringExtra("auth_id") == null) {
            showToast(getString(R.string.err_login_google));
            return;
        }
        if (!helper.isNetworkAvailable()) {
            showToast(getString(R.string.err_internet_not_connected));
            return;
        }
        authId = data.getStringExtra("auth_id");
        loginType = "Google";
        String email = data.getStringExtra("email");
        String name = data.getStringExtra("name");
        // The auth id goes encoded, as the splash's auto-login sends it.
        UserApi listener = new UserApi(this, 1);
        new LoginTask(listener, helper.login("user_login", 0, "", "", "", "", "", name == null ? "" : name, email == null ? "" : email, "", "", "", listener.encodeId(authId), "Google", null), 0).execute(new String[0]);
    }
}
