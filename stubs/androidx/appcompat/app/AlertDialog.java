// Stand-in for AndroidX AppCompat AlertDialog: only its Builder, which builds a platform AlertDialog from its params P.
package androidx.appcompat.app;

import android.content.Context;

/**
 * create() returns a platform android.app.AlertDialog, not AppCompat's own AlertDialog, and copies
 * only title, message, cancelable and two buttons.
 */
public class AlertDialog {

    public static class Builder {

        public final Context context;
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        public CharSequence title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public android.app.AlertDialog create() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(P.mMessage)
                    .setCancelable(P.mCancelable);
            if (P.mPositiveButtonText != null) {
                builder.setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            if (P.mNegativeButtonText != null) {
                builder.setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
            }
            return builder.create();
        }
    }
}
