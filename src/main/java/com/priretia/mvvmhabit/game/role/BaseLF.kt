package com.priretia.mvvmhabit.game.role

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.priretia.mvvmhabit.game.GM
import io.hkd.util.onClick

/**
 * Base of the sign-in fragments: BaseF plus the host activity, a main-thread handler, and
 * initLazyFlow, which runs once, the first time the fragment is shown to the user.
 */
abstract class BaseLF<V : ViewDataBinding, VM : BaseVM> : BaseF<V, VM>() {
    lateinit var mActivity: Activity
    lateinit var mContext: Context
    var handler: Handler = Handler(Looper.getMainLooper())
    private var lazyFlowDone = false

    abstract fun initLazyFlow(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as Activity
    }

    override fun initFlow(): Int = 0

    override fun onResume() {
        super.onResume()
        if (!isHidden) lazyFlow()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) lazyFlow()
    }

    private fun lazyFlow() {
        if (lazyFlowDone) return
        lazyFlowDone = true
        initLazyFlow()
    }

    /** True when a user is signed in; otherwise, with isLogin, opens the sign-in screen. */
    fun isLoginOrToLogin(isLogin: Boolean): Boolean {
        if (GM.getUserInfo() != null) return true
        if (isLogin) ARouter.getInstance().build("/app/Login").navigation(mActivity)
        return false
    }

    fun finishPage() {
        mActivity.finish()
    }

    fun onClick(view: View, block: (View) -> Unit) = view.onClick(block)

    /** As BaseA.initCube: what it did is not in this tree and nothing reads a result, so it does nothing. */
    fun initCube(key: String, className: String) {
    }

    fun resetCube(key: String, className: String) {
    }

    /** The host of the sign-in fragments: skipTo(index) moves it to the screen of that index. */
    interface SkipFragmentCallback {
        fun skipTo(index: Int)
        fun loginByFacebook(userId: String, accessToken: String)
        fun loginByGoogle(code: String)
    }

    /** The host of the BLE device dialogs. */
    interface BleFragmentCallback {
        fun dismiss(tag: Int)
        fun doScan(paireDevice: String)
        fun connect(mac: String)
        fun disconnect(mac: String)
    }
}
