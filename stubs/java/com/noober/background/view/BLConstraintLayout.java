// A stand-in for the BackgroundLibrary view BLConstraintLayout (com.noober.background, not served): a plain ConstraintLayout.
// The library's bl_* background attributes are not read, so the view shows the background it is given.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
