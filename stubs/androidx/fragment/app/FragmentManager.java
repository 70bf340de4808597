// Stand-in for AndroidX FragmentManager: wraps the platform android.app.FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Back-stack entry count. */
    public final int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    /** Pops the back stack (runs with the pending transactions). */
    public final void popBackStack() {
        manager.popBackStack();
    }

    /** The added fragments in the order they were added, once the pending transactions (pops too) have run. */
    public final List<Fragment> getFragments() {
        manager.executePendingTransactions();
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : manager.getFragments()) {
            fragments.add((Fragment) fragment);
        }
        return fragments;
    }

    public final Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
