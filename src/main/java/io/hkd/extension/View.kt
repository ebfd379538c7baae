/*
 * Builds 5pt-radius backgrounds and keeps buttons and input fields in step with their state.
 * stateful installs the drawable from createStatefulDrawable on a target view. On each text change
 * it enables the target only while the EditText is non-empty, and recolors the target's text when
 * it is a TextView. focusableDrawable hands its callback a resting drawable at once, then a newly
 * built one on each focus change.
 */
package io.hkd.extension

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.utils.Theme
import com.noober.background.drawable.DrawableCreator

/**
 * The result shows d1 while the view is disabled and d2 while it is enabled.
 */
fun createStatefulDrawable(): Drawable {

    val d1 = DrawableCreator.Builder().setSolidColor(ColorUtils.getColor(R.color.btn_disable_bg_color))
        .setCornersRadius(5f.pt).build()

    val d2 = DrawableCreator.Builder().setSolidColor(ColorUtils.getColor(R.color.btn_enable_bg_color))
        .setCornersRadius(5f.pt).build()

    return DrawableCreator.Builder().setUnEnabledDrawable(d1)
        .setEnabledDrawable(d2)
        .build()
}

fun TextView.updateStatefulTextColor(enabled: Boolean) {
    val enableColor = ColorUtils.getColor(R.color.btn_enable_text_color)
    val disableColor = ColorUtils.getColor(R.color.btn_disable_text_color)
    if (enabled) {
        setTextColor(enableColor)
    } else {
        setTextColor(disableColor)
    }
}

fun EditText.focusableDrawable(
    includePadding: Boolean = false,
    hasStroke: Boolean = false,
    hasSolidColor: Boolean = false,
    callback: (Drawable) -> Unit
) {
    // Chosen once from Theme.isLight when the function runs; the focus listener reuses this value,
    // so a later theme switch does not reach it.
    val lightSolidColor = if (Theme.isLight) ColorUtils.string2Int("#FFF3F3F8")
    else ColorUtils.string2Int("#FF242933")
    val dBuilder = DrawableCreator.Builder()
        .setCornersRadius(5f.pt)
        .setPadding(if (includePadding) 16f.pt else 0f.pt, 0f, 0f, 0f)
    if (hasSolidColor) {
        dBuilder.setSolidColor(lightSolidColor)
    }
    if (hasStroke) {
        dBuilder.setStrokeColor(ColorUtils.getColor(R.color.primary_border_light))
        dBuilder.setStrokeWidth(1f.pt)
    }
    val d = dBuilder.build()
    callback(d)
    // Replaces any earlier focus listener on this EditText. When focused, the stroke uses the
    // primary color whether or not hasStroke is set; on blur, the drawable is rebuilt with the
    // same settings as d.
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            val fd = DrawableCreator.Builder()
                .setStrokeColor(ColorUtils.getColor(R.color.primary_color))
                .setStrokeWidth(1f.pt)
                .setCornersRadius(5f.pt)
                .setPadding(if (includePadding) 16f.pt else 0f.pt, 0f, 0f, 0f)
            if (hasSolidColor) {
                fd.setSolidColor(lightSolidColor)
            }
            callback(fd.build())
        } else {
            val blurBuilder = DrawableCreator.Builder()
                .setCornersRadius(5f.pt)
                .setPadding(if (includePadding) 16f.pt else 0f.pt, 0f, 0f, 0f)
            if (hasSolidColor) {
                blurBuilder.setSolidColor(lightSolidColor)
            }
            if (hasStroke) {
                blurBuilder.setStrokeColor(ColorUtils.getColor(R.color.primary_border_light))
                blurBuilder.setStrokeWidth(1f.pt)
            }
            callback(blurBuilder.build())
        }
    }
}

fun EditText.stateful(targetView: View, callback: (Boolean) -> Unit) {
    // The target keeps its current enabled flag until the first text change; only then does the
    // watcher set it.
    targetView.setBackground(createStatefulDrawable())
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Example: deleting the last character leaves s empty, so callback(false) runs, the
            // target is disabled and a TextView target gets the disabled text color.
            if (s.isNullOrEmpty()) {
                callback.invoke(false)
                targetView.isEnabled = false
            } else {
                callback.invoke(true)
                targetView.isEnabled = true
            }
            if (targetView is TextView) {
                targetView.updateStatefulTextColor(!s.isNullOrEmpty())
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    })
}
