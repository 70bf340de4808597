// Stand-in for AndroidX DefaultItemAnimator: the default (here: no) item animations.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
