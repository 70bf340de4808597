// Stand-in for AndroidX AppCompat AlertController.AlertParams (shrunk): the alert's message, cancelable flag and buttons.
package h;

import android.content.DialogInterface;

public class k_2 {

    /** Message. */
    public CharSequence f;
    /** Cancelable. */
    public boolean k = true;
    /** Positive button text and listener. */
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    /** Negative button text and listener. */
    public CharSequence g;
    public DialogInterface.OnClickListener h;
}
