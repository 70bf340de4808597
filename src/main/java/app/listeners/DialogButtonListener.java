package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Close (5) and done (6) of the verify dialog: both dismiss it.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogButtonListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
