/*
 * Sets a new password from two matching entries, then chains server responses: a successful update
 * stores the returned token and requests the user profile, and the profile reply is saved locally
 * before navigating on. The tvLogin click handler validates input and sends request type 2 through
 * the view model, and results come back into initServerResponse, which branches on the request
 * type (2, 3 or 4). All navigation goes through skipFragmentCallback, so the host must set it
 * before clicks or responses arrive. Two flags track whether each password field currently shows
 * plain text.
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
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.data.MyRepository
import com.priretia.mvvmhabit.entity.AuthorizationEntity
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.TokenEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts
import com.jakewharton.rxbinding2.view.RxView
import io.hkd.util.onClick
import java.util.Date
import java.util.concurrent.TimeUnit
import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.StringUtils

class SetPwdFragment : BaseLF<FragmentSetPwdBinding, MainVm>() {
    companion object {
        const val TAG = "LoginByCodeFragment"
    }

    /**
     * Set by the host; while it is null every skipTo call below is skipped by the safe call
     * without error.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    override fun initVM() = MainVm::class.java
    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = com.priretia.main.R.layout.fragment_set_pwd

    override fun initArgument() = 0
    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.SetPwdFragment")
        // throttleFirst(2000 ms) lets the first tap through and drops the rest for two seconds, so
        // taps at 0 ms and 1500 ms send one request, while a tap at 2100 ms sends a second.
        RxView.clicks(binding.tvLogin).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe {

            binding.tvTip.visibility = View.GONE
            // Checks run in order and stop at the first failure with a toast: empty password,
            // format rejected by CommonUtils.isPwd, empty confirmation, then mismatch; the last
            // two share one message.
            if (StringUtils.isEmpty(binding.etPwd.text.toString())) {
                Toasts.show(getString(R.string.please_input_pwd))
                return@subscribe
            } else {
                if (!CommonUtils.isPwd(binding.etPwd.text.toString())) { //密码格式错误
                    Toasts.show(getString(R.string.pwd_format_tip))
                    return@subscribe
                }
            }
            if (StringUtils.isEmpty(binding.etRepwd.text.toString())) {
                Toasts.show(getString(R.string.repwd_error))
                return@subscribe
            }
            if (binding.etRepwd.text.toString() != binding.etPwd.text.toString()) {
                Toasts.show(getString(R.string.repwd_error))
                return@subscribe
            }
            //修改密码
            if ("Phone" == NPC.LOGIN_TYPE) {
                // A LOGIN_TYPE of exactly "Phone" sends the stored phone with accountType 2; any
                // other value sends the stored email with accountType 3, both with the auth token
                // read from GM.Usp under "AuthToken".
                val map = viewModel!!.setParams(
                    "account", GM.getUserInfo().phone,
                    "accountType", 2,
                    "authToken", GM.Usp.getString("AuthToken"),
                    "password", binding.etPwd.text.toString()
                )
                // Type 2 is the key initServerResponse matches for this reply; the same params map
                // is passed to the update call on both model and model2.
                viewModel!!.addRequest(2,false,true, (viewModel!!.model as MyRepository).updatePasswordByAuthToken(map),(viewModel!!.model2 as MyRepository).updatePasswordByAuthToken(map))
            } else {
                val map = viewModel!!.setParams(
                    "account", GM.getUserInfo().email,
                    "accountType", 3,
                    "authToken", GM.Usp.getString("AuthToken"),
                    "password", binding.etPwd.text.toString()
                )
                viewModel!!.addRequest(2,false,true, (viewModel!!.model as MyRepository).updatePasswordByAuthToken(map),(viewModel!!.model2 as MyRepository).updatePasswordByAuthToken(map))
            }
        }
        // Both fields start masked to match the false flags, so the first eye tap reveals the
        // text.
        binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        onClick(binding.ivEyePwd) {
            // HideReturnsTransformationMethod shows the text plainly; the icon and transformation
            // are switched together so they stay in step with the flag.
            isShowPwd = !isShowPwd
            if (isShowPwd) {
                binding.ivEyePwd.setImageResource(R.drawable.ic_eye_o)
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEyePwd.setImageResource(R.drawable.ic_eye_c)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
        onClick(binding.ivEyeRepwd) {
            isShowRepwd = !isShowRepwd
            if (isShowRepwd) {
                binding.ivEyeRepwd.setImageResource(R.drawable.ic_eye_o)
                binding.etRepwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEyeRepwd.setImageResource(R.drawable.ic_eye_c)
                binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        onClick(binding.ivExit){
            skipFragmentCallback?.skipTo(-1)
        }
        return 0
    }

    /**
     * Start false to match the masked fields set in initFlow; only the eye handlers change them.
     */
    var isShowPwd = false
    var isShowRepwd = false

    private fun initBus() {

    }

    private fun initRequest() {

    }

    override fun initLayoutUpdate(common: CommonUI):Int {
        return 0
    }

    override fun initLazyFlow() = 0

    /**
     * Returns 0 on every path; success branches on the request type, and every other outcome
     * navigates with 100 and shows the server message.
     */
    override fun initServerResponse(common: CommonResponse<*>):Int {
        if (common.success()) {
            when (common._type) {
                2 -> {
                    // The new token is stored before the profile request is queued.
                    GM.setToken((common.data as TokenEntity).token)
                    // Current epoch milliseconds, passed identically to both getUserInfoByToken
                    // calls.
                    val mis = Date().time
                    (viewModel as MainVm).addRequest(
                        4,false,true,
                        (viewModel!!.model as MyRepository).getUserInfoByToken(mis),
                        (viewModel!!.model2!! as MyRepository).getUserInfoByToken(mis),
                    )
                    // Fields are cleared and skipTo(-1) runs right after queuing the type 4
                    // request, without waiting for its reply.
                    binding.etPwd.setText("")
                    binding.etRepwd.setText("")
                    skipFragmentCallback?.skipTo(-1)
                }
                // Queues the same type 4 profile request, but with true as the second argument
                // instead of false.
                3 -> {
                    common.data as AuthorizationEntity
                    val mis = Date().time
                    (viewModel as MainVm).addRequest(
                        4,true,true,
                        (viewModel!!.model as MyRepository).getUserInfoByToken(mis),
                        (viewModel!!.model2!! as MyRepository).getUserInfoByToken(mis),
                    )
                }
                // Saves the profile, sets the app user id on the shared header, records a local
                // entry with the current time and token, then navigates with 102 and shows
                // success.
                4 -> {
                    val entity =
                        common.data as UserInfoEntity
                    GM.saveUserInfo(entity)
                    BaseInterceptor.myHeader.setAppUserId(entity.appUserID)
                    val mis = Date().time
                    GM.addUserInfo(LocalUserInfoEntity(entity, mis, GM.getToken()))
                    skipFragmentCallback?.skipTo(102)
                    Toasts.show(R.string.op_success)
                }

            }
        } else if (common.fail()) {
            // Navigation with 100 happens before the message is shown.
            skipFragmentCallback?.skipTo(100)
            when (common.code) {
                "400105101",
                "400100102",
                "400100401",
                -> {
                }
                "400100103" -> {
                }
            }
            Toasts.show(common.msg)
        } else {
            // Handles any reply that is neither success nor fail the same way as a failure.
            skipFragmentCallback?.skipTo(100)
            Toasts.show(common.msg)
        }
        return 0
    }


    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {

    }

    /**
     * Logs out, finishes the host activity, then calls isLoginOrToLogin(true), in that order.
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    private fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Passing the package name as EXTRA_APPLICATION_ID lets a browser reuse one window for
        // links from this app.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A missing handler is only logged; no exception reaches the caller.
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }


}
