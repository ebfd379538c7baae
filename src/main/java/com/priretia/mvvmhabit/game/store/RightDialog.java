/*
 * Shows any layout in a plain Dialog pinned to the right edge. setView inflates the layout and
 * hands it to a converter for binding, and show sizes the window after display. Calls chain from
 * setView to show or showWithSoftInputKeyBoard, and dismiss closes it.
 */
package com.priretia.mvvmhabit.game.store;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.mounts.DialogRightConvert;

import me.goldze.mvvmhabit.utils.CommonUtils;

public class RightDialog{
    private static final String TAG = "BottomDialog";
    public Context activity;
    private  Dialog dialog;
    public View anchorView;

    public RightDialog(Context activity) {
        this.activity = activity;
        // Tapping outside the dialog cancels it.
        dialog = new Dialog(this.activity, R.style.DialogRight);
        dialog.setCanceledOnTouchOutside(true);
    }

    public RightDialog setView(int resId, DialogRightConvert convert) {
        View view = LayoutInflater.from(activity).inflate(resId, null);
        dialog.setContentView(view);
        if (convert != null) {
            convert.viewCreate(new BaseViewHolder(view), dialog);
        }
        return this;
    }

    /**
     * The window is configured after dialog.show, so these attributes replace what show applied.
     * The result is full height, right gravity, and a width of 350 dp converted to pixels. A
     * height of -1 is MATCH_PARENT.
     */
    public RightDialog show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.RIGHT;
        lp.width = CommonUtils.dp2px(activity,350f);
        lp.height= -1;
        window.setAttributes(lp);
        return this;
    }

    /**
     * A null view keeps the previous anchor. The keyboard is requested 300 ms after the dialog
     * appears.
     */
    public RightDialog showWithSoftInputKeyBoard(View view) {
        if (view != null) {
            this.anchorView = view;
        }
        if (anchorView != null) {
            anchorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(anchorView);
                }
            }, 300);
        }
        return show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
