// A stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served): a view drawn
// over the titles that marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** title: the selected title view; its left and right are in the indicator's own coordinates. */
    void onPageSelected(View title);
}
