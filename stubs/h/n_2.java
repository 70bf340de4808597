// Stand-in for AndroidX AppCompat AlertDialog.Builder (shrunk): builds a platform AlertDialog from its params `a`.
package h;

import android.app.AlertDialog;
import android.content.Context;

public class n_2 {

    public final Context context;
    public final k_2 a = new k_2();
    public CharSequence title;

    public n_2(Context context) {
        this.context = context;
    }

    public n_2 setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(a.f)
                .setCancelable(a.k);
        if (a.i != null) {
            builder.setPositiveButton(a.i, a.j);
        }
        if (a.g != null) {
            builder.setNegativeButton(a.g, a.h);
        }
        return builder.create();
    }
}
