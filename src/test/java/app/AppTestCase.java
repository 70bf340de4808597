package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import config.AppConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import lantevik.landalia.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import server.ApiServer;

/**
 * Runs each test against a fresh API server stand-in on loopback, with the AppConfig values that
 * tests or the config load change back at their defaults.
 */
public abstract class AppTestCase {
    protected ApiServer server;
    // The main screen, once startMain ran.
    protected MainActivity a;

    @Before
    public void startServer() throws Exception {
        AppConfig.appVersion = 0;
        AppConfig.upgradeEnabled = AppConfig.maintenanceMode = AppConfig.loginRequired = AppConfig.isNativeAd = false;
        AppConfig.adNetwork = AppConfig.searchText = AppConfig.playingPage = "";
        AppConfig.nativeAdPosition = AppConfig.recentLimit = AppConfig.maxPage = 0;
        AppConfig.keepPlaying = AppConfig.isRecording = AppConfig.isProfileUpdated = false;
        server = new ApiServer();
        AppConfig.SERVER_URL = server.start();
    }

    /** Starts the main screen as a and waits for its config load. */
    protected ActivityController<MainActivity> startMain() {
        AppConfig.appVersion = 0;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        waitFor(() -> AppConfig.appVersion == 70);
        return controller;
    }

    /** Opens f on the main screen under the title and waits until it is added. */
    protected <T extends Fragment> T show(T f, int title) {
        a.loadFragment(f, a.getString(title), a.fragmentManager);
        waitFor(f::isAdded);
        return f;
    }

    /** Whether the main screen shows the text (a String, or a string resource id). */
    protected boolean shows(Object text) {
        return texts(a.getWindow().getDecorView()).contains(text instanceof String ? text : a.getString((int) text));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive from a background thread). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** The texts of the shown TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
