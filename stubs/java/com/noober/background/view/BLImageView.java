// A stand-in for the BackgroundLibrary view BLImageView (com.noober.background, not served): a plain AppCompatImageView.
// The library's bl_* background attributes are not read, so the view shows the background it is given.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BLImageView extends AppCompatImageView {
    public BLImageView(Context context) {
        super(context);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
