/*
 * Glide loaders that put a URL's bitmap into a BaseViewHolder's ImageView by id, plus Gson helpers
 * for JSON. The first loadImage binds its target to the view itself and resets it when Glide
 * clears the request. The round and error-aware variants use unbound CustomTargets: they set the
 * image through the holder, show errorId on failure and do nothing on clear.
 */
package com.priretia.mvvmhabit.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

fun BaseViewHolder.loadImage(
    context: Context,
    id: Int,
    url: String
) {
    // Loads as a Bitmap into a CustomViewTarget bound to the holder's view, so the view receives
    // the result through setImageBitmap.
    Glide.with(context).asBitmap().load(url)
        .into(object : CustomViewTarget<ImageView, Bitmap>(getView<ImageView>(id)) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // Set through the holder by id, which is the same view the target wraps.
                setImageBitmap(id, resource)
            }

            // Nothing is changed on failure, so the view keeps what it showed before.
            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            // Removes the bitmap from the view when Glide clears the request.
            override fun onResourceCleared(placeholder: Drawable?) {
                view.setImageDrawable(placeholder)
            }
        })
}

fun BaseViewHolder.loadImageRound(
    context: Context,
    id: Int,
    url: String,
    @DrawableRes errorId: Int
) {
    // A border width of 0 gives a plain circular crop with no visible border.
    Glide.with(context).asBitmap().load(url).transform(CropCircleWithBorderTransformation(0, 0)).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            setImageBitmap(id, resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            setImageResource(id, errorId)
        }

        // The target holds no view, so nothing is released here.
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

fun BaseViewHolder.loadImage(context: Context, id: Int, url: String, @DrawableRes errorId: Int) {
    // Same flow as loadImageRound, without the circle crop.
    Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            setImageBitmap(id, resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            setImageResource(id, errorId)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

/**
 * Serialises any object through GsonUtils.
 */
fun Any.toJson() = GsonUtils.toJson(this)
/**
 * Takes a raw Class, so generic types such as List<Foo> cannot be described and are lost to
 * erasure.
 */
fun <T> String.fromJson(clazz: Class<T>): T = GsonUtils.fromJson(this, clazz)
