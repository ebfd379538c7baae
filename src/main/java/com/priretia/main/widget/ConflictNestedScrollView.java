/*
 * Vertical scroll container that stops claiming a gesture once the finger drifts sideways.
 * ACTION_DOWN stores the start X and ACTION_MOVE compares against it. When the horizontal distance
 * passes 20 pixels, isTouch latches to false until ACTION_UP or ACTION_CANCEL clears it. While
 * latched, every event returns false so children keep the touch.
 */
package com.priretia.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 横向滑动超过一定距离时不再拦截事件，交给子view处理
 */
public class ConflictNestedScrollView extends NestedScrollView {

    public ConflictNestedScrollView(Context context) {
        super(context);
    }

    public ConflictNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConflictNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // onInterceptTouchEvent：按下时记录X坐标，移动时横向距离超过20则不再拦截，
    // 交给子view处理；抬起或取消时恢复为由父类处理
    private int mEventX;//按下的X
    private boolean isTouch = true;//是否调用父类事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mEventX = (int) ev.getX();// 记录按下的X坐标
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouch){
                    int eventX = (int) ev.getX();// 获取当前的X坐标
                    int XDistance = Math.abs(mEventX - eventX);// 计算横向滑动的距离

                    // Example: a press at x=100 that moves to 125 gives 25, so interception stops;
                    // a move to 120 gives 20, which is not above the limit, so NestedScrollView
                    // still decides.
                    if (XDistance > 20) {
                            isTouch = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指抬起或者事件取消 把标志位置为true
                isTouch = true;
                break;
        }
        return isTouch ? super.onInterceptTouchEvent(ev) : false;
    }
}
