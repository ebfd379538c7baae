/*
 * Shows a two-choice prompt whose buttons only report codes to the host: cancel sends -1 and
 * confirm sends 4 through skipFragmentCallback. Server replies are handled only by toasting the
 * message when a reply is not a success.
 */
package com.priretia.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.priretia.main.databinding.FragmentSetPwdTipBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts

import io.hkd.util.onClick

class SetPwdTipFragment : BaseLF<FragmentSetPwdTipBinding, MainVm>() {
    companion object {
        const val TAG: String = "SetPwdTipFragment"
    }
    /**
     * When null, both button taps do nothing.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return com.priretia.main.R.layout.fragment_set_pwd_tip
    }
    override fun initArgument(): Int {
        return 0
    }

    /**
     * super.initFlow() runs first; the handlers read skipFragmentCallback at tap time, so the host
     * can set it after this runs.
     */
    override fun initFlow(): Int {
        super.initFlow()

        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.SetPwdTipFragment")
        binding.tvCancel.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        binding.tvConfirm.onClick {
            skipFragmentCallback?.skipTo(4)
        }
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI): Int {
        return 0
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    /**
     * A successful reply matches no type and is ignored; fail and any other outcome both just show
     * common.msg.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        when {
            common.success() -> {
                when(common._type){
                }
            }
            common.fail() -> {
                Toasts.show(common.msg)
            }
            else -> {
                Toasts.show(common.msg)
            }
        }
        return 0
    }

    /**
     * Same sequence as the login screen: log out, finish the activity, then
     * isLoginOrToLogin(true).
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }
}
