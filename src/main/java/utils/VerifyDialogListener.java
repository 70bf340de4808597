package utils;

import android.app.Dialog;
import android.view.View;

import app.landalia.callback.ActionCallback;

/**
 * The close (0) and done (1) buttons of the unauthorized-access dialog that ActionCallback kind
 * 25 holds; both close it.
 */
public final class VerifyDialogListener implements View.OnClickListener {

    public final ActionCallback callback;
    public final int mode;

    public VerifyDialogListener(ActionCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ((Dialog) callback.target).dismiss();
    }
}
