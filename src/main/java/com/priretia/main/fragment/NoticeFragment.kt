/*
 * Shows a notice screen whose three buttons report a step number to the host through
 * skipFragmentCallback. Cancel sends 4, while confirm and the exit icon both send -1. Listeners
 * are attached in initFlow after the base flow runs. Server responses that are not successes
 * appear as a toast. Clearing user info logs out, finishes the activity and then runs the login
 * check.
 */
package com.priretia.main.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.priretia.main.R
import com.priretia.main.databinding.FragmentNoticeBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts
import io.hkd.util.onClick

class NoticeFragment : BaseLF<FragmentNoticeBinding, MainVm>() {

    companion object {
        const val TAG = "NoticeFragment"
    }

    /**
     * Assigned by the host. While it is null every button tap is a no-op because of the safe
     * calls.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    override fun initVM(): Class<MainVm>? {
        return MainVm::class.java
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_notice

    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.NoticeFragment")

        binding.tvCancel.onClick {
           // Cancel is the only button that sends 4, and the other two share -1.
           skipFragmentCallback?.skipTo(4)
        }

        binding.tvConfirm.onClick {
            skipFragmentCallback?.skipTo(-1)
        }

        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        return 0
    }

    override fun initLayoutUpdate(t: CommonUI): Int {
        return 0
    }

    override fun initArgument(): Int {
        return 0
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    override fun initServerResponse(common: CommonResponse<*>): Int {

        // Successes are ignored because no _type is handled, while failure and any other status
        // both show common.msg as a toast.
        if (common.success()) {
            when (common._type) {

            }
        } else if (common.fail()) {
            Toasts.show(common.msg)
        } else {
            Toasts.show(common.msg)
        }
        return 0
    }

    override fun clearUserInfo() {
        // Same sequence as CustomerFragment: logout, then finish the activity, then
        // isLoginOrToLogin(true).
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    private fun openUrl(context: Context, url: String?) {
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Log.w(
                "URLSpan", "Actvity was not found for intent, $intent"
            )
        }
    }

    fun doRequest(
        keyword: String,
        pageNum: Int,
        pageSize: Int
    ) {

    }

}
