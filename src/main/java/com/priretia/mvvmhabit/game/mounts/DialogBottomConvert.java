package com.priretia.mvvmhabit.game.mounts;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Fills and wires the content of a BottomDialog once its layout is inflated. */
public interface DialogBottomConvert {
    void viewCreate(BaseViewHolder view, BottomSheetDialog dialog);
}
