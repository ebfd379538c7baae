/*
 * Shows the signed-in account on a BaseLF screen backed by MainVm. initFlow calls initCube with a
 * fixed string and the NoticeFragment class name, then fills tvAccount with the masked phone or
 * email. It also wires the login, exit and back buttons to skipFragmentCallback. onHiddenChanged
 * refreshes the account text each time the fragment becomes visible again. For server responses,
 * success does nothing and any other result shows its message as a toast. clearUserInfo calls
 * GM.logout, finishes the activity and calls isLoginOrToLogin(true).
 */
package com.priretia.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.priretia.main.R
import com.priretia.main.databinding.FragmentCurAccountBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.app.AppApplication
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts
import io.hkd.util.onClick
import me.goldze.mvvmhabit.utils.StringUtils

class CurAccountFragment : BaseLF<FragmentCurAccountBinding, MainVm>() {

    companion object {
        const val TAG = "CurAccountFragment"
    }

    /**
     * Assigned by the host; while it is null, the three click handlers below do nothing.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.NoticeFragment")
        // Any LOGIN_TYPE other than exactly "Phone" falls through to the email branch.
        if (AppApplication.LOGIN_TYPE == "Phone") {
            binding.tvAccount.setText(StringUtils.formatHidePhoneOrEmail(GM.getUserInfo().phone))
        } else {
            binding.tvAccount.setText(StringUtils.formatHidePhoneOrEmail(GM.getUserInfo().email))
        }

        // tvLogin requests target 3, while both ivExit and ivBack request -1.
        binding.tvLogin.onClick { skipFragmentCallback?.skipTo(3) }
        binding.ivExit.onClick { skipFragmentCallback?.skipTo(-1) }
        binding.ivBack.onClick { skipFragmentCallback?.skipTo(-1) }
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI): Int {
        return 0
    }
    override fun initArgument(): Int {
        return 0
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_cur_account
    }

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }

    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            // Only _type 0 is matched, and it is empty, so a successful response has no visible
            // effect.
            when (common._type) {
                0 -> {}
            }
        } else if (common.fail()) {
            Toasts.show(common.msg)
        } else {
            Toasts.show(common.msg)
        }
        return 0
    }

    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment is shown again; the user info is read afresh, since it may
        // have changed while the fragment was hidden.
        if(!hidden){
            if (AppApplication.LOGIN_TYPE == "Phone") {
                binding.tvAccount.setText(StringUtils.formatHidePhoneOrEmail(GM.getUserInfo().phone))
            } else {
                binding.tvAccount.setText(StringUtils.formatHidePhoneOrEmail(GM.getUserInfo().email))
            }
        }
    }
    override fun initLazyFlow(): Int {
        return 0
    }
}
