// Stand-in for the nemosofts AppCompat helper: the compat mode constant activities return.
package androidx.nemosofts;

public class AppCompat {

    /** The default mode: the theme comes from the manifest. */
    public static int COMPAT() {
        return 0;
    }
}
