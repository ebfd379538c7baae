/*
 * A minimal DemoVm screen on BaseA: it inflates activity_demo and sets the navigation title to the
 * home-page string during initFlow. Every other setup and response hook answers 0, and clearing
 * user info simply finishes the activity.
 */
package com.priretia.mvvmhabit.game.demo

import android.os.Bundle
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.databinding.ActivityDemoBinding
import com.priretia.mvvmhabit.game.role.BaseA
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI

class DemoActivity : BaseA<ActivityDemoBinding, DemoVm>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Substitutes an empty Bundle for a missing saved state, so the base class never gets
        // null.
        super.onCreate(savedInstanceState ?: Bundle())
    }

    override fun initVM() = DemoVm::class.java

    override fun initLayout(savedInstanceState: Bundle) = R.layout.activity_demo

    override fun initArgument() = 0

    override fun onResume() {
        super.onResume()

    }

    override fun initFlow() = setNaviTitle(-1, resources.getString(R.string.home_page)).let { 0 }

    override fun initLayoutUpdate(common: CommonUI) = 0

    override fun initServerResponse(common: CommonResponse<*>) = 0

    override fun clearUserInfo() {
        finish()
    }
}
