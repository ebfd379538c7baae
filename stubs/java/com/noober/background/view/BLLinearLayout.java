// A stand-in for the BackgroundLibrary view BLLinearLayout (com.noober.background, not served): a plain LinearLayout.
// The library's bl_* background attributes are not read, so the view shows the background it is given.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
