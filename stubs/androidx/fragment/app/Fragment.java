// Stand-in for AndroidX Fragment: the fragment base every app screen extends, a platform android.app.Fragment with the short accessor names the app calls.
package androidx.fragment.app;

import android.content.Context;

public class Fragment extends android.app.Fragment {

    /** Set by onStart/onStop overrides (the library's "called super" flag). */
    public boolean G;

    /** The host activity as a Context; throws when not attached. */
    public final Context requireActivity() {
        Context context = getActivity();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return context;
    }

    /** The context; throws when not attached. */
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** The host activity, or null. */
    public final FragmentActivity g() {
        android.app.Activity activity = getActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /** The fragment manager this fragment is in. */
    public final FragmentManager getParentFragmentManager() {
        android.app.FragmentManager manager = getFragmentManager();
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return new FragmentManager(manager);
    }

    /** Runs on start. */
    public void D() {
        G = true;
    }

    /** Runs on stop. */
    public void E() {
        G = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        D();
    }

    @Override
    public void onStop() {
        super.onStop();
        E();
    }
}
