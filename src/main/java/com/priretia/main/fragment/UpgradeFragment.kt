/*
 * Displays the upgrade page and returns navigation to its host through skipFragmentCallback.
 * initFlow wires three views: the back icon and the title both call skipTo(0), and the exit icon
 * calls skipTo(-1). If no callback is set, these taps do nothing. Server replies are only used to
 * toast the message of a reply that did not succeed. openUrl opens a URL with an ACTION_VIEW
 * intent tagged with this app's package name.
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

import com.priretia.main.databinding.FragmentUpgradeBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts

import io.hkd.util.onClick

class UpgradeFragment :
    BaseLF<FragmentUpgradeBinding, MainVm>() {
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    companion object {
        const val TAG = "UpgradeFragment"
    }

    override fun initFlow() :Int {
        super.initFlow()
        initCube(
            "kXKiHg8pSW4V+bGFmcvtGQ",
            "com.priretia.main.fragment.UpgradeFragment"
        )



        binding.ivBack.onClick {
            skipFragmentCallback?.skipTo(0)
        }

        // The title repeats the back action, so tapping either one gives the host the same index
        // 0.
        binding.tvTitle.onClick {
            skipFragmentCallback?.skipTo(0)
        }

        binding.ivExit.onClick {
            // -1 is a different index from the 0 used by back and title, so the host can tell an
            // exit from a return.
            skipFragmentCallback?.skipTo(-1)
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
    ): Int {
        return com.priretia.main.R.layout.fragment_upgrade
    }

    fun doRequest(
        keyword: String,
        pageNum: Int,
        pageSize: Int
    ){
    }



    override fun initServerResponse(common: CommonResponse<*>) :Int {
        if (common.success()) {
            // Successful responses need no handling on this page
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


    private fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // EXTRA_APPLICATION_ID lets a browser reuse one window for repeated links from this app
        // rather than opening a new one for each.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            // If no activity handles the URI, the ActivityNotFoundException is caught and only a
            // warning is logged, so the fragment keeps running.
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }


    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }
}
