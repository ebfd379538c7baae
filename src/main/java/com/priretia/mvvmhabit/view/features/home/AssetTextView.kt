/*
 * A tab title for a MagicIndicator common navigator. It is centred and its size comes from a 16pt
 * design value adapted to the screen. It shows the blue assist colour while its page is selected
 * or being entered, and the light assist colour while deselected or being left. Scroll percentage
 * and direction are ignored, so the colour switches at once instead of blending.
 */
package com.priretia.mvvmhabit.view.features.home

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AdaptScreenUtils
import com.priretia.mvvmhabit.R
import com.noober.background.view.BLTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class AssetTextView : BLTextView, IPagerTitleView {

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        setGravity(Gravity.CENTER)
        // The unit is raw pixels because pt2Px has already converted the 16pt design value.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(16f).toFloat())
    }

    override fun onSelected(index: Int, totalCount: Int) {
        active()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        inactive()
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        inactive()
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        active()
    }

    private fun active() {
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.primary_assist_blue
            )
        )
    }

    private fun inactive() {
        setTextColor(ContextCompat.getColor(context, R.color.primary_assist_light))
    }
}
