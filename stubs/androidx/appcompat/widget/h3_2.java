// Stand-in for AndroidX SearchView.OnQueryTextListener (shrunk): f = text changed, g = text submitted.
package androidx.appcompat.widget;

public interface h3_2 {

    boolean f(String newText);

    boolean g(String query);
}
