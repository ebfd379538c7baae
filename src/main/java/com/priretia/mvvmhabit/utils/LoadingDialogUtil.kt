package com.priretia.mvvmhabit.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.priretia.mvvmhabit.R
import com.noober.background.drawable.DrawableCreator

private var moduleCacheName: String = ""

private var sDialog: Dialog? = null

/**
 * Only one dialog is kept at a time; it is rebuilt when the calling context's class changes, so a
 * dialog from another screen is never shown.
 */
fun showDialog(context: Context) {
    val name = context.javaClass.name
    if (name != moduleCacheName || sDialog == null) {
        moduleCacheName = name
        init(context)
    }
    sDialog?.let {
        try {
            it.show()
        } catch (e: WindowManager.BadTokenException) {
            sDialog = null
        }
    }
}

fun dismissDialog() {
    sDialog?.let {
        if (it.isShowing) {
            it.dismiss()
        }
    }
    // Cleared even when the dialog wasn't showing, so the next showDialog rebuilds it.
    sDialog = null
}

fun reset() {
    sDialog = null
}

private fun init(context: Context) {
    sDialog = Dialog(context, R.style.noBgDialog)
    sDialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    sDialog?.setContentView(R.layout.fragment_base_loading_dialog)//设置dialog的布局
    sDialog?.let {
        Glide.with(context)
            .asDrawable()
            .load("file:///android_asset/loading.gif")
            .into(it.findViewById<ImageView>(R.id.loading))
    }
    // This inflates a separate copy of the layout, so the oval background set below goes on a view
    // that the dialog does not show.
    val inflate = LayoutInflater.from(context).inflate(R.layout.fragment_base_loading_dialog, null)

    val ivLoading = inflate.findViewById<ImageView>(R.id.loading)
    val solidColor = Color.parseColor("#0595C6DC")
    val shape = DrawableCreator.Builder()
        .setShape(DrawableCreator.Shape.Oval)
        .setSolidColor(solidColor)
        .build()
    ivLoading.background = shape

    sDialog?.setCancelable(true)//返回键可以取消
    sDialog?.setCanceledOnTouchOutside(true)//触摸dialog之外的地方可以取消
}
