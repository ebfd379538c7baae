package com.priretia.mvvmhabit.game.mounts;

import android.app.Dialog;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Fills and wires the content of a RightDialog once its layout is inflated. */
public interface DialogRightConvert {
    void viewCreate(BaseViewHolder view, Dialog dialog);
}
