// Stand-in for the nemosofts licence (purchase-code) check: there is no licence here, so it always reports onUnauthorized, after the caller returns, as a real check would.
package androidx.nemosofts.envato;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.nemosofts.envato.interfaces.EnvatoListener;

public class EnvatoProduct {

    public final EnvatoListener listener;

    public EnvatoProduct(Context context, EnvatoListener listener) {
        this.listener = listener;
    }

    public void execute(String... params) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnauthorized("This copy of the app has no valid licence."));
    }
}
