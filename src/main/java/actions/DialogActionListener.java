package actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Exit button of the exit dialog (kind 8): dismisses the dialog and closes the activity.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final Activity activity;

    public DialogActionListener(int kind, Dialog dialog, Activity activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
