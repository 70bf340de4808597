/*
 * A click handler for ForgotPasswordActivity. Kind 0 acts as back, and every other kind validates
 * the typed email and then posts forgot_pass through ActionTask with ActionCallback kind 18.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.elmondal.radiosa.R;

import app.landalia.callback.ActionCallback;
import lantevik.landalia.activity.ForgotPasswordActivity;
import tasks.ActionTask;

/**
 * 0: toolbar back; 1: sends the reset mail for the typed email (ActionCallback kind 18).
 */
public final class ForgotPasswordListener implements View.OnClickListener {
    public final int kind;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordListener(ForgotPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // The email is trimmed, so spaces alone count as empty. Checks stop at the first
                // failure, which sets the error and focus: "x@y" passes and "x y@z" fails.
                String email = activity.editEmail.getText().toString().trim();
                if (email.isEmpty()) {
                    activity.editEmail.setError(activity.getString(R.string.err_cannot_empty));
                    activity.editEmail.requestFocus();
                } else if (!email.contains("@") || email.contains(" ")) {
                    activity.editEmail.setError(activity.getString(R.string.err_invalid_email));
                    activity.editEmail.requestFocus();
                } else if (activity.apiHelper.isNetworkAvailable()) {
                    // Only the email slot of the request is filled; the user id and every other
                    // field are sent empty.
                    new ActionTask(new ActionCallback(activity, 18), activity.apiHelper.getApiRequest("forgot_pass", 0, "", "", "", "", "", "", email, "", "", "", "", "", null)).execute();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
