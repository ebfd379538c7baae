package com.priretia.mvvmhabit.game.mounts

import android.widget.PopupWindow
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Fills a popup of PopupWindowUtil once its layout is inflated, and hears when it closes. */
abstract class PopupWindowConvert {
    abstract fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?)

    open fun onDismiss() {
    }
}
