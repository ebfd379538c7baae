/*
 * Hosts three tabs in one frame. A RecyclerView of NavItems drives the switching, and each tab
 * index owns one slot in mFragments. setFragments hides every slot, then creates and adds that
 * tab's fragment on first use or shows the existing one. initFlow shows tab 0 before initTab wires
 * the adapter. On restore, the slots are rebuilt from the fragment manager's own fragments, and
 * the tab index is read back under FRAGMENT_ID.
 */
package com.priretia.mvvmhabit.game.demo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.databinding.ActivityDemoMainBinding
import com.priretia.mvvmhabit.game.role.BaseA
import com.priretia.mvvmhabit.game.role.BaseF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.view.features.home.NavItem
import com.priretia.mvvmhabit.view.features.main.NavItemAdapter

class DemoMainActivity : BaseA<ActivityDemoMainBinding, DemoVm>() {
    private lateinit var navItemAdapter: NavItemAdapter
    /**
     * Slot i belongs to tab i. It stays null until that tab is first shown, and only setFragments
     * or restore fill it.
     */
    private val mFragments = arrayOfNulls<BaseF<*, *>>(3)
    companion object {
        private const val TAG = "DemoActivity"
        const val FRAGMENT_ID = "fragment_id"
    }

    /**
     * Index of the visible tab, used both as the slot index and as the index into items.
     */
    private var currentIndex = 0
    /**
     * Each NavItem's last argument equals its list position and its slot index, so three items
     * match three slots.
     */
    private val items =
            listOf(
                NavItem(
                    R.drawable.icon_close,
                    R.drawable.icon_close,
                    R.drawable.icon_close,
                    "1",
                    0
                ),
                NavItem(
                    R.drawable.icon_close,
                    R.drawable.icon_close,
                    R.drawable.icon_close,
                    "2",
                    1
                ),
                NavItem(
                    R.drawable.icon_close,
                    R.drawable.icon_close,
                    R.drawable.icon_close,
                    "3",
                    2
                ),
            )

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The system re-creates the tabs' fragments itself on restore: each takes its tab's place
        // again by its class, and the first tab's fragment that initFlow added beside a restored
        // one is removed.
        val added = mFragments[0]
        // Empties every slot so that only fragments found in the manager can fill them.
        mFragments.fill(null)
        // Comparing by identity keeps the freshly added first-tab fragment from claiming slot 0.
        supportFragmentManager.fragments.filter { it !== added }.forEach {
            when (it) {
                is DemoFragment -> mFragments[0] = it
                is Demo2Fragment -> mFragments[1] = it
                is Demo3Fragment -> mFragments[2] = it
            }
        }
        // With no restored DemoFragment, the added one stays in slot 0; otherwise the duplicate is
        // removed.
        if (mFragments[0] == null) mFragments[0] = added
        else supportFragmentManager.beginTransaction().remove(added as Fragment).commitAllowingStateLoss()
        // getInt yields 0 when the key is absent, so restore falls back to the first tab.
        val position = savedInstanceState.getInt(FRAGMENT_ID)
        currentIndex = position
        // Reads navItemAdapter, so initTab must already have run; an index outside 0..2 throws
        // here.
        navItemAdapter.selectedItem = items[currentIndex]
        setFragments(currentIndex)
    }

    override fun initVM() = DemoVm::class.java

    override fun initLayout(savedInstanceState: Bundle?) = R.layout.activity_demo_main

    override fun initArgument() = 0

    /**
     * Order matters: the first fragment is added before the adapter exists, and initTab then marks
     * the first item selected to match. The function returns 0.
     */
    override fun initFlow() = setFragments(0).also { initTab() }.let { refresh().let { 0 } }

    override fun initLayoutUpdate(common: CommonUI) = 0

    /**
     * Every path yields 0, whether or not the response succeeded.
     */
    override fun initServerResponse(common: CommonResponse<*>) =
        if (common.success()) {
            when (common._type) {
                else -> 0
            }
        } else 0

    override fun clearUserInfo() {
        finish()
    }

    private fun initTab() {
        navItemAdapter = NavItemAdapter()
        binding.homeNavRv.apply {
            adapter = navItemAdapter
        }
        navItemAdapter.submitList(items)
        navItemAdapter.callbacks = object : NavItemAdapter.Callbacks {
            override fun onItemClicked(item: NavItem, position: Int) {
                // Tapping the already selected tab does nothing, so the same fragment is not
                // hidden and shown again.
                if (item != navItemAdapter.selectedItem) {
                    navItemAdapter.selectedItem = item
                    currentIndex = position
                    setFragments(currentIndex)
                }
            }

            override fun onNavigate(item: NavItem?) {
                if (item != null) {
                    // An item missing from items gives -1, so setFragments hides everything and
                    // matches no branch.
                    val index = items.indexOf(item)
                    currentIndex = index
                    setFragments(currentIndex)
                }
            }
        }
        // Preselects the first tab to agree with the fragment that initFlow already showed.
        navItemAdapter.selectedItem = items.first()
    }

    private fun refresh() {

    }

    /**
     * For example, moving from tab 0 to tab 1 for the first time hides DemoFragment, then creates
     * Demo2Fragment and adds it into frameLayout. Any index other than 0 to 2 only hides.
     */
    private fun setFragments(index: Int) {
        hideFragments()
        when(index) {
            0 -> mFragments[0].let {
                if (it == null) {
                    mFragments[0] = DemoFragment()
                    addFragment(R.id.frameLayout, mFragments[0] as Fragment, "Demo")
                } else {
                    showFragment(it as Fragment)
                }
            }

            1 -> mFragments[1].let {
                if (it == null) {
                    mFragments[1] = Demo2Fragment()
                    addFragment(R.id.frameLayout, mFragments[1] as Fragment, "Demo")
                } else {
                    showFragment(it as Fragment)
                }
            }

            2 -> mFragments[2].let {
                if (it == null) {
                    mFragments[2] = Demo3Fragment()
                    addFragment(R.id.frameLayout, mFragments[2] as Fragment, "Demo")
                } else {
                    showFragment(it as Fragment)
                }
            }
        }
    }

    /**
     * Hides every slot that is non-null, including the one about to be shown again.
     */
    private fun hideFragments() {
        for (i in mFragments.indices) {
            if (mFragments[i] != null) hideFragment(mFragments[i] as Fragment)
        }
    }
}
