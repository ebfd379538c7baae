/*
 * Wraps a BottomSheetDialog: the constructor builds it with its style and slide animation, and
 * setView inflates a layout and passes it to a converter for binding. Calls chain, setView then
 * show or showWithSoftInputKeyBoard, and dismiss closes the sheet.
 */
package com.priretia.mvvmhabit.game.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.mounts.DialogBottomConvert;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomDialog extends BleRightDialog {
    private static final String TAG = "BottomDialog";
    public Context activity;
    public BottomSheetDialog mBottomSheetDialog;
    public View anchorView;

    public BottomDialog(Context activity) {
        this.activity = activity;
        mBottomSheetDialog = new BottomSheetDialog(this.activity, R.style.BottomSheetDialog);
        Window win = mBottomSheetDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Sets the window's enter and exit animation style.
        params.windowAnimations = R.style.BottomDialogAnim;
    }

    public BottomDialog setView(int resId, DialogBottomConvert convert) {
        // The layout is inflated without a parent, so the sheet's content view is the layout's
        // root.
        View view = LayoutInflater.from(activity).inflate(resId, null);
        mBottomSheetDialog.setContentView(view);
        if (convert != null) {
            // The converter receives both the view holder and the sheet, so it can bind views and
            // dismiss the sheet itself.
            convert.viewCreate(new BaseViewHolder(view), mBottomSheetDialog);
        }
        return this;
    }

    public BottomDialog show() {
        mBottomSheetDialog.show();
        return this;
    }

    /**
     * A null view keeps the previous anchor. The sheet shows at once, and the keyboard is
     * requested 300 ms later on the anchor.
     */
    public BottomDialog showWithSoftInputKeyBoard(View view) {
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
        mBottomSheetDialog.dismiss();
    }
}
