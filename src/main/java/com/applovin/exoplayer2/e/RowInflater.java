/*
 * Static helper around a LayoutInflater from the parent's context. The parent supplies only the
 * context, while root and attach go straight to inflate.
 */
package com.applovin.exoplayer2.e;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a row layout with the parent's context.
 */
public final class RowInflater {

    private RowInflater() {
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }
}
