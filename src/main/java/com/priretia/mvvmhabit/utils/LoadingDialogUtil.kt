/*
 * Keeps one shared loading dialog at file level and reuses it while the same context keeps calling
 * showDialog. A change of context class or instance, or an empty cache, makes init build a new
 * dialog. dismissDialog hides the dialog and drops it, while reset drops it without hiding.
 */
package com.priretia.mvvmhabit.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.priretia.mvvmhabit.R
import com.noober.background.drawable.DrawableCreator
import java.lang.ref.WeakReference

private var moduleCacheName: String = ""

private var sDialog: Dialog? = null

/**
 * Held weakly so the cache does not stop the context from being garbage-collected.
 */
private var sContextRef: WeakReference<Context>? = null

fun showDialog(context: Context) {
    val name = context.javaClass.name
    // Uses an identity check, so a collected or different instance of the same class also triggers
    // a rebuild.
    if (name != moduleCacheName || sDialog == null || sContextRef?.get() !== context) {
        moduleCacheName = name
        sContextRef = WeakReference(context)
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
    // Cleared even when the dialog was not showing, so the next showDialog always builds a fresh
    // one.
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
    // The oval background set below goes on the view that the dialog shows.
    val ivLoading = sDialog?.findViewById<ImageView>(R.id.loading)
    val solidColor = Color.parseColor("#0595C6DC")
    val shape = DrawableCreator.Builder()
        .setShape(DrawableCreator.Shape.Oval)
        .setSolidColor(solidColor)
        .build()
    ivLoading?.background = shape

    sDialog?.setCancelable(true)//返回键可以取消
    sDialog?.setCanceledOnTouchOutside(true)//触摸dialog之外的地方可以取消
}
