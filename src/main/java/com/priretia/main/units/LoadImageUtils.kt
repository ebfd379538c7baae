/*
 * Helpers that load images into ImageViews through Glide, each with its own caching policy, and
 * that produce Bitmaps from a URL or a Drawable. The Glide helpers return at once and fill the
 * view later. getBitmapFromUrl suspends until the download and decode finish.
 */
package com.priretia.main.units

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Glide first shows a thumbnail of the same image at 20% of the target size, then the full image.
 */
private const val SIZE_MULTIPLIER = 0.2f
private const val defaultImage = 0

//加载圆形图片
fun displayCircleImage(imageView: ImageView, url: String) {
    Glide.with(imageView.context)
        .asBitmap()
        .load(url)
        .thumbnail(SIZE_MULTIPLIER)
        .error(defaultImage)
        .transform(CircleCrop())
        .into(imageView)
}

//加载矩形图片
fun displayNormalImage(imageView: ImageView, url: String) {
    Glide.with(imageView.context)
            .load(url)
            .thumbnail(SIZE_MULTIPLIER)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().error(defaultImage))
            .into(imageView)
}

//从缓存中加载图片
fun getImageFromCache(imageView: ImageView, url: String) {
    Glide.with(imageView.context)
            .load(url)
            .onlyRetrieveFromCache(true)
            .into(imageView)
}

/**
 * Bypasses both the memory cache and the disk cache, so every call downloads the image again.
 */
fun getImageNoCache(imageView: ImageView, url: String) {
    Glide.with(imageView.context)
            .load(url)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
}


/**
 * 根据url加载Bitmap
 */
suspend fun getBitmapFromUrl(activity: RxAppCompatActivity, url: String): Bitmap = withContext(activity.lifecycleScope.coroutineContext + Dispatchers.IO) {
    // The block runs on the IO dispatcher, combined with the activity's lifecycleScope context.
    val connection = URL(url).openConnection()
    val bitmap = try {
        // The use block closes the stream. decodeStream returns null when the bytes are not an
        // image.
        connection.getInputStream().use { BitmapFactory.decodeStream(it) }
    } finally {
        (connection as? HttpURLConnection)?.disconnect()
    }
    // Turns a failed decode into an IOException, so callers never receive null.
    bitmap ?: throw IOException("Unable to decode image from $url")
}
/**
 * Drawable转Bitmap
 */
fun drawableToBitmap(drawable : Drawable) : Bitmap{
    // A drawable with no intrinsic size reports -1. The minimum of 1 turns that into a 1x1 bitmap,
    // because createBitmap rejects sizes of 0 or less.
    val width = drawable.intrinsicWidth.coerceAtLeast(1) //获取drawable的宽
    val height = drawable.intrinsicHeight.coerceAtLeast(1)//获取drawable的高
    // A non-opaque drawable needs ARGB_8888 to keep its alpha. An opaque one can use RGB_565,
    // which takes 2 bytes per pixel instead of 4.
    val config = if (drawable.opacity!= PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 //设置图片的颜色质量
    else Bitmap.Config.RGB_565
    val bitmap = Bitmap.createBitmap(width,height,config)
    val canvas = Canvas(bitmap) //创建画布
    // draw only paints inside the drawable's bounds, so the bounds must match the bitmap before
    // drawing.
    drawable.setBounds(0,0,width,height) //参数是左上角和右下角坐标
    drawable.draw(canvas) //将drawable绘制到画布中
    return bitmap
}
