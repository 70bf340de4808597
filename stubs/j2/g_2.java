// Stand-in for AndroidX ViewPager.OnPageChangeListener (shrunk): a = scrolled, b = scroll state changed, c = page selected.
package j2;

public interface g_2 {

    void a(float positionOffset, int position);

    void b(int state);

    void c(int position);
}
