// Stand-in for AndroidX AppCompat SearchView: the platform android.widget.SearchView telling an h3_2 listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(h3_2 listener) {
        if (listener == null) {
            super.setOnQueryTextListener(null);
            return;
        }
        super.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.g(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.f(newText);
            }
        });
    }
}
