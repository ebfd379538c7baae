/*
 * Feeds a caller-supplied list of BaseF fragments into a ViewPager2, page by page, so the page
 * count and page order follow the list exactly.
 */
package com.priretia.main.adapter.units

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.priretia.mvvmhabit.game.role.BaseF

/**
 * @Description: ViewPager2的Fragment适配器
 */
class ViewPager2FragmentAdapter(
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
    val fragmentList: ArrayList<BaseF<*, *>>
) : FragmentStateAdapter(fragmentManager, lifeCycle) {

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * Returns the already built instance at this position instead of creating a new one; position
     * must be in 0 until fragmentList.size.
     */
    override fun createFragment(position: Int): BaseF<*, *> {
        return fragmentList[position]
    }

}
