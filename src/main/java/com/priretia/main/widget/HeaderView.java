/*
 * Title bar inflated from view_main_head_back, with a title, a back area, an optional condition
 * text and an optional cross area. Both constructors call init to inflate and bind these views,
 * and init also makes the back area close the hosting Activity. The attribute constructor then
 * reads the titleView styleable in four passes, each obtaining and recycling its own TypedArray.
 * Public setters change the same parts later.
 */
package com.priretia.main.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priretia.main.R;

public class HeaderView extends LinearLayout {

    private TextView tv_title;
    private TextView tv_condition;
    private ImageView iv_back;
    private RelativeLayout rl_cross;

    /**
     * Built from code, this constructor reads no attributes, so title, icon and visibility stay as
     * the inflated layout defines them.
     */
    public HeaderView(Context context) {
        super(context);

        // 初始化控件
        init(context);
    }

    public HeaderView(Context context, AttributeSet attr) {
        super(context, attr);

        // 初始化控件
        init(context);

        // 设置文字
        setViewInfo(context, attr);
        //设置返回图标
        setViewImg(context, attr);
        //设置取消按钮
        setCrossView(context, attr);
        //设置其他条件
        isShowCondition(context, attr);
    }

    private void init(Context context) {
        //加载view_main_head_back.xml中的布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_head_back, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_condition = findViewById(R.id.tv_condition);
        rl_cross = findViewById(R.id.layout_cross);
        backFinish(context);

    }

    /**
     * When the clicked view's context is an Activity, that Activity is finished; otherwise the
     * back area is made unclickable, so later taps do nothing.
     */
    public void backFinish(final Context cxt) {
        setLeftBackBtn(v -> {
            Context viewContext = v.getContext();
            if (viewContext instanceof Activity) {
                ((Activity) viewContext).finish();
            } else {
                v.setClickable(false);
            }
        });
    }

    /**
     * Replaces the finish behaviour set in init, since a view keeps only one click listener.
     */
    public void setLeftBackBtn(OnClickListener ocl) {
        findViewById(R.id.layout_back).setOnClickListener(ocl);
    }

    public void setConditionListener(OnClickListener onClickListener) {
        tv_condition.setOnClickListener(onClickListener);
    }

    private void setViewInfo(Context context, AttributeSet attr) {
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.titleView);

        //设置标题文字
        String title = ta.getString(R.styleable.titleView_titleName);
        setTitle(title);

        ta.recycle();

    }

    private void setViewImg(Context context, AttributeSet attr) {

        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.titleView);
        //设置返回图标
        int imgSrc = ta.getResourceId(R.styleable.titleView_backImg, com.priretia.mvvmhabit.R.drawable.icon_close);
        setBackImg(imgSrc);
        ta.recycle();
    }

    private void isShowCondition(Context context, AttributeSet attr) {

        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.titleView);
        //设置是否可见
        boolean isCondition = ta.getBoolean(R.styleable.titleView_isCondition, false);
        if (isCondition) {
            String conditionText = ta.getString(R.styleable.titleView_conditionText);
            tv_condition.setVisibility(View.VISIBLE);
            tv_condition.setText(conditionText);
        } else {
            tv_condition.setVisibility(View.GONE);
        }
        ta.recycle();
    }

    private void setCrossView(Context context, AttributeSet attr) {
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.titleView);
        // Defaults to false, so the cross area is hidden unless the attribute asks for it.
        boolean crossVisibility = ta.getBoolean(R.styleable.titleView_crossVisibility, false);
        rl_cross.setVisibility(crossVisibility ? View.VISIBLE : View.GONE);
        ta.recycle();
    }

    /**
     * 设置返回图标
     */
    public void setBackImg(int imgSrc) {
        iv_back.setImageResource(imgSrc);
    }

    /**
     * 设置标题
     *
     * @param pTitle
     */
    public void setTitle(String pTitle) {
        tv_title.setText(pTitle);
    }


    public String getTitle(){
        return tv_title.getText().toString();
    }

    /**
     * 设置其他条件
     *
     * @param condTitle
     */
    public void setCondition(String condTitle) {
        tv_condition.setText(condTitle);
    }

    /**
     * 设置条件不可见
     */
    public void invisibleCond(){
        // INVISIBLE keeps the condition's space in the bar, unlike the GONE used when the
        // attribute is false.
        tv_condition.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置条件可见
     */
    public void visibleCond(){
        tv_condition.setVisibility(View.VISIBLE);
    }
}
