// Stand-in for AndroidX AppCompat ActionBar: hands the calls on to the platform android.app.ActionBar.
package actionbar;

public class ActionBar {

    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the home-as-up arrow. */
    public final void n(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Enables the home button. */
    public final void o() {
        bar.setHomeButtonEnabled(true);
    }

    /** Sets the title. */
    public final void s(String title) {
        bar.setTitle(title);
    }

    public final CharSequence getTitle() {
        return bar.getTitle();
    }

    public final void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
