/*
 * Shows a full-screen notice whose title and message depend on the "from" extra, and closes when
 * its done button is tapped.
 */
package lantevik.landalia.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.elmondal.radiosa.R;

/**
 * Full-screen notice opened from the start screen: extra "from" = "upgrade" or "maintenance".
 */
public class DialogActivity extends AppCompatActivity {

    public String from;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        TextView title = findViewById(R.id.tv_dialog_title);
        TextView message = findViewById(R.id.tv_dialog_message);
        // Only the exact value "upgrade" picks the upgrade text. Any other value, including a
        // missing extra (null), falls through to the maintenance text; calling equals on the
        // constant avoids a null dereference.
        if ("upgrade".equals(from)) {
            title.setText(getString(R.string.upgrade_title));
            message.setText(getString(R.string.upgrade_message));
        } else {
            title.setText(getString(R.string.maintenance_title));
            message.setText(getString(R.string.maintenance_message));
        }
        findViewById(R.id.tv_dialog_done).setOnClickListener(v -> finish());
    }
}
