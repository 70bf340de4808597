/*
 * Checks, under Robolectric and without the API server, the different roles ActionCallback,
 * MultiCallback and ListResultListener take depending on which constructor builds them. The
 * constructors store different objects in target or owner, and the tests read that field back to
 * see what was built, such as a cache, a layout config, a latch or a connection pool.
 */
package app;

import static org.junit.Assert.*;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.LruCache;
import android.view.View;
import android.widget.FrameLayout;
import app.browse.ListResultListener;
import app.connection.IdleConnectionPool;
import app.handler.MultiCallback;
import app.landalia.callback.ActionCallback;
import app.scheduler.TaskQueue;
import auth.RecaptchaConfigException;
import callbacks.DisplayCallbacks;
import com.google.android.gms.tasks.*;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.recaptcha.*;
import display.InAppDisplay;
import http.HeadersBuilder;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import layout.LayoutConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import pager.PageController;
import transport.Endpoint;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    Context c = RuntimeEnvironment.getApplication();

    @Test
    public void actionCallbackHelpers() {
        // Built from headers, it reports their count and prints each as "name: value" on its own
        // line.
        ActionCallback h = new ActionCallback(new HeadersBuilder().add("A", "1").add("B", "2"));
        assertEquals(2, h.size());
        assertEquals("A: 1\nB: 2\n", h.toString());
        // From an Endpoint, kind 0 gives port 443, kind 1 gives 80 and kind 2 throws
        // AssertionError.
        assertEquals(443, new ActionCallback(new Endpoint(0)).getDefaultPort());
        assertEquals(80, new ActionCallback(new Endpoint(1)).getDefaultPort());
        assertThrows(AssertionError.class, () -> new ActionCallback(new Endpoint(2)).getDefaultPort());
        ActionCallback r = new ActionCallback(12, 0);
        // Over 400 draws the Gaussian stays strictly inside (-1, 1) and the int within 3..5
        // inclusive, with the flag alternating.
        for (int i = 0; i < 400; i++) {
            assertTrue(Math.abs(r.nextBoundedGaussian()) < 1);
            int n = r.nextRandomInt(3, 5, i % 2 == 0);
            assertTrue(n >= 3 && n <= 5);
        }
        int mc = ((ActivityManager) c.getSystemService("activity")).getMemoryClass();
        // From a Context it builds an LruCache of a seventh of the memory class in bytes: a class
        // of 192 gives 192 * 1048576 / 7 = 28760941.
        assertEquals(mc * 1048576 / 7, ((LruCache) new ActionCallback(c).target).maxSize());
        ActionCallback l = new ActionCallback(1, 0);
        l.setLimit(1); l.setHeight(2); l.setWidth(3); l.setPriority(4); l.setOffset(5); l.setMargin(6);
        l.setEnabled(true); l.setShuffled(false); l.setSkipAds(true); l.setScale(1f); l.setRatio(2f);
        LayoutConfig f = (LayoutConfig) l.target;
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, true, false, true, 1f, 2f), Arrays.asList(f.limit, f.height,
                f.width, f.priority, f.offset, f.margin, f.enabled, f.shuffled, f.skipAds, f.scale, f.ratio));
        // Built from a comparator, apply sorts by it, so reverse order turns [1, 3, 2] into [3, 2,
        // 1].
        assertEquals(List.of(3, 2, 1), new ActionCallback(Comparator.reverseOrder(), 0).apply(new ArrayList<>(List.of(1, 3, 2))));
    }

    @Test
    public void restoredPreferencesClearedOnceAndLatchOpensOnFirstCall() {
        SharedPreferences p = c.getSharedPreferences("com.google.android.gms.appid", 0);
        p.edit().putString("k", "v").commit();
        // The Context constructor clears the restored appid preferences and creates the no-backup
        // file; once that file exists, the second construction keeps the new value.
        new MultiCallback(c);
        assertTrue(p.getAll().isEmpty());
        assertTrue(new File(c.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").exists());
        p.edit().putString("k", "v").commit();
        new MultiCallback(c);
        assertEquals("v", p.getString("k", null));
        // Each no-argument MultiCallback holds a latch that the first of onSuccess or onFailure
        // opens; the extra call on s leaves its count at 0.
        MultiCallback s = new MultiCallback(), e = new MultiCallback();
        s.onSuccess("");
        s.onFailure(null);
        e.onFailure(null);
        assertEquals(0, ((CountDownLatch) s.target).getCount() + ((CountDownLatch) e.target).getCount());
    }

    @Test
    public void taskContinuations() {
        RecaptchaAction a = new RecaptchaAction("login");
        Task done = Tasks.forResult("token");
        MultiCallback r = new MultiCallback(a);
        // With a RecaptchaAction, then returns the client's task for that action, turns a
        // RecaptchaConfigException into an empty-string result and keeps an IOException failure as
        // is.
        assertSame(done, r.then(Tasks.forResult((RecaptchaTasksClient) x -> x == a ? done : null)));
        assertEquals("", ((Task) r.then(Tasks.forException(new RecaptchaConfigException("c")))).getResult());
        Exception e = new IOException("x");
        Task failed = Tasks.forException(e);
        assertSame(e, ((Task) r.then(failed)).getException());
        Uri u = Uri.parse("https://h/p?q=1");
        // With a Uri, a failed token task returns the Uri unchanged, while token t sets the
        // fragment to fac=t.
        assertEquals(u, new MultiCallback(u, 5).then(failed));
        assertEquals(u, new ActionCallback(u, 0).then(failed));
        assertEquals("fac=t", ((Uri) new MultiCallback(u, 5).then(Tasks.forResult("t"))).getFragment());
        assertEquals("fac=t", ((Uri) new ActionCallback(u, 0).then(Tasks.forResult("t"))).getFragment());
    }

    @Test
    public void impressionSwipeHideViewAndPool() {
        InAppDisplay d = new InAppDisplay();
        int[] seen = {0};
        ActionCallback t = new ActionCallback(d, 0);
        // The impression callback fires only with both host callbacks and a message with a
        // campaign, so only the middle call counts.
        d.host.callbacks = (DisplayCallbacks) () -> seen[0]++;
        t.onImpressionTimerFinish();
        d.host.message = new InAppDisplay.Message();
        d.host.message.campaign = new InAppDisplay.Campaign();
        t.onImpressionTimerFinish();
        d.host.callbacks = null;
        t.onImpressionTimerFinish();
        assertEquals(1, seen[0]);
        SwipeDismissBehavior b = new SwipeDismissBehavior();
        b.swipeDirection = 2;
        new ActionCallback(b);
        assertEquals(List.of(0.1f, 0.6f, 0), List.of(b.alphaStartSwipeDistance, b.alphaEndSwipeDistance, b.swipeDirection));
        PageController pc = new PageController();
        View v = new View(c), w = new View(c);
        new FrameLayout(c).addView(v);
        for (View x : new View[] {v, w}) {
            pc.page = 3;
            // hideView resets the page to 0 for both views, but only the view with a parent
            // becomes GONE.
            new MultiCallback(pc, 0).hideView(x);
            assertEquals(0, pc.page);
        }
        assertEquals(List.of(View.GONE, View.VISIBLE), List.of(v.getVisibility(), w.getVisibility()));
        IdleConnectionPool pool = (IdleConnectionPool) new ListResultListener(TimeUnit.SECONDS).owner;
        assertEquals(List.of(TimeUnit.SECONDS, TaskQueue.DEFAULT), List.of(pool.timeUnit, pool.taskQueue));
        assertThrows(NullPointerException.class, () -> new ListResultListener((TimeUnit) null));
    }
}
