// Stand-in for the equalizer library's EqualizerFragment: one bar per band of the audio session's equalizer.
package equalizer;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class EqualizerFragment extends Fragment {

    public static int themeColor;
    public int audioSessionId;
    public Equalizer equalizer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText("Audio session " + audioSessionId);
        if (themeColor != 0) {
            title.setTextColor(themeColor);
        }
        layout.addView(title);
        try {
            equalizer = new Equalizer(0, audioSessionId);
            equalizer.setEnabled(true);
            short bands = equalizer.getNumberOfBands();
            short[] range = equalizer.getBandLevelRange();
            for (short band = 0; band < bands; band++) {
                final short b = band;
                TextView label = new TextView(inflater.getContext());
                label.setText((equalizer.getCenterFreq(band) / 1000) + " Hz");
                layout.addView(label);
                SeekBar bar = new SeekBar(inflater.getContext());
                bar.setMax(range[1] - range[0]);
                bar.setProgress(equalizer.getBandLevel(band) - range[0]);
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            equalizer.setBandLevel(b, (short) (progress + range[0]));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                layout.addView(bar);
            }
        } catch (Throwable e) {
            equalizer = null;
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        super.onDestroyView();
    }
}
