/*
 * Draws a solid divider after each laid-out RecyclerView child and reserves room for it. The
 * constructors check the orientation, convert the dp size to whole pixels and set up an
 * anti-aliased paint from a color resource. The shorter constructors chain down to the
 * four-argument form with the colorAccent resource and a 1 dp size. getItemOffsets pushes each
 * item's bottom or right edge out by mItemSize, and onDraw paints a rectangle of exactly that
 * thickness into the gap.
 */
package com.priretia.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pub.devrel.easypermissions.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Only these two values pass the constructor checks; anything else, such as 0, throws
     * IllegalArgumentException.
     */
    public static int DividerMode_VERTICAL = 1;
    public static int DividerMode_HORIZONTAL = 2;
    private int mOrientation;//用于接收传过来的值
    /**
     * Line thickness in pixels; 1 is only the field default, since every constructor overwrites it
     * with the converted dp value.
     */
    private int mItemSize = 1;
    private Paint mPaint;

    /**
     * Extra left and right insets in pixels, set only by the six-argument constructor and read
     * only by drawVertical.
     */
    private int paddingL = 0;
    private int paddingR = 0;


    public DividerItemDecoration(Context context) {
        this(context, DividerMode_VERTICAL, R.color.colorAccent);
    }

    /**
     * @param context
     * @param orientation RecyclerView的方向，一般现在有横竖两种：垂直和水平。
     *                    这里用了DividerMode_VERTICAL和DividerMode_HORIZONTAL
     *                    来表示传入的参数。他们的值是这样指定的：
     *                    <p>
     *                    public static int DividerMode_VERTICAL = 1;
     *                    public static int DividerMode_HORIZONTAL = 2;
     */
    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, R.color.colorAccent);
    }

    /**
     * @param context
     * @param orientation RecyclerView的方向，一般现在有横竖两种：垂直和水平。
     *                    这里用了DividerMode_VERTICAL和DividerMode_HORIZONTAL
     *                    来表示传入的参数。他们的值是这样指定的：
     *                    <p>
     *                    public static int DividerMode_VERTICAL = 1;
     *                    public static int DividerMode_HORIZONTAL = 2;
     * @param color       传入分割线的颜色。注意，需要传入的是颜色资源，例如：R.color.colorAccent
     */
    public DividerItemDecoration(Context context, int orientation, int color) {
        this(context, orientation, color, 1);
    }

    /**
     * @param context
     * @param orientation RecyclerView的方向，一般现在有横竖两种：垂直和水平。
     *                    这里用了DividerMode_VERTICAL和DividerMode_HORIZONTAL
     *                    来表示传入的参数。他们的值是这样指定的：
     *                    <p>
     *                    public static int DividerMode_VERTICAL = 1;
     *                    public static int DividerMode_HORIZONTAL = 2;
     * @param color       传入分割线的颜色。注意，需要传入的是颜色资源，例如：R.color.colorAccent
     * @param size        传入线的宽度或者高度。单位是dp
     */
    public DividerItemDecoration(Context context, int orientation, int color, int size) {
        if (orientation != DividerMode_VERTICAL &&
                orientation != DividerMode_HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        mOrientation = orientation;
        // 用TypedValue将dp转换为像素
        mItemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                context.getResources().getDisplayMetrics());

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // color must be a color resource id, not an ARGB value; it is resolved once here and kept
        // in the paint.
        mPaint.setColor(context.getResources().getColor(color));
    }


    /**
     * @param context
     * @param orientation RecyclerView的方向，一般现在有横竖两种：垂直和水平。
     *                    这里用了DividerMode_VERTICAL和DividerMode_HORIZONTAL
     *                    来表示传入的参数。他们的值是这样指定的：
     *                    <p>
     *                    public static int DividerMode_VERTICAL = 1;
     *                    public static int DividerMode_HORIZONTAL = 2;
     * @param color       传入分割线的颜色。注意，需要传入的是颜色资源，例如：R.color.colorAccent
     * @param left        垂直方向分割线的左边距，单位是像素
     * @param right       垂直方向分割线的右边距，单位是像素
     * @param size        传入线的宽度或者高度。单位是dp
     */
    public DividerItemDecoration(Context context, int orientation, int color,int left, int right,int size) {
        // Same checks and conversion as the four-argument constructor, plus the insets; note that
        // size is in dp while left and right are raw pixels.
        if (orientation != DividerMode_VERTICAL &&
                orientation != DividerMode_HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        mOrientation = orientation;
        // 用TypedValue将dp转换为像素
        this.paddingL = left;
        this.paddingR = right;
        mItemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                context.getResources().getDisplayMetrics());

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(color));
    }


    /**
     * 他的调用时间是在Item绘制之前，这就导致我们这里设置的分割线可能会被绘制覆盖，
     * 但是这里该函数经常是和getItemOffsets配合使用。
     * 也就是说，如果我们需要这个函数进行了相关绘制，那么子Item是要空出相应的位置来进行绘制的，如果不这样，怎么画呢。。。
     * 所谓 OffSet偏移就是这个意思了。
     * 所以，在onDraw函数绘制了之后，还需要getItemOffsets为onDraw函数预留地方。
     *
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than vertical takes the horizontal path, which can only mean
        // HORIZONTAL because the constructors admit just the two modes.
        if (mOrientation == DividerMode_VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // Example: parent padding left 16 with paddingL 10 starts each line at x=26. A child
        // ending at bottom 200 with bottomMargin 8 and mItemSize 3 gets a rectangle from y=208 to
        // 211.
        final int left = parent.getPaddingLeft() + paddingL;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - paddingR;
        // Only the currently laid-out children are visited, so lines appear just for shown rows,
        // including one after the last item.
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mItemSize;
            //Canvas.drawRect(float left,float top,float right,float bottom,Paint paint)
            // ：绘制矩形。前面四个参数指定了矩形的位置，后面是画笔
            // 。但是我们平时绘图，基本不会用矩形的左上和右下角来指定了，而是左上角和高度，所以我们还需要进行一定的换算。
            // 这里的top是我们指定的top坐标，而bottom不再是让画笔从我们传的第四个参数去画，
            // 而是top+分隔线的高度，这与最开始说的左上角和高度是对应了。
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Vertical lines span the parent's full inner height, and the paddingL and paddingR insets
        // are not applied in this mode.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mItemSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //当方向为垂直时，设置底部间距的高度。就平行于底部往上撑开一段距离。这样，onDraw的分割线就不会和item重叠，避免了互相覆盖出现奇怪的现象。

        //当方向为水平时，设置右边间距的宽度。平行于右边往左撑开一段距离。
        if (mOrientation == DividerMode_VERTICAL) {
            // The offset equals the drawn thickness, so the gap left below each item is exactly
            // filled by the rectangle from drawVertical.
            outRect.set(0, 0, 0, mItemSize);
        } else {
            outRect.set(0, 0, mItemSize, 0);
        }
    }

}
