/*
 * Launches the splash screen under Robolectric with native graphics, waits for its dialog, and
 * checks that the dialog's first visible text is the unauthorized-access error. It then paints the
 * activity window and the dialog into one bitmap and saves it as a PNG for inspection.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.List;
import lantevik.landalia.activity.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android would: the launcher activity, with the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void startEndsOnTheLicenceRefusal() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog follows a server reply from a background thread, so the main looper must be
        // pumped until it appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        View shown = dialog.getWindow().getDecorView();
        List<String> onScreen = texts(screen);
        List<String> inDialog = texts(shown);
        System.out.println("Screen: " + onScreen);
        System.out.println("Dialog: " + inDialog);
        assertEquals(activity.getString(com.elmondal.radiosa.R.string.err_unauthorized_access), inDialog.get(0));

        // Math.max keeps both sides at least 1, since createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Centres the dialog on the screen: a 1080-wide screen and an 800-wide dialog give an x
        // shift of 140.
        canvas.translate((screen.getWidth() - shown.getWidth()) / 2f, (screen.getHeight() - shown.getHeight()) / 2f);
        shown.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
