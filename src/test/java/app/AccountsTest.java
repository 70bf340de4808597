/*
 * Robolectric tests that drive the account screens end to end against a running server. They cover
 * sign-in and sign-out, sign-up validation order and registration, password reset, profile edits,
 * Google and guest sign-in with splash auto-login, and profile loading with account deletion.
 * Small static helpers start activities, fill fields, click views, and read the latest toast, the
 * saved preferences and the next started activity. waitFor is needed because replies reach the
 * main looper only after background work.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import com.elmondal.radiosa.R;
import config.AppConfig;
import lantevik.landalia.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestCase {

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup takes the activity through create, start and resume, so its views exist when the
        // test touches them.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static SharedPreferences prefs(Activity a) {
        // Reads the same setting_app file the app writes, through a fresh AppPrefs.
        return new AppPrefs(a).sharedPreferences;
    }

    static String next(Activity a) {
        // Consumes one started intent per call, so repeated calls walk through the starts.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signIn() {
        SignInActivity a = start(SignInActivity.class, null);
        // An empty form fails locally before any request, with an error on both fields.
        click(a, R.id.btn_login);
        assertEquals(a.getString(R.string.err_cannot_empty), a.emailEdit.getError().toString());
        assertEquals(a.getString(R.string.err_password_sort), a.passwordEdit.getError().toString());
        set(a, R.id.et_login_email, "demo@example.com");
        set(a, R.id.et_login_password, "bad");
        click(a, R.id.btn_login);
        // The wrong password reaches the server, and its message appears as a toast.
        waitFor(() -> "Email or password is wrong".equals(toast()));
        set(a, R.id.et_login_password, "demo123");
        // Ticking remember before the good login is what makes rem true afterwards.
        click(a, R.id.ll_remember);
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals("1", prefs(a).getString("user_id", ""));
        assertTrue(prefs(a).getBoolean("rem", false));
        MainActivity m = startMain().get();
        // Firing the drawer's login item while signed in signs the user out and relabels the menu.
        m.navigationView.menuState.performItemAction(m.loginMenuItem);
        // Both defaults are true, so the check fails if either key is missing or still true.
        assertFalse(prefs(a).getBoolean("is_logged", true) || prefs(a).getBoolean("autologin", true));
        assertEquals(m.getString(R.string.login), m.loginMenuItem.getTitle());
        assertFalse(m.profileMenuItem.isVisible());
    }

    @Test
    public void signUpOrderAndRegister() {
        SignUpActivity a = start(SignUpActivity.class, null);
        // ids, in and err run in step. Each round presses register, expects the next error, clears
        // it and types a value that moves validation on. Example: "pw " passes the first password
        // check but trips the trailing-space rule, so password appears twice.
        int[] ids = {R.id.et_register_email, R.id.et_register_full_name, R.id.et_register_telephone,
                R.id.et_register_password, R.id.et_register_password, R.id.et_register_confirm_password,
                R.id.et_register_confirm_password};
        String[] in = {"demo@example.com", "Ann", "1", "pw ", "pw1", "x", "pw1"};
        int[] err = {R.string.err_email, R.string.err_name, R.string.err_phone, R.string.err_password,
                R.string.err_pass_end_space, R.string.err_cpassword, R.string.err_pass_not_match};
        for (int i = 0; i < ids.length; i++) {
            click(a, R.id.btn_register);
            EditText e = a.findViewById(ids[i]);
            assertEquals(a.getString(err[i]), e.getError().toString());
            e.setError(null);
            e.setText(in[i]);
        }
        click(a, R.id.btn_register);
        // With every field valid, the missing gender is reported last, as a toast rather than a
        // field error.
        assertEquals(a.getString(R.string.err_gender), toast());
        click(a, R.id.rd_female);
        click(a, R.id.btn_register);
        assertTrue(a.progressDialog.isShowing());
        // The first address is already registered, so the server's message lands on the email
        // field.
        waitFor(() -> a.emailEdit.getError() != null);
        assertEquals("Email address already used", a.emailEdit.getError().toString());
        set(a, R.id.et_register_email, "ann@example.com");
        click(a, R.id.btn_register);
        waitFor(a::isFinishing);
        assertEquals("Registration successful", toast());
        assertEquals(SignInActivity.class.getName(), next(a));
    }

    @Test
    public void forgotPassword() {
        ForgotPasswordActivity a = start(ForgotPasswordActivity.class, null);
        set(a, R.id.et_forgot_email, "demo@example.com");
        click(a, R.id.ll_btn_forgot_send);
        assertTrue(a.progressDialog.isShowing());
        // The result dialog replacing the progress dialog as the latest dialog marks the reply's
        // arrival.
        waitFor(() -> ShadowDialog.getLatestDialog() != a.progressDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("Password sent to your email address"));
        d.findViewById(R.id.tv_dialog_done).performClick();
        assertFalse(d.isShowing());
        // With the server stopped, the request fails and the not-connected toast appears.
        server.stop();
        click(a, R.id.ll_btn_forgot_send);
        waitFor(() -> a.getString(R.string.err_server_not_connected).equals(toast()));
    }

    @Test
    public void profileEdit() {
        Activity c = start(SignInActivity.class, null);
        new AppPrefs(c).setLoginDetails("1", "D", "demo@example.com", "1", "", "", "Normal");
        new AppPrefs(c).setRemember(true);
        // Registers a second account directly, so its email is taken when the profile tries to use
        // it.
        tasks.ApiTask.request(new helpers.AppHelper(c).login("user_register", 0, "", "", "", "", "", "B", "b@example.com", "", "", "pw", "", "Normal", null));
        ProfileEditActivity a = start(ProfileEditActivity.class, new Intent().putExtra("name", "D").putExtra("email", "b@example.com"));
        click(a, R.id.btn_profile_save);
        waitFor(() -> a.emailEdit.getError() != null);
        assertEquals("Email address already used", a.emailEdit.getError().toString());
        set(a, R.id.et_profile_email, "new@example.com");
        set(a, R.id.et_profile_password, "pw2");
        // Reset so the last assertion proves that this save set the flag.
        AppConfig.isProfileUpdated = false;
        click(a, R.id.btn_profile_save);
        waitFor(a::isFinishing);
        // The stored email must match the encoding that AppPrefs.setLoginDetails applies.
        assertEquals(new app.listeners.UserApi(a).encode("new@example.com"), prefs(a).getString("email", ""));
        assertFalse(prefs(a).getBoolean("rem", true));
        assertTrue(AppConfig.isProfileUpdated);
    }

    @Test
    public void googleGuestOfflineSignUpLinks() {
        SignInActivity a = start(SignInActivity.class, null);
        click(a, R.id.ll_remember);
        click(a, R.id.ll_login_google);
        // Feeds back a Google result with auth id g1, which the server answers as user 2.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("auth_id", "g1"));
        waitFor(a::isFinishing);
        assertEquals("2", prefs(a).getString("user_id", ""));
        assertEquals("Google", prefs(a).getString("login_type", ""));
        SharedPreferences p = prefs(a);
        // Clearing user_id means the splash run below must restore user 2 by itself.
        p.edit().putString("user_id", "").putBoolean("firstopen", false).commit();
        // currentUser is set while the splash starts its login and cleared once onConnected has
        // run.
        com.google.firebase.auth.FirebaseAuth.getInstance().currentUser = "signed in";
        SplashActivity sp = start(SplashActivity.class, null);
        sp.onConnected();
        com.google.firebase.auth.FirebaseAuth.getInstance().currentUser = null;
        waitFor(() -> "2".equals(p.getString("user_id", "")));
        a = start(SignInActivity.class, null);
        // With no active network, the Google button stops at the no-internet toast.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(a, R.id.ll_login_google);
        assertEquals(a.getString(R.string.err_internet_not_connected), toast());
        click(a, R.id.tv_skip);
        assertFalse(prefs(a).getBoolean("rem", true));
        assertEquals(MainActivity.class.getName(), next(a));
        SignUpActivity s = start(SignUpActivity.class, null);
        click(s, R.id.tv_terms);
        click(s, R.id.tv_privacy_policy);
        // getNextStartedActivity returns the latest start first, so privacy, clicked last, is
        // checked before terms.
        for (int t : new int[]{R.string.privacy_policy, R.string.terms_and_conditions})
            assertEquals(s.getString(t), shadowOf(s).getNextStartedActivity().getStringExtra("page_title"));
        // The first tap lacks the image permission; once it is granted, the second tap starts an
        // activity for result with request code 1.
        click(s, R.id.rl_sign_up_pro);
        shadowOf(s).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        click(s, R.id.rl_sign_up_pro);
        assertEquals(1, shadowOf(s).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void profileAndDelete() {
        new AppPrefs(start(SignInActivity.class, null)).setLoginDetails("1", "D", "d", "1", "", "", "Normal");
        java.util.List<String> loads = new java.util.ArrayList<>();
        // This loader subclass records each requested path and then loads as usual; it is cleared
        // afterwards so later tests are not recorded.
        imageloader.ImageLoader.instance = new imageloader.ImageLoader() {
            @Override
            public imageloader.ImageRequest load(String path) {
                loads.add(path);
                return super.load(path);
            }
        };
        ProfileActivity a = start(ProfileActivity.class, null);
        waitFor(() -> texts(a.nameView.getRootView()).containsAll(java.util.List.of("Demo User", "0200000000")));
        waitFor(() -> a.findViewById(R.id.pb_iv_profile).getVisibility() == View.GONE);
        imageloader.ImageLoader.instance = null;
        // Exactly one image load, for the profile picture path the server returned.
        assertEquals(java.util.List.of("uploads/user_1.jpg"), loads);
        click(a, R.id.tv_profile_delete);
        waitFor(a::isFinishing);
        assertEquals(SignInActivity.class.getName(), next(a));
        // Deleting the account signs the user out and returns to the sign-in screen.
        assertFalse(prefs(a).getBoolean("is_logged", true));
    }
}
