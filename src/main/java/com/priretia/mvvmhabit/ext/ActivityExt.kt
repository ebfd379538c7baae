/*
 * Context, Activity and Fragment extensions for starting activities, opening URLs, copying text
 * and saving bitmaps to the gallery. Every jump overload builds its Intent through newIntent and
 * differs only in how extras are attached. The Fragment overloads run through the fragment's
 * nullable context, so on a detached fragment they start nothing and return null.
 */
package com.priretia.mvvmhabit.ext

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.utils.Toasts

fun Context.viewInflater(id: Int): View {
    // With a null root, the view comes back unattached, and the layout's own root layout_
    // attributes have no parent to apply to.
    return LayoutInflater.from(this).inflate(id, null)
}

/**
 * 打开另一个Activity
 */
fun <T> Activity.jump(clazz: Class<T>) {
    startActivity(newIntent(clazz))
}

fun <T> Activity.jump(clazz: Class<T>, key: String, value: String) {
    startActivity(newIntent(clazz).apply {
        this.putExtra(key, value)
    })
}

/**
 * Inside run the receiver is the Context, so both newIntent and startActivity are the Context
 * versions.
 */
fun <T> Fragment.jump(clazz: Class<T>) = context?.run {
    startActivity(newIntent(clazz))
}
fun <T> Fragment.jump(clazz: Class<T>, bundle: Bundle)
        = context?.run {
        startActivity(newIntent(clazz).apply {
            this.putExtras(bundle)
        })
        }

fun <A, T> A.jump(clazz: Class<T>, bundle: Bundle)
        where A : Context {
        startActivity(newIntent(clazz).apply {
            this.putExtras(bundle)
        })
}

fun <A, T> A.newIntent(clazz: Class<T>): Intent
        where A : Context {
    return Intent(this, clazz)
}

fun Context.toBrowser(url: String) {
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).let {
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(it)
    }
}

/**
 * 复制文本
 */
fun Context.copyText(msg: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.apply {
        // The ClipData is given a null label. The success toast shows only when the clipboard
        // service was found, because apply returns the non-null manager and the elvis branch then
        // never runs.
        setPrimaryClip(ClipData.newPlainText(null, msg))
        Toasts.show(getString(R.string.copy_success))
    } ?: Toasts.show(getString(R.string.copy_failure))
}


/**
 * 保存图片
 */
fun Context.saveImageToGallery(bitmap: Bitmap): Boolean {
    // Returns true only when the image was written: a null result on either path, or any
    // exception, gives false.
    try {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android Q the legacy insertImage call writes the bitmap itself; a null return
            // means the image was not stored.
            MediaStore.Images.Media.insertImage(
                contentResolver, bitmap,
                "com.privalix.cubearena_${System.currentTimeMillis()}.jpg",
                "com.privalix.cubearena Picture"
            ) ?: return false
        } else {
            // From Android Q on, an empty MediaStore row is inserted first and the bitmap is then
            // streamed into its uri as JPEG at quality 60.
            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()
            ) ?: return false
            // use closes the stream after compressing; only a null stream reaches the elvis and
            // returns false.
            contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it)
            } ?: return false
        }
        return true
    } catch (e: Exception) {
        return false
    }
}
