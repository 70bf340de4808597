// Stand-in for AndroidX AppCompat ActionBar: hands the calls on to the platform android.app.ActionBar.
package androidx.appcompat.app;

public class ActionBar {

    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public final void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public final void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public final CharSequence getTitle() {
        return bar.getTitle();
    }

    public final void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
