/*
 * Feeds MagicIndicator's CommonNavigator one AssetTextView title per string in partitions, plus an
 * underline indicator. Tapping a title reports its position through callbacks, and an empty list
 * yields no titles.
 */
package com.priretia.mvvmhabit.game.demo

import android.content.Context
import com.blankj.utilcode.util.AdaptScreenUtils
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.view.features.home.AssetTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ItemsIndicatorAdapter(private val partitions: List<String> = ArrayList()) :
    CommonNavigatorAdapter() {
    /**
     * While this is null, title taps are ignored.
     */
    var callbacks: Callbacks? = null

    override fun getCount() = partitions.size

    /**
     * The navigator asks for one view per index below getCount, and each view has 15pt of padding
     * on either side.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView = AssetTextView(context).apply {
        setPadding(
            AdaptScreenUtils.pt2Px(15f),
            0,
            AdaptScreenUtils.pt2Px(15f),
            0
        )
        text = partitions[index]
        // Captures index, so each title reports its own position when tapped.
        setOnClickListener {
            callbacks?.onItemClicked(index)
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        this.mode = 1
        setColors(context.getColor(R.color.primary_color))
        // This offset equals the titles' 15pt side padding, and pt2Px converts it to pixels for
        // the current screen.
        this.xOffset = AdaptScreenUtils.pt2Px(15f).toFloat()
        this.setLineHeight(AdaptScreenUtils.pt2Px(2f).toFloat())
    }

    interface Callbacks {
        fun onItemClicked(index: Int)
    }
}
