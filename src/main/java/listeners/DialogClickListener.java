package listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Close (3) and cancel (4) of the exit dialog: both dismiss it.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
