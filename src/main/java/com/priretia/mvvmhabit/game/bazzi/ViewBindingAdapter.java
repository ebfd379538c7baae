/*
 * Static helpers that set a text color from a resource, a width mode or a pixel height on views.
 * The two size helpers edit the view's current layout params in place and write them back with
 * setLayoutParams so the view is laid out again.
 */
package com.priretia.mvvmhabit.game.bazzi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewBindingAdapter {

    /**
     * The color argument is a color resource id, not a packed color value. It is looked up through
     * the view's context resources before it is applied.
     */
    public static void setTextColor(TextView textView, int color) {
        textView.setTextColor(textView.getContext().getResources().getColor(color));
    }

    public static void setWidth(ViewGroup viewGroup, int width) {
        if (viewGroup instanceof LinearLayout) {
            // The group's own params come from its parent, whose type can vary, so they are
            // used as plain ViewGroup.LayoutParams.
            ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
            // Only -1 gives MATCH_PARENT. Any other value, even a pixel width such as 200, becomes
            // WRAP_CONTENT. Groups that are not LinearLayouts are left unchanged.
            lp.width = (width == -1)?ViewGroup.LayoutParams.MATCH_PARENT:ViewGroup.LayoutParams.WRAP_CONTENT;
            viewGroup.setLayoutParams(lp);
        }
    }

    public static void setHeightPx(View view, int heightPx) {
        // Zero or negative heights are ignored, so a bound value of 0 leaves the current height
        // alone.
        if (heightPx<=0){
            return;
        }

        // Only views whose params are LinearLayout params are resized. Under any other parent the
        // call does nothing.
        if (view.getLayoutParams()!=null && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.height = heightPx;
            view.setLayoutParams(lp);
        }
    }

}
