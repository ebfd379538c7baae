// A stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator, not served): what a
// CommonNavigator asks for its titles and its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** A View that implements IPagerTitleView. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A View that implements IPagerIndicator, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
