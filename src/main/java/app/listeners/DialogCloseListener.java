package app.listeners;

import android.app.Dialog;
import android.view.View;

import lantevik.landalia.activity.ForgotPasswordActivity;

/**
 * Close (0) and done (1) of the "reset mail sent" dialog: both dismiss it; done also leaves the
 * forgot-password screen.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final int kind;
    public final ForgotPasswordActivity activity;
    public final Dialog dialog;

    public DialogCloseListener(ForgotPasswordActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (kind == 1) {
            activity.finish();
        }
    }
}
