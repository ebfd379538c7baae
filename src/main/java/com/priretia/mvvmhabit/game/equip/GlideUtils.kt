package com.priretia.mvvmhabit.game.equip

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import java.io.File

object GlideUtils {
    /** Shows an image file, with placeholder showing while it loads and when it cannot be read. */
    @JvmStatic
    fun loadImage(context: Context, file: File, imageView: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(context).load(file).placeholder(placeholder).error(placeholder).into(imageView)
    }
}
