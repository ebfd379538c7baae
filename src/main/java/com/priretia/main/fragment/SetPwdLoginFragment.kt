/*
 * Drives a screen where the user enters a new password twice and, once it is accepted, loads and
 * stores the account profile. Throttled submit taps are validated in a fixed order and turned into
 * a type-1 updatePassword request. Replies arrive in initServerResponse keyed by type: type 1
 * queues a type-4 profile request, and type 4 finishes the flow. Progress reaches the host only
 * through skipFragmentCallback codes: 101 on submit, 100 on failure, 102 on completion and -1 on
 * exit.
 */
package com.priretia.main.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.priretia.main.databinding.FragmentSetPwdBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.R.drawable
import com.priretia.mvvmhabit.R.string
import com.priretia.mvvmhabit.data.MyRepository
import com.priretia.mvvmhabit.entity.AuthorizationEntity
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.TokenEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.listener.ResultListener
import com.priretia.mvvmhabit.utils.DialogUtils
import com.priretia.mvvmhabit.utils.Toasts
import com.jakewharton.rxbinding2.view.RxView

import io.hkd.util.onClick

import java.util.Date
import java.util.concurrent.TimeUnit

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.StringUtils

//密码
class SetPwdLoginFragment : BaseLF<FragmentSetPwdBinding, MainVm>() {
    companion object {
        const val TAG: String = "LoginByCodeFragment"
    }
    /**
     * Set by the host; while it is null every skipTo call in this class does nothing, so no
     * progress or exit signal goes out.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null
    /**
     * Starts false to match the masked input set in initFlow; each eye tap flips it, then picks
     * icon and transformation from the new value.
     */
    var isShowPwd: Boolean = false
    var isShowRepwd: Boolean = false

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return com.priretia.main.R.layout.fragment_set_pwd
    }

    /**
     * Opens the URL with ACTION_VIEW, tagging the intent with this app's package as the browser
     * application id; if no activity can handle it, the exception is logged and dropped.
     */
    private fun openUrl(context: Context, url: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        ).apply {
            putExtra(
                Browser.EXTRA_APPLICATION_ID,
                context.packageName
            )
        }
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // No applications can handle it, ignore.
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    private fun initBus() {
    }

    private fun initRequest() {

    }

    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {

    }

    override fun initArgument(): Int {
        return 0
    }

    /**
     * Calls super before any wiring; each handler reads the field text at tap time, not at setup.
     */
    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.SetPwdFragment")
        // throttleFirst keeps the first tap and drops further taps for 2000 ms, e.g. taps at 0,
        // 1500 and 2100 ms run the handler at 0 and 2100 only.
        RxView.clicks(binding.tvLogin).throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                binding.tvTip.visibility = View.GONE
                // Checks stop at the first hit: empty password, isPwd rejection, empty repeat,
                // mismatch. For abc123 and abc124, if isPwd accepts abc123 the mismatch branch
                // shows repwd_error.
                when {
                    StringUtils.isEmpty(binding.etPwd.text.toString()) -> {
                        Toasts.show(getString(string.please_input_pwd))
                    }
                    !CommonUtils.isPwd(binding.etPwd.text.toString()) -> {
                        Toasts.show(getString(string.pwd_format_tip))
                    }
                    StringUtils.isEmpty(binding.etRepwd.text.toString()) -> {
                        Toasts.show(getString(string.repwd_error))
                    }
                    binding.etRepwd.text.toString() != binding.etPwd.text.toString() -> {
                        Toasts.show(getString(string.repwd_error))
                    }
                    else -> {
                        // 101 is sent before the request is queued; a failure reply later sends
                        // 100 and a completed profile load sends 102.
                        skipFragmentCallback?.skipTo(101)
                        // The same params and params2 go to updatePassword on both model and
                        // model2; type 1 routes the reply to the type-1 branch below.
                        var params = viewModel.setParams(
                            "appId", 1,
                            "clientEventTime", Date().time,
                            "password", binding.etPwd.text.toString()
                        )

                        var params2 = viewModel.setParams(
                            "token", GM.getToken())
                        viewModel.addRequest(1, true, true,
                            (viewModel.model as MyRepository).updatePassword(params,params2),
                            (viewModel.model2 as MyRepository).updatePassword(params,params2))
                    }
                }
            }
        binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.ivEyePwd.onClick {
            isShowPwd = !isShowPwd
            if (isShowPwd) {
                binding.ivEyePwd.setImageResource(drawable.ic_eye_o)
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEyePwd.setImageResource(drawable.ic_eye_c)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.ivEyeRepwd.onClick {
            isShowRepwd = !isShowRepwd
            if (isShowRepwd) {
                binding.ivEyeRepwd.setImageResource(drawable.ic_eye_o)
                binding.etRepwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEyeRepwd.setImageResource(drawable.ic_eye_c)
                binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // Exit only signals -1; what happens next is up to the callback.
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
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
     * Dispatches on success, fail or neither; within success, the _type given to addRequest picks
     * the branch, and unlisted types have no effect.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        when {
            common.success() -> {
                when(common._type){
                    1->{//密码更新
                        // The new token is stored before the profile request, and the type-4
                        // branch reads it back through GM.getToken() for the local record.
                        GM.setToken((common.data as TokenEntity).token)
                        val time = Date().time
                        viewModel.addRequest(4, false, true,
                            (viewModel.model as MyRepository).getUserInfoByToken(time),
                            (viewModel.model2 as MyRepository).getUserInfoByToken(time)
                        )
                    }
                    3->{
                        var data = common.data as AuthorizationEntity
                        val time = Date().time
                        viewModel.addRequest(4, true, true,
                            (viewModel.model as MyRepository).getUserInfoByToken(time),
                            (viewModel.model2 as MyRepository).getUserInfoByToken(time)
                        )
                    }
                    4->{
                        var data = common.data as UserInfoEntity
                        // The profile is saved, its appUserID goes into the shared interceptor
                        // header, a local entry with the current time and token is added, and only
                        // then is 102 sent.
                        GM.saveUserInfo(data)
                        BaseInterceptor.myHeader.appUserId = data.appUserID
                        GM.addUserInfo(LocalUserInfoEntity(
                            data,
                            Date().time, GM.getToken()))
                        skipFragmentCallback?.skipTo(102)
                    }
                }
            }
            common.fail() -> {
                // 100 is sent before any code-specific handling, so it goes out on every failure.
                skipFragmentCallback?.skipTo(100)
                // Only 400105101 adds a dialog; the other listed codes do nothing extra, and in
                // every case the server message is toasted afterwards.
                when (common.code) {
                    "400105101" -> {
                        DialogUtils.showSimpleHintDialog(mActivity,
                            getString(string.tip),
                            getString(string.dialog_tip_set_pwd),
                            getString(string.cancel),
                            getString(string.confirm),
                            object : ResultListener<Boolean>() {
                                override fun onSuccess(result: Boolean?) {
                                    super.onSuccess(result)

                                }
                            }
                        )
                    }
                    "400100102",
                    "400100401" -> {

                    }
                    "400100103" -> {

                    }
                }
                Toasts.show(common.msg)
            }
            else -> {
                // Replies that are neither success nor fail are handled like failures: 100, then
                // the message.
                skipFragmentCallback?.skipTo(100)
                Toasts.show(common.msg)
            }
        }
        return 0
    }

    /**
     * Logs out, closes the hosting activity, then calls isLoginOrToLogin(true), in that order.
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

}
