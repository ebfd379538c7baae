/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a tip-and-image layout into itself.
 * When the drag reaches the release-to-refresh state, it starts an animated loading GIF from the
 * app assets. After finishing, it asks the layout to wait 500 ms before springing back. The other
 * header callbacks do nothing, and horizontal drag is declined.
 */
package com.priretia.mvvmhabit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.priretia.mvvmhabit.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HkdRefreshHeader extends LinearLayout implements RefreshHeader {
    private TextView tip;
    private AppCompatImageView loading;

    public HkdRefreshHeader(Context context) {
        // Each constructor runs initViews; without it, tip and loading would stay null and setTip
        // would fail.
        super(context, null);

        initViews(context);
    }

    public HkdRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context);
    }

    public HkdRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setTip (String content) {
        tip.setText(content);
    }

    @SuppressLint("SetTextI18n")
    private void initViews(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // It is inflated with this as the parent but not attached, so the params come from the
        // layout file, and then it is added explicitly.
        final View parent =  inflater.inflate(R.layout.domain_tip_loading, this, false);
        addView(parent);

        tip = (TextView) parent.findViewById(R.id.tip);
        loading = (AppCompatImageView) parent.findViewById(R.id.loading);
        // Default tip text; setTip can replace it later.
        setTip("com.privalix.cubearena");
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;//指定为缩放，不能null
    }


    @SuppressLint("CheckResult")
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only ReleaseToRefresh is handled; other states leave the image as it is.
        switch (newState) {
            case ReleaseToRefresh:
                // The earlier Glide request on the image is cleared only while the hosting
                // activity is alive, and the GIF is then loaded from assets each time this state
                // is entered.
                if (ActivityUtils.isActivityAlive(getContext())) {
                    Glide.with(loading).clear(loading);
                }
                Glide.with(loading).asDrawable()
                        .load("file:///android_asset/loading.gif")
                        .into(loading);
            break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The returned delay keeps the loading image in view briefly after the refresh ends,
        // whether or not it succeeded.
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void setPrimaryColors(@ColorInt int ... colors) {

    }
}
