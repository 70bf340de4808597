// Stand-in for AndroidX FragmentManager: the same platform-backed manager as q0_2 under its public name.
package androidx.fragment.app;

public class FragmentManager extends q0_2 {

    public FragmentManager(android.app.FragmentManager manager) {
        super(manager);
    }
}
