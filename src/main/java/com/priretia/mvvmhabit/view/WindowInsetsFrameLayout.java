/*
 * Passes the same window insets to every child, even when an earlier child consumes them, and asks
 * for a new inset pass whenever a child is added.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

import com.noober.background.view.BLFrameLayout;

public class WindowInsetsFrameLayout extends BLFrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // A child added after the last inset pass gets no insets until the next pass, so a
                // new pass is requested here.
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }


    /**
     * Each child receives the full insets, and the parent gets them back unchanged.
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int len = getChildCount();
        for (int i = 0; i < len; i++) {
            View view = getChildAt(i);
            view.dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
