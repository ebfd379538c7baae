/*
 * Presents the customer-service contact screen. It shows an email address picked by
 * AppApplication.LOGIN_TYPE, copies that address to the clipboard on tap, and opens a WeChat
 * customer-service chat through the WeChat open SDK. initFlow does all the wiring on the binding:
 * texts, visibility and click listeners. The host supplies skipFragmentCallback, and the exit
 * button reports -1 through it. Server responses that are not successes appear as a toast.
 */
package com.priretia.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.priretia.main.R
import com.priretia.main.databinding.FragmentCustomerBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.app.AppApplication
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.hkd.util.onClick
import me.goldze.mvvmhabit.utils.CommonUtils

class CustomerFragment : BaseLF<FragmentCustomerBinding, MainVm>() {

    companion object {
        const val TAG = "NoticeFragment"
    }

    /**
     * Set by the host. Every use goes through ?., so while it is null the exit tap does nothing.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_customer

    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.NoticeFragment")
        // 区别登录类型
        if (AppApplication.LOGIN_TYPE == "Email") {
            // In Email mode every WeChat view becomes GONE, so the WeChat click listeners below
            // can never fire, and the email block is forced VISIBLE.
            binding.tvEmailCusTip.text = "helpdesk@mail.example"
            binding.tvWechatCus.visibility = View.GONE
            binding.ivWechatCus.visibility = View.GONE
            binding.tvWechatCusTip.visibility = View.GONE
            binding.clCusWechat.visibility = View.GONE
            binding.clCusEmail.visibility = View.VISIBLE
        } else {
            // Other login types only change the address text, and visibility stays as the layout
            // defines it.
            binding.tvEmailCusTip.text = "service@company.example"
        }

        binding.ivEmailCus.onClick {
            // Reads the label at tap time, so it copies whichever address the login-type branch
            // set above.
            CommonUtils.copyText(
                context,
                binding.tvEmailCusTip.text.toString(),
                StringUtils.getString(com.priretia.mvvmhabit.R.string.copy_success)
            )
        }

        binding.tvEmailCus.onClick {
            CommonUtils.copyText(
                context,
                binding.tvEmailCusTip.text.toString(),
                StringUtils.getString(com.priretia.mvvmhabit.R.string.copy_success)
            )
        }

        binding.ivWechatCus.onClick {
            launchCustomer()
        }

        binding.tvWechatCus.onClick {
            launchCustomer()
        }

        // Hands -1 to the host callback, or does nothing if none was set.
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

        // A success whose _type matches no branch is ignored, while failures and any other status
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
        // Logs out first, then closes the hosting activity, then calls isLoginOrToLogin(true).
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }



    fun doRequest(
        keyword: String,
        pageNum: Int,
        pageSize: Int
    ) {

    }

    /**
     * 打开微信客服会话。
     */
    fun launchCustomer(): Int {
        // 通过 WXAPIFactory 工厂，获取 IWXAPI 实例
        val api: IWXAPI = WXAPIFactory.createWXAPI(mActivity, AppApplication.APP_SECRET_WEICHAT)
        // 判断当前客户端版本是否支持打开客服会话的功能
        if (api.getWXAppSupportAPI() >= 671090490) {
            // Reached only when the installed WeChat reports a supported API level at or above the
            // threshold. Otherwise no request is sent and the user gets no feedback.
            val req: WXOpenCustomerServiceChat.Req = WXOpenCustomerServiceChat.Req()
            /**
             * 企业ID
             */
            req.corpId = "YOUR_CORP_ID"
            /**
             * 客服链接
             */
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            api.sendReq(req)
        }
        // Returns 0 whether or not the chat request was sent.
        return 0
    }

}
