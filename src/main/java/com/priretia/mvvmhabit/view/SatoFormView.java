/*
 * Labelled form field built from an inflated layout: a title, an edit box, a tip line, an
 * operation text, an operation image and a required marker. init reads the FormView attributes
 * once, sets the edit box's input mode from formType and shows each optional part only when its
 * attribute has a value. Afterwards callers change the field through the setters or through the
 * returned child views. The setters for tip, op text and op image also make those parts visible,
 * and resetView hides them again.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.priretia.mvvmhabit.R;

import me.goldze.mvvmhabit.utils.StringUtils;

public class SatoFormView extends FrameLayout {
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvTip;
    private AppCompatTextView tvOp;
    private AppCompatTextView tvIsMust;
    private AppCompatEditText etContent;
    private AppCompatImageView ivOp;

    public SatoFormView(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public SatoFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SatoFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public SatoFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * formType 0 普通表单 1只读表单 2 pwd类型表单 3 数字表单
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // Views are always created. With the one-argument constructor attrs is null and every
        // attribute takes its default value.
        {
            // The array is read throughout this block and recycled only after the last read, so
            // any new attribute read must come before recycle().
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FormView);
            // Defaults to 0 when unset, which matches no case below, so the edit box keeps the
            // input type and enabled state from the layout.
            float type = array.getInt(R.styleable.FormView_formType,0);
            View view = LayoutInflater.from(context).inflate(R.layout.view_form,null);

            etContent = view.findViewById(R.id.et_form_conetnt);
            switch ((int)type){
                case 1:
                    // Read-only form: editing is blocked, but any textContent is still shown.
                    etContent.setEnabled(false);
                    break;
                case 2:
                    // Text input with the password variation, so the entry is masked.
                    etContent.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case 3:
                    // Number input with the decimal flag, so a value such as 12.5 can be typed.
                    etContent.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
                    break;
            }
            tvTitle = view.findViewById(R.id.tv_form_title);
            tvTip = view.findViewById(R.id.tv_form_tip);
            // Optional parts start hidden and are shown below only when their attribute supplies a
            // value.
            tvTip.setVisibility(GONE);
            tvOp = view.findViewById(R.id.tv_form_op);
            tvOp.setVisibility(GONE);
            tvIsMust = view.findViewById(R.id.tv_form_must);
            tvIsMust.setVisibility(GONE);
            ivOp = view.findViewById(R.id.iv_form_op);
            ivOp.setVisibility(GONE);
            String title = array.getString(R.styleable.FormView_textTitle);
            tvTitle.setText(title);

            String content = array.getString(R.styleable.FormView_textContent);
            String hint = array.getString(R.styleable.FormView_textHint);
            // A missing textContent or textHint yields null, which leaves the box empty or without
            // a hint.
            etContent.setText(content);
            etContent.setHint(hint);


            // When StringUtils.isEmpty reports the title as empty, the whole title view is hidden
            // rather than shown blank.
            if(StringUtils.isEmpty(title)){
                tvTitle.setVisibility(GONE);
            }else{
                tvTitle.setVisibility(VISIBLE);
                tvTitle.setText(title);
            }
            String tip = array.getString(R.styleable.FormView_textTip);
            if(StringUtils.isEmpty(tip)){
                tvTip.setVisibility(GONE);
            }else{
                tvTip.setVisibility(VISIBLE);
                tvTip.setText(tip);
            }
            String op = array.getString(R.styleable.FormView_textOp);
            if(StringUtils.isEmpty(op)){
                tvOp.setVisibility(GONE);
            }else{
                tvOp.setVisibility(VISIBLE);
                tvOp.setText(op);
            }
            boolean isMust = array.getBoolean(R.styleable.FormView_isMust,false);
            if(isMust){
                tvIsMust.setVisibility(VISIBLE);
            }else{
                tvIsMust.setVisibility(GONE);
            }
            // getDrawable returns null when opImage is unset, which keeps the image hidden.
            Drawable opImageView = array.getDrawable(R.styleable.FormView_opImage);
            if(opImageView==null){
                ivOp.setVisibility(GONE);
            }else{
                ivOp.setVisibility(VISIBLE);
                ivOp.setImageDrawable(opImageView);
            }
            array.recycle();
            addView(view);
        }
    }


    public String getContentStr(){
        return etContent.getText().toString();
    }

    public void setContentStr(String content){
        etContent.setText(content);
    }
    public void setHintStr(String hint){
        etContent.setHint(hint);
    }
    public void setTitleStr(String title){
        // Changes only the text, not visibility, so a title hidden at init stays hidden after this
        // call.
        tvTitle.setText(title);
    }
    /**
     * Shows the tip even when the given text is empty.
     */
    public void setTipStr(String tip){
        tvTip.setText(tip);
        tvTip.setVisibility(VISIBLE);
    }
    public void setOpStr(String op){
        tvOp.setText(op);
        tvOp.setVisibility(VISIBLE);
    }
    public void setOpImg(Drawable img){
        ivOp.setImageDrawable(img);
        ivOp.setVisibility(VISIBLE);
    }
    public void setMust(boolean isMust){
        tvIsMust.setVisibility(isMust?VISIBLE:GONE);
    }
    /**
     * Clears texts and hides tip, op text and op image. The title keeps its visibility, and the
     * required marker, enabled state and input type are left as they are.
     */
    public void resetView(){
        etContent.setText("");
        etContent.setHint("");
        tvTitle.setText("");
        tvTip.setText("");
        tvOp.setText("");
        tvTip.setVisibility(GONE);
        tvOp.setVisibility(GONE);
        ivOp.setVisibility(GONE);
    }

    /**
     * The getters return the live child views, so changes made through them act on the displayed
     * field directly.
     */
    public AppCompatTextView getTvTitle() {
        return tvTitle;
    }

    public AppCompatTextView getTvTip() {
        return tvTip;
    }

    public AppCompatTextView getTvOp() {
        return tvOp;
    }

    public AppCompatEditText getEtContent() {
        return etContent;
    }

    public AppCompatTextView getTvIsMust() {
        return tvIsMust;
    }

    public AppCompatImageView getIvOp() {
        return ivOp;
    }


}
