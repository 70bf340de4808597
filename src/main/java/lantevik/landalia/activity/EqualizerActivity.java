/*
 * Hosts the equalizer screen. It reads the audio session id from the player engine held by
 * PlayerService, or uses 0 if there is no engine. It then hands that id to a new
 * EqualizerFragment, which replaces the contents of the eqFrame container. The theme color is
 * written to a static field on the fragment class before the fragment is created. The toolbar home
 * item behaves like back.
 */
package lantevik.landalia.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import equalizer.EqualizerFragment;

import com.elmondal.radiosa.R;

import common.ValueHolder;

import player.PlayerEngine;

import theme.ColorUtils;

public class EqualizerActivity extends AppCompatActivity {

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_equilizer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PlayerService.getInstance().getClass();

        PlayerEngine player = PlayerService.player;
        // Stays 0 when PlayerService holds no engine, so the fragment then receives session 0.
        int audioSessionId = 0;
        if (player != null) {
            player.checkThread();
            audioSessionId = player.audioSessionId;
        }

        ValueHolder builder = new ValueHolder(3, 0);
        // Static field, so this color is shared by every EqualizerFragment instance rather than
        // set on this one only.
        EqualizerFragment.themeColor = ColorUtils.getThemeColor(this);
        builder.value = audioSessionId;
        EqualizerFragment mEqualizerFragment = new EqualizerFragment();
        Bundle bundle = new Bundle();
        // The session id reaches the fragment through a field; the arguments bundle set below
        // stays empty.
        mEqualizerFragment.audioSessionId = audioSessionId;
        mEqualizerFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.replace(R.id.eqFrame, mEqualizerFragment, null);
        // commitInternal(false) is the same path that a plain commit() takes, so it does not allow
        // state loss.
        transaction.commitInternal(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar up arrow; it runs the normal back handling and consumes
        // the event.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
