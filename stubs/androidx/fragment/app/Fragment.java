// Stand-in for AndroidX Fragment: the fragment base every app screen extends (platform fragment underneath).
package androidx.fragment.app;

public class Fragment extends t_2 {
}
