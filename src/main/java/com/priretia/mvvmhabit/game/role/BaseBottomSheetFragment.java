/*
 * Builds the bottom sheet in one pass. The base dialog gets a window animation, and the subclass
 * layout is inflated and given to initView before it becomes the content. The sheet container
 * around it is then made transparent and opened fully.
 */
package com.priretia.mvvmhabit.game.role;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priretia.mvvmhabit.R;

/**
 * Bottom-sheet base: shows the layout of getLayoutResId fully expanded on a transparent sheet,
 * after initView has wired it.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnim;
        View rootView = View.inflate(getContext(), getLayoutResId(), null);
        initView(rootView);
        dialog.setContentView(rootView);
        // Only after setContentView does the root, inflated with no parent, have the sheet
        // container as its parent; before that this cast would be null.
        View sheet = (View) rootView.getParent();
        sheet.setBackgroundColor(Color.TRANSPARENT);
        // Expanded opens the sheet at full height instead of stopping at the peek height.
        BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }
}
