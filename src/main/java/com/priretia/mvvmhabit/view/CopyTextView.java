/*
 * Compound view that shows a text line and a copy icon. Both copy the full stored string and show
 * a success message, but once a listener is set, a click on the text only notifies that listener.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.priretia.mvvmhabit.R;

import me.goldze.mvvmhabit.utils.CommonUtils;

public class CopyTextView extends LinearLayout {
    private TextView tvCopy;
    /**
     * Full string that copy actions use; setText may show only its tail.
     */
    private String mText;

    private OnActionListener actionListener;

    public CopyTextView(Context context) {
        super(context);
        init(context);
    }

    public CopyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CopyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // It is inflated without a parent, so the root's own layout attributes are dropped, and
        // match-width params are set before it is added.
        View v = LayoutInflater.from(context).inflate(R.layout.view_copy_textview, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        addView(v);

        tvCopy = v.findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener == null) {
                    CommonUtils.copyText(context, mText, StringUtils.getString(R.string.copy_success));
                } else {
                    actionListener.onTextClick();
                }
            }
        });
        View ivCopy = v.findViewById(R.id.iv_copy);
        ivCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyText(context, mText, StringUtils.getString(R.string.copy_success));
            }
        });
    }

    /**
     * Unlike setText, this shows the whole string and does not reject null.
     */
    public void setWholeText(String text) {
        this.mText = text;
        tvCopy.setText(text);
    }

    /**
     * Null is ignored and the old text stays. The full string is kept for copying, but only the
     * last six characters are shown, e.g. "0123456789" shows "456789".
     */
    public void setText (String text) {
        if (text == null) {
            return;
        }
        mText = text;
        if (text.length() > 6) {
            text = text.substring(text.length()-6);
            tvCopy.setText(text);
        }else{
            tvCopy.setText(text);
        }
    }

    public OnActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnActionListener {
        /**
         * Called when the text is clicked, instead of copying it
         */
        boolean onTextClick ();
    }
}
