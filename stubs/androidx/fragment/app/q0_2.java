// Stand-in for AndroidX FragmentManager (shrunk): wraps the platform android.app.FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class q0_2 {

    public final android.app.FragmentManager manager;

    public q0_2(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Back-stack entry count. */
    public final int C() {
        return manager.getBackStackEntryCount();
    }

    /** Pops the back stack (runs with the pending transactions). */
    public final void P() {
        manager.popBackStack();
    }

    /** The added fragments in the order they were added, once the pending transactions (pops too) have run. */
    public final List<t_2> F() {
        manager.executePendingTransactions();
        List<t_2> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : manager.getFragments()) {
            fragments.add((t_2) fragment);
        }
        return fragments;
    }

    public final t_2 B(String tag) {
        return (t_2) manager.findFragmentByTag(tag);
    }
}
