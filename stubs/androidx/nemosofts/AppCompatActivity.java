// Stand-in for the nemosofts base activity: sets the content view from setLayoutResourceId().
package androidx.nemosofts;

import android.os.Bundle;
import h.r_2;

public abstract class AppCompatActivity extends r_2 {

    public abstract int setAppCompat();

    public abstract int setLayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResourceId());
    }
}
