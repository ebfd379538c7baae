/*
 * Draws one bitmap through a Matrix. One finger pans it, and two fingers pinch-zoom it between the
 * fit-to-view scale and four times that scale. onTouchEvent turns gestures into a status plus
 * translation and ratio fields, then invalidates. onDraw picks initBitmap, move or zoom by that
 * status to rebuild the matrix, and updates the shared totals that the next gesture clamps
 * against. A tap with no detected change calls the click listener, and a 2000 ms hold with moves
 * but no change saves the bitmap to the media store. canScrollHorizontally reports the left and
 * right edges to a horizontally scrolling parent.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.utils.Toasts;

import java.util.Date;

/**
 * Zoom Image View
 */
public class ZoomImageView extends View {

    /**
     * Draw modes read by onDraw: STATUS_INIT refits the bitmap, both zoom modes run zoom, and
     * STATUS_MOVE applies the pending pan.
     */
    public static final int STATUS_INIT = 1;
    public static final int STATUS_ZOOM_OUT = 2;
    public static final int STATUS_ZOOM_IN = 3;
    public static final int STATUS_MOVE = 4;
    /**
     * Pixels a single finger may drift after the first move before a fitted image counts the
     * gesture as a change.
     */
    private static final int TOUCH_SLOP = 20;
    /**
     * View size captured in onLayout; every fit and clamp is measured against it.
     */
    private int width;
    private int height;
    private int currentStatus;
    private Bitmap sourceBitmap;
    /**
     * initRatio is the fit scale from initBitmap and the lower bound for totalRatio, whose upper
     * bound is 4 × initRatio. scaledRatio is the factor of the latest pinch step.
     */
    private float initRatio;
    private float scaledRatio;
    private float totalRatio;
    /**
     * Finger distance at the last applied zoom step; each step scales by the ratio of the new
     * distance to this one.
     */
    private double lastFingerDis;
    /**
     * Top-left offset of the scaled bitmap in view pixels. The clamps keep it at or below 0 on an
     * axis where the bitmap overflows the view.
     */
    private float totalTranslateX;
    private float totalTranslateY;
    private float centerPointX;
    private float centerPointY;
    private Matrix matrix = new Matrix();
    /**
     * Scaled bitmap size after the last fit or zoom draw, read by the pan clamps and by the
     * single-finger branch.
     */
    private float currentBitmapWidth;
    private float currentBitmapHeight;
    /**
     * The value -1 marks that there is no previous point; initImgXY then seeds the point from the
     * current event.
     */
    private float lastXMove = -1;
    private float lastYMove = -1;
    private float movedDistanceX;
    private float movedDistanceY;
    private Context mContext;
    private View.OnLongClickListener mLongClickListener;
    private View.OnClickListener mClickListener;
    /**
     * Set when a gesture pans more than 10 px, passes the touch slop, or uses two fingers. It
     * blocks the click and the delayed save, and is reset on up or cancel.
     */
    private boolean hasChange = false;
    /**
     * True right after the first single-finger move on an image no wider than the view, and false
     * again on the next move. The delayed save is skipped while it holds.
     */
    public boolean changePage = false;
    /**
     * Edge flags read by canScrollHorizontally; they start true and only moveImgInX updates them.
     */
    private boolean isOnLeft = true;
    private boolean isOnRight = true;
    private boolean isViewpagerConflict;
    /**
     * Move events since the last ACTION_DOWN; the first one sets changePage, and the delayed save
     * needs at least one.
     */
    private int moveCount = 0;
    private Runnable runnable;


    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        // Starting in STATUS_INIT makes the first draw fit the bitmap to the view.
        currentStatus = STATUS_INIT;
    }

    private void init() {

        // Posted 2000 ms after ACTION_DOWN. It saves the bitmap only if at least one move arrived,
        // the gesture counts as no change, and no page swipe started. It is cancelled on ACTION_UP
        // or ACTION_CANCEL, or once a change is detected.
        runnable = new Runnable() {
            public void run() {

                LogUtils.d("myMessage", "changePage:" + changePage + ",hasChange:" + hasChange + "moveCount:" + moveCount);
                if (!changePage && !hasChange && moveCount != 0) {
                    Date idCreate = new Date();
                    // The current time in milliseconds becomes the image title, and hasChange then
                    // stops a second save within this gesture.
                    saveImage(String.valueOf(idCreate.getTime()));
                    hasChange = true;
                }
            }
        };
    }


    /**
     * Recycles the previous bitmap before taking the new one, so callers must not keep drawing the
     * old bitmap. STATUS_INIT makes the next draw refit the new one.
     */
    public void setImageBitmap(Bitmap bm) {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }
        currentStatus = STATUS_INIT;
        sourceBitmap = bm;
        invalidate();
    }

    /**
     * Recycle bitmap
     */
    public void recycleBitmap() {
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }

    /**
     * Inserts the bitmap into the shared image store with idCreate as its title and an empty
     * description; a null result or any exception shows the failure toast.
     */
    public void saveImage(String idCreate) {
        try {
            if (MediaStore.Images.Media.insertImage(mContext.getContentResolver(), sourceBitmap, idCreate, "") != null) {
                Toasts.toast(R.string.save_success);
            } else {
                Toasts.toast(R.string.save_failed);
            }
        } catch (Exception e) {
            Toasts.toast(R.string.save_failed);
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The sizes are refreshed only when the bounds changed, and initBitmap and the clamps read
        // them.
        if (changed) {
            width = getWidth();
            height = getHeight();
        }
    }

    /**
     * Move image in vertical direction
     *
     * @param event
     */
    private void moveImgInY(MotionEvent event) {
        // A vertical pan step is dropped whole if it would push the top edge below 0 or leave a
        // gap under the bitmap's bottom. Example: height 1000, bitmap height 1500, totalTranslateY
        // -480 and delta -30 give 1000 + 510 = 1510 > 1500, so the step becomes 0.
        float yMove = event.getY();
        movedDistanceY = yMove - lastYMove;
        // STATUS_MOVE lets onDraw apply movedDistanceX and movedDistanceY together, since
        // moveImgInX runs right after this in the same branch.
        currentStatus = STATUS_MOVE;
        if (Math.abs(movedDistanceY) > 10) {
            hasChange = true;
        }
        if (totalTranslateY + movedDistanceY > 0) {
            movedDistanceY = 0;
        } else if (height - (totalTranslateY + movedDistanceY) > currentBitmapHeight) {
            movedDistanceY = 0;
        }
        if (Math.abs(movedDistanceY) > 0.001) {
            invalidate();
        }
        // The point is stored even when the step was dropped, so the next delta is measured from
        // here.
        lastYMove = yMove;
    }


    /**
     * Raw deltas from the last point, used only for the touch-slop test on fitted images.
     */
    private float checkMovedDistanceX;
    private float checkMovedDistanceY;

    /**
     * Seeds the last point on the first move after a reset, which gives a zero delta, then records
     * the deltas without moving anything.
     */
    private void initImgXY(MotionEvent event) {
        float yMove = event.getY();
        float xMove = event.getX();
        if (lastXMove == -1 && lastYMove == -1) {
            lastYMove = yMove;
            lastXMove = xMove;
        }
        checkMovedDistanceY = yMove - lastYMove;
        checkMovedDistanceX = xMove - lastXMove;
    }

    /**
     * Move image in horizontal direction
     *
     * @param event
     */

    private void moveImgInX(MotionEvent event) {
        // Unlike the vertical case, an overshooting step is clamped to land exactly on the edge.
        // Example: width 1000, bitmap width 2000, totalTranslateX -950 and delta -100 would give
        // 1000 + 1050 = 2050 > 2000, so the step becomes 1000 + 950 - 2000 = -50 and the offset
        // ends at -1000.
        float xMove = event.getX();
        movedDistanceX = xMove - lastXMove;
        if (Math.abs(movedDistanceX) > 10) {
            hasChange = true;
        }
        if (totalTranslateX + movedDistanceX > 0) {
            movedDistanceX = -1 * totalTranslateX;
        } else if (width - (totalTranslateX + movedDistanceX) > currentBitmapWidth) {
            movedDistanceX = width - totalTranslateX - currentBitmapWidth;
        }

        // The edge flags use totalTranslateX before this step is drawn, with a 10 px margin: near
        // 0 is the left edge, and within 10 px of width minus bitmap width is the right edge.
        isOnRight = false;
        isOnLeft = false;
        if (Math.abs(totalTranslateX) < 10) {
            isOnLeft = true;
        }

        if (totalTranslateX <= width - currentBitmapWidth + 10) {
            isOnRight = true;
        }

        if (Math.abs(movedDistanceX) > 0.001) {
            invalidate();
        }
        lastXMove = xMove;
    }

    private void removeOrNotLongClick() {

        // Once a change is detected, the pending save is cancelled, so the save can fire only for
        // a hold without change.
        if (hasChange && runnable != null) {
            removeCallbacks(runnable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                LogUtils.d("myMessage", "ACTION_DOWN");
                // Each press clears the move count and swipe flag and schedules the delayed save
                // check, which ACTION_UP and ACTION_CANCEL remove.
                moveCount = 0;
                changePage = false;
                postDelayed(runnable, 2000);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Only the arrival of the second finger sets the baseline distance for the first
                // zoom step.
                if (event.getPointerCount() == 2) {
                    lastFingerDis = distanceBetweenFingers(event);
                    hasChange = true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                LogUtils.d("myMessage", "ACTION_MOVE");
                initImgXY(event);
                moveCount++;
                if (event.getPointerCount() == 1) {
                    // A bitmap no wider than the view is not panned sideways. A taller one pans
                    // only vertically, and one that fits does not move and only counts slop as a
                    // change. A wider bitmap pans on both axes.
                    if (currentBitmapWidth <= width) {
                        if (currentBitmapHeight > height) {
                            // The first move of a gesture flags a possible page swipe, which the
                            // delayed save skips; later moves clear the flag.
                            if (moveCount == 1) {
                                changePage = true;
                            } else {
                                changePage = false;
                            }
                            movedDistanceX = 0;
                            moveImgInY(event);
                        } else {
                            if (moveCount == 1) {
                                changePage = true;
                            } else {
                                changePage = false;
                                if (Math.abs(checkMovedDistanceX) > TOUCH_SLOP || Math.abs(checkMovedDistanceY) > TOUCH_SLOP) {
                                    hasChange = true;
                                }
                            }
                        }
                    } else {
                        moveImgInY(event);
                        moveImgInX(event);
                    }
                } else if (event.getPointerCount() == 2) {

                    hasChange = true;
                    centerPointBetweenFingers(event);
                    double fingerDis = distanceBetweenFingers(event);
                    if (fingerDis > lastFingerDis) {
                        currentStatus = STATUS_ZOOM_OUT;
                    } else {
                        currentStatus = STATUS_ZOOM_IN;
                    }
                    // A step is applied only while the zoom can still go that way, and the product
                    // is then clamped to [initRatio, 4 × initRatio]. Example: initRatio 0.5,
                    // totalRatio 1.8 and fingers moving from 200 to 250 px give 1.8 × 1.25 = 2.25,
                    // clamped to 2.0.
                    if ((currentStatus == STATUS_ZOOM_OUT && totalRatio < 4 * initRatio)
                            || (currentStatus == STATUS_ZOOM_IN && totalRatio > initRatio)) {
                        scaledRatio = (float) (fingerDis / lastFingerDis);
                        totalRatio = totalRatio * scaledRatio;
                        if (totalRatio > 4 * initRatio) {
                            totalRatio = 4 * initRatio;
                        } else if (totalRatio < initRatio) {
                            totalRatio = initRatio;
                        }
                        invalidate();
                        // The baseline moves only with an applied step, so blocked steps are
                        // compared against the last applied distance.
                        lastFingerDis = fingerDis;
                    }
                }

                removeOrNotLongClick();

                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {

                // The count still includes the lifting finger, so 2 means one finger remains.
                // Resetting the last point keeps that finger's next move from jumping by the gap
                // between the fingers.
                if (event.getPointerCount() == 2) {
                    lastXMove = -1;
                    lastYMove = -1;
                }

                break;
            }
            case MotionEvent.ACTION_UP: {

                LogUtils.d("myMessage", "ACTION_UP");

                lastXMove = -1;
                lastYMove = -1;
                // A release with no detected change counts as a click. ACTION_DOWN does not clear
                // hasChange, so it is cleared here and on cancel for the next gesture.
                if (!hasChange && mClickListener != null) {
                    mClickListener.onClick(this);
                }
                removeCallbacks(runnable);
                hasChange = false;

                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                lastXMove = -1;
                lastYMove = -1;
                removeCallbacks(runnable);
                hasChange = false;
                break;
            }

        }

        // Consumes every event so the moves and release of each gesture reach this view.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {

        // Reports no room to scroll toward an edge whose flag is set, so a horizontally scrolling
        // parent can take the swipe there. A positive direction checks the right edge, and
        // anything else checks the left edge.
        if (direction > 0) {
            if (isOnRight) {
                return false;
            }
        } else {
            if (isOnLeft) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Stored and called from ACTION_UP instead of going to View, so a tap runs it only when
        // the gesture made no change.
        this.mClickListener = l;

    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        this.mLongClickListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            // STATUS_INIT runs initBitmap and then falls through to the default case, which draws
            // again with the matrix initBitmap just built.
            switch (currentStatus) {
                case STATUS_ZOOM_OUT:
                case STATUS_ZOOM_IN:
                    zoom(canvas);
                    break;
                case STATUS_MOVE:
                    move(canvas);
                    break;
                case STATUS_INIT:
                    initBitmap(canvas);
                default:
                    canvas.drawBitmap(sourceBitmap, matrix, null);
                    break;
            }
        }
    }

    /**
     * Zoom image
     *
     * @param canvas
     */
    private void zoom(Canvas canvas) {
        // Rebuilds the matrix from totalRatio so the pinch center stays fixed: the old offset is
        // scaled by scaledRatio about the center point. On an axis where the bitmap was narrower
        // than the view it is centered instead, and otherwise the offset is clamped to the edges.
        // Example: totalTranslateX -100, center 500 and scaledRatio 1.25 give -125 - 125 = -250.
        matrix.reset();
        matrix.postScale(totalRatio, totalRatio);
        float scaledWidth = sourceBitmap.getWidth() * totalRatio;
        float scaledHeight = sourceBitmap.getHeight() * totalRatio;
        float translateX = 0f;
        float translateY = 0f;
        // if currentBitmapWidth less than screen, set translate horizontally center
        if (currentBitmapWidth < width) {
            translateX = (width - scaledWidth) / 2f;
        } else {
            translateX = totalTranslateX * scaledRatio + centerPointX * (1 - scaledRatio);
            // check if translate is valid
            if (translateX > 0) {
                translateX = 0;
            } else if (width - translateX > scaledWidth) {
                translateX = width - scaledWidth;
            }
        }
        if (currentBitmapHeight < height) {
            translateY = (height - scaledHeight) / 2f;
        } else {
            translateY = totalTranslateY * scaledRatio + centerPointY * (1 - scaledRatio);
            if (translateY > 0) {
                translateY = 0;
            } else if (height - translateY > scaledHeight) {
                translateY = height - scaledHeight;
            }
        }

        matrix.postTranslate(translateX, translateY);
        // The stored totals become the base for the next move and zoom steps and for the edge
        // flags.
        totalTranslateX = translateX;
        totalTranslateY = translateY;
        currentBitmapWidth = scaledWidth;
        currentBitmapHeight = scaledHeight;
        canvas.drawBitmap(sourceBitmap, matrix, null);
    }

    /**
     * Move image
     *
     * @param canvas
     */
    private void move(Canvas canvas) {
        // Applies the pending pan on top of the stored offset at the current ratio; moveImgInX and
        // moveImgInY have already limited the deltas.
        matrix.reset();
        float translateX = totalTranslateX + movedDistanceX;
        float translateY = totalTranslateY + movedDistanceY;
        matrix.postScale(totalRatio, totalRatio);
        matrix.postTranslate(translateX, translateY);
        totalTranslateX = translateX;
        totalTranslateY = translateY;
        canvas.drawBitmap(sourceBitmap, matrix, null);
    }

    /**
     * init image
     *
     * @param canvas
     */
    private void initBitmap(Canvas canvas) {
        // Fits the whole bitmap inside the view at the smaller of the two scales and centers it on
        // the other axis; that scale becomes initRatio and totalRatio. Example: view 1080 × 1920
        // and bitmap 540 × 540 give scales 2 and 3.56, so the bitmap is scaled by 2 to 1080 × 1080
        // and shifted down 420.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            matrix.reset();
            totalTranslateX = 0;
            totalTranslateY = 0;
            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();
            if (bitmapWidth <= width && bitmapHeight <= height) {
                float widthScale = width / (bitmapWidth * 1.0f);
                float heightScale = height / (bitmapHeight * 1.0f);
                if (widthScale > heightScale) {
                    matrix.postScale(heightScale, heightScale);
                    float translateX = (width - bitmapWidth * heightScale) / 2f;
                    matrix.postTranslate(translateX, 0);
                    totalTranslateX = translateX;
                    totalRatio = initRatio = heightScale;
                } else {
                    matrix.postScale(widthScale, widthScale);
                    float translateY = (height - bitmapHeight * widthScale) / 2f;
                    matrix.postTranslate(0, translateY);
                    totalTranslateY = translateY;
                    totalRatio = initRatio = widthScale;
                }
            } else if (bitmapWidth * 1.0f / width > bitmapHeight * 1.0f / height) {
                // the side overflowing by the larger ratio decides the scale
                float widthScale = width / (bitmapWidth * 1.0f);
                matrix.postScale(widthScale, widthScale);
                float translateY = (height - bitmapHeight * widthScale) / 2f;
                matrix.postTranslate(0, translateY);
                totalTranslateY = translateY;
                totalRatio = initRatio = widthScale;
            } else {
                float heightScale = height / (bitmapHeight * 1.0f);
                matrix.postScale(heightScale, heightScale);
                float translateX = (width - bitmapWidth * heightScale) / 2f;
                matrix.postTranslate(translateX, 0);
                totalTranslateX = translateX;
                totalRatio = initRatio = heightScale;
            }
            // Sizes after the fit, read by the first clamps and by the single-finger branch.
            currentBitmapWidth = bitmapWidth * initRatio;
            currentBitmapHeight = bitmapHeight * initRatio;
            canvas.drawBitmap(sourceBitmap, matrix, null);
        }
    }

    /**
     * Calculate the distance of two fingers
     *
     * @param event
     */
    private double distanceBetweenFingers(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1 only.
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * Calculate the middle point of two fingers
     *
     * @param event
     */
    private void centerPointBetweenFingers(MotionEvent event) {
        float xPoint0 = event.getX(0);
        float yPoint0 = event.getY(0);
        float xPoint1 = event.getX(1);
        float yPoint1 = event.getY(1);
        // Midpoint of pointers 0 and 1, which becomes the fixed point of the next zoom draw.
        centerPointX = (xPoint0 + xPoint1) / 2;
        centerPointY = (yPoint0 + yPoint1) / 2;
    }

    @Override
    protected void finalize() {
        // Recycles the bitmap when the view is collected, if it is still held.
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }
    }

}
