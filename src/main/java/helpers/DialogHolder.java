package helpers;

import android.app.ProgressDialog;

/**
 * An activity with the progress dialog shown while its request runs; hide closes that dialog.
 */
public class DialogHolder {

    public Object activity;
    public Object progressDialog;

    public DialogHolder(Object activity, Object progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public final void hide() {
        ((ProgressDialog) progressDialog).dismiss();
    }
}
