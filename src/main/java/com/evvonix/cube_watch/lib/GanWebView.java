/*
 * A WebView whose touch, intercept and over-scroll overrides pass straight to the superclass. Its
 * public fields hold a touch's down and up positions, a slide distance and a flag for blocking
 * swipe-back. vueGoBack drives back navigation inside the page by calling the page's own router
 * rather than WebView history.
 */
package com.evvonix.cube_watch.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class GanWebView extends WebView {

    private static final String TAG = "GanWebView";

    public float startMotionX;//触点按下的位置X
    public float startMotionY;//触点按下的位置 Y
    public float endMotionX;//触点抬起的位置X
    public float endMotionY;//触点抬起的位置Y
    public int motionDistance;//触点滑动的距离

    /**
     * Starts false, so swipe-back is allowed until a caller sets it.
     */
    public boolean forbiddenSwipeBack = false;

    public GanWebView(Context context) {
        super(context);
    }

    public GanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GanWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GanWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }


    public void vueGoBack() {
        Log.w(TAG, "vueGoBack: ");
        // evaluateJavascript runs the router's back() in the loaded page and passes the script's
        // result, as a string, to the lambda, which only logs it.
        this.evaluateJavascript("javascript:window.GanRouter.back()", s -> Log.w(TAG, "onReceiveValue: "+s));
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
    }
}
