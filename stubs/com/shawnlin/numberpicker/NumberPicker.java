// Stand-in for ShawnLin's NumberPicker: the platform android.widget.NumberPicker.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's own XML attributes are ignored here; only those the platform picker reads apply.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
