// Stand-in for the BubbleNavigation library's BubbleToggleView: a bottom tab (TextView) with an active state and badge text.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleToggleView extends TextView {

    public boolean active;
    public String badgeText;

    public BubbleToggleView(Context context) {
        super(context);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
        setSelected(true);
    }

    public void deactivate() {
        active = false;
        setSelected(false);
    }

    public void setBadgeText(String text) {
        badgeText = text;
    }
}
