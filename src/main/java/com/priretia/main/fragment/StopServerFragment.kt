/*
 * Shows a stopped-server notice and polls the server status until it comes back. initFlow wires
 * the exit and wait buttons, installs a main-looper handler whose callback calls doRequest, and
 * sends the first request. While isStopServer is true, each successful type-1 reply schedules
 * another request 30 seconds later. Otherwise the reply asks skipFragmentCallback to move to index
 * 0. Unsuccessful replies only show their message as a toast.
 */
package com.priretia.main.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import com.priretia.main.databinding.FragmentStopServerBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.entity.ServerStatusEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts

import io.hkd.util.onClick

import me.goldze.mvvmhabit.utils.StringUtils

class StopServerFragment :
    BaseLF<FragmentStopServerBinding, MainVm>() {
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null


    var serverStatusEntity:ServerStatusEntity? = null
    companion object {
        const val TAG = "StopServerFragment"
    }
    override fun initFlow() :Int {
        super.initFlow()
        initCube(
            "kXKiHg8pSW4V+bGFmcvtGQ",
            "com.priretia.main.fragment.UpgradeFragment"
        )

        binding.tvExit.onClick {
            finishPage()
        }

        binding.tvWait.onClick {
            Toasts.show(getString(com.priretia.mvvmhabit.R.string.wait_start_server_notice))
            // Requests at once instead of waiting for the next delayed message, and each reply
            // that still reports a stopped server queues its own follow-up.
            doRequest()
        }

        // Polls the server status again whenever a delayed message arrives
        handler = Handler(Looper.getMainLooper()) {
            doRequest()
            // Returning false lets the Handler's own handleMessage run after this callback.
            false
        }
        doRequest()

        // A null serverStatusEntity sets the title to null, which shows as empty. A null or empty
        // noticeContent leaves the content view with its layout text, and any other value is
        // rendered as HTML.
        binding.tvTitle.text = serverStatusEntity?.noticeTitle
        if (!StringUtils.isEmpty(serverStatusEntity?.noticeContent)){
            binding.tvContent.text = Html.fromHtml(serverStatusEntity?.noticeContent)
        }
        return 0
    }

    override fun initLazyFlow() :Int {
        return 0
    }


    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int  {
        return com.priretia.main.R.layout.fragment_stop_server
    }

    fun doRequest(){
        // The 1 passed here is the same value initServerResponse compares with _type, which keeps
        // other replies out of the polling logic.
        viewModel.addRequest(
            1, false, true, viewModel.model.stopServerStatus(), viewModel.model2.stopServerStatus()
        )
    }


    override fun initServerResponse(common: CommonResponse<*>) :Int {
        if (common.success()) {
            if (common._type == 1) {
                val data = common.data as ServerStatusEntity

                if (data.isStopServer == true) {
                    // The message content is ignored by the callback, so each stopped reply leads
                    // to exactly one more doRequest about 30000 ms later.
                    handler.sendEmptyMessageDelayed(0,30000L)
                } else {
                    // Both false and null isStopServer land here, and no further message is
                    // queued, so polling ends. If no callback is set, nothing else happens.
                    skipFragmentCallback?.skipTo(0)
                }

            }
        }else if (common.fail()){
            Toasts.show(common.msg)
        }else{
            Toasts.show(common.msg)
        }
        return 0
    }
    override fun initVM(): Class<MainVm>? {
        return MainVm::class.java
    }

    override fun initArgument() :Int {
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI) :Int {
        return  0
    }

    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }
}
