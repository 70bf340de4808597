// Stand-in for AndroidX BackStackRecord (shrunk FragmentTransaction): builds a platform FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class BackStackRecord {

    /** Transition (4097 = fragment open). Recorded only: the views switch at once, which keeps runs deterministic. */
    public int f;
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    /** Hides a fragment. */
    public final void j(Fragment fragment) {
        transaction.hide(fragment);
    }

    /** Adds a fragment (op 1 = add) to a container under a tag. */
    public final void f(int containerId, Fragment fragment, String tag, int op) {
        fragment.z = tag;
        transaction.add(containerId, fragment, tag);
    }

    /** Replaces the container's fragments. */
    public final void k(int containerId, Fragment fragment, String tag) {
        fragment.z = tag;
        transaction.replace(containerId, fragment, tag);
    }

    /** Adds to the back stack. */
    public final void c(String name) {
        transaction.addToBackStack(name);
    }

    /** Commits; true allows state loss. */
    public final int e(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
