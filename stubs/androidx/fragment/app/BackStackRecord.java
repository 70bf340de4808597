// Stand-in for AndroidX BackStackRecord (shrunk FragmentTransaction): builds a platform FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class BackStackRecord {

    /** Transition (FragmentTransaction.TRANSIT_FRAGMENT_OPEN). Recorded only: the views switch at once, which keeps runs deterministic. */
    public int mTransition;
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    /** Hides a fragment. */
    public final void hide(Fragment fragment) {
        transaction.hide(fragment);
    }

    /** Adds a fragment (op 1 = add) to a container under a tag. */
    public final void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        transaction.add(containerId, fragment, tag);
    }

    /** Replaces the container's fragments. */
    public final void replace(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
    }

    /** Adds to the back stack. */
    public final void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    /** Commits; true allows state loss. */
    public final int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
