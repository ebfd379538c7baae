// A stand-in for MagicIndicator's indicator view (net.lucode.hackware.magicindicator, JitPack only, not
// served): a plain FrameLayout holding whatever navigator view is put in it.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
