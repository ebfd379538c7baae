/*
 * Puts an identity check in front of an action that a subclass defines. On start it requests a
 * captcha for the stored phone or email and runs a resend countdown. The user can either enter the
 * code or switch to a password panel. Every request goes through viewModel.addRequest with a type
 * number, and the reply comes back through initServerResponse: 1 means the captcha was sent, 2
 * means the captcha was checked, and 3 means the password was checked. NPC.LOGIN_TYPE equal to
 * "Phone" selects the phone branches and accountType 2; any other value selects the email branches
 * and accountType 3.
 */
package com.priretia.main.fragment

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.priretia.main.R
import com.priretia.main.databinding.FragmentIdentityAuthBinding
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.data.MyRepository
import com.priretia.mvvmhabit.entity.AuthTokenEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts
import com.priretia.mvvmhabit.view.SatoFormCodeView
import com.jakewharton.rxbinding2.view.RxView
import io.hkd.util.onClick
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.utils.StringUtils

/**
 * Subclasses supply authCodeSuccess and authPwdSuccess. Each hook runs only after a type 2 or type
 * 3 success, once the new token is stored and before exitFrag resets the panels.
 */
abstract class IdentityAuthFragment : BaseLF<FragmentIdentityAuthBinding, MainVm>() {
    companion object {
        const val TAG = "IdentityAuthFragment"
    }

    /**
     * This is sent as "accountType" in every request. initFlow overwrites it before the first
     * request, so the initial 2 holds only until then.
     */
    var accountType: Int = 2
    /**
     * The exit and back handlers use skipTo(-1) to leave this screen. If this is null, those taps
     * only reset the local views.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? =null

    abstract fun authCodeSuccess()

    abstract fun authPwdSuccess()

    override fun initArgument(): Int {
        return 0
    }

    /**
     * The type switch must match the first argument of each addRequest call: 1 comes from
     * sendCaptcha, 2 from codeViewCallback, and 3 from authByPwd. A type with no branch here is
     * ignored.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            when (common._type) {
                1 -> {
                    // A newly sent captcha makes any digits already typed stale, so the code view
                    // is emptied.
                    binding.sfcvCode.clearData()
                }
                2 -> {
                    // This cast assumes a successful type 2 reply carries an AuthTokenEntity. Any
                    // other payload throws ClassCastException here.
                    var tokenEntity = common.data as AuthTokenEntity
                    GM.Usp.put("AuthToken", tokenEntity.authToken, true)
                    // The code has been accepted, so the resend timer is stopped. cancelCountdown
                    // also triggers the flow's onCompletion, which re-enables the resend button.
                    cancelCountdown()
                    authCodeSuccess()
                    exitFrag()
                }
                3 -> {
                    // The password path does not cancel the countdown, so a timer started by
                    // initFlow or a resend keeps running.
                    var tokenEntity = common.data as AuthTokenEntity
                    GM.Usp.put("AuthToken", tokenEntity.authToken, true)
                    authPwdSuccess()
                    exitFrag()
                }
            }
        } else if (common.fail()) {
            if ("400100401" == common.code) {
                // no message is shown for this response code
            } else if ("400100103" == common.code) {
                Toasts.show(getString(com.priretia.mvvmhabit.R.string.no_account))
            } else if ("400100219" == common.code) {
                Toasts.show(getString(com.priretia.mvvmhabit.R.string.phone_had_bind))
            } else {
                Toasts.show(common.msg)
            }
        } else {
            // Reached when the response reports neither success() nor fail().
            Toasts.show(common.msg)
        }
        return 0
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_identity_auth
    }

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }

    override fun initLayoutUpdate(common: CommonUI): Int {
        return 0
    }

    /**
     * Logs out and finishes the host activity before calling isLoginOrToLogin(true).
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    /**
     * Holds only the latest countdown. countdown() replaces this reference without cancelling the
     * old job, so onHiddenChanged cancels first.
     */
    private var countdownJob: Job? = null

    private fun cancelCountdown() {
        countdownJob?.cancel()
    }

    /**
     * Stops the countdown so the flow no longer writes to the view binding after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelCountdown()
    }

    /**
     * The flow emits 61 values, from 60 down to 0, each after a one-second delay, so a full run
     * takes about 61 seconds and the last label shown is "0s". flowOn moves only the delay and
     * emit upstream onto Dispatchers.Default. onStart, onCompletion and collect run in
     * lifecycleScope, which is where they touch the views. The button stays disabled until
     * onCompletion, which runs on normal end and on cancellation, so a resend tap cannot overlap a
     * running countdown.
     */
    private fun countdown() {
        countdownJob = lifecycleScope.launch {
            flow {
                for (i in 60 downTo 0) {
                    delay(1000)
                    emit("$i")
                }
            }.flowOn(Dispatchers.Default).onStart {
                LogUtils.e("倒计时开始")
                binding.tvGetCode.isEnabled = false
            }.onCompletion {
                LogUtils.e("倒计时结束")
                binding.tvGetCode.text = getString(com.priretia.mvvmhabit.R.string.send_again)
                binding.tvGetCode.isEnabled = true
            }
                .catch {
                    LogUtils.e("捕获异常")
                }.collect {
                    binding.tvGetCode.text = "${it}s"
                }
        }
    }

    /**
     * Tracks whether etCode currently shows plain text. ivEye flips it.
     */
    var isShowPwd = false
    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.IdentityAuthFragment")
        // Shows a masked form of the stored phone or email that the captcha goes to.
        binding.tvSendTo.text =
            getString(com.priretia.mvvmhabit.R.string.code_send_to, StringUtils.formatHidePhoneOrEmail(if ("Phone" == NPC.LOGIN_TYPE) GM.getUserInfo().phone else GM.getUserInfo().email))

        if ("Phone" == NPC.LOGIN_TYPE) accountType =
            2 else accountType = 3
        // Opening the screen always sends one captcha and starts the timer, without any tap.
        sendCaptcha()
        countdown()
        binding.tvTitle.text=getString(com.priretia.mvvmhabit.R.string.input_msg_code)

        // Switches to the password panel and sets up the account field for the current login type.
        // Phone input is numeric and capped at 11 characters; email input is capped at 100.
        binding.tvLogin.onClick {
            binding.layoutAuthCode.setVisibility(View.GONE)
            binding.layoutAuthPwd.setVisibility(View.VISIBLE)
            if ("Phone" == NPC.LOGIN_TYPE) {
                binding.areaPhone.visibility = View.VISIBLE
                binding.areaEmail.visibility = View.GONE
                binding.etPhoneNum.hint = getString(com.priretia.mvvmhabit.R.string.please_input_phone)
                val filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(11)
                )
                binding.etPhoneNum.setFilters(filters)
                binding.etPhoneNum.setInputType(InputType.TYPE_CLASS_NUMBER)
                if (GM.getUserInfo() != null && !StringUtils.isEmpty(GM.getUserInfo().phone)) {
                    var phone: String = GM.getUserInfo().phone!!
                    // The stored phone is expected as "<area code> <number>". The area code goes
                    // back into tvAreaCode and the part after the first space fills the field. The
                    // password request rebuilds the same form, joining tvAreaCode and the field with a space.
                    var list = phone.split(" ")
                    // If the stored phone has no space, the area code and field keep their current
                    // contents.
                    if (list.size > 1) {
                        binding.tvAreaCode.text = list.get(0)
                        binding.etPhoneNum.setText(list.get(1))
                    }

                }
                binding.etPhoneNum.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->

                    }
                binding.etCode.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

                }
            } else {
                binding.areaPhone.visibility = View.GONE
                binding.areaEmail.visibility = View.VISIBLE
                binding.etPhoneNum.hint = getString(com.priretia.mvvmhabit.R.string.please_input_email)
                val filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(100)
                )
                binding.etPhoneNum.setFilters(filters)
                binding.etPhoneNum.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                if (GM.getUserInfo() != null && !StringUtils.isEmpty(GM.getUserInfo().email)) {
                    binding.etPhoneNum.setText(GM.getUserInfo().email)
                }
                binding.etPhoneNum.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->

                    }

                binding.etCode.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

                }

            }
        }

        // Leaves the screen and restores tvLogin, blllAccount and the title before exitFrag resets
        // the panels.
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
            binding.tvLogin.visibility = View.VISIBLE
            binding.blllAccount.visibility = View.VISIBLE
            binding.tvTitle.text = getString(com.priretia.mvvmhabit.R.string.input_msg_code)
            exitFrag()
        }

        // Entering the code is routed through codeViewCallback, which sends the type 2 request.
        binding.sfcvCode.setCodeViewCallback(codeViewCallback())
        // Resends to the same stored account. The countdown restarts without being cancelled
        // first; that is only possible because the countdown has already ended, since the button
        // is disabled while it runs.
        binding.tvGetCode.onClick {

            binding.tvSendTo.text =
                getString(com.priretia.mvvmhabit.R.string.code_send_to, StringUtils.formatHidePhoneOrEmail(if ("Phone" == NPC.LOGIN_TYPE) GM.getUserInfo().phone else GM.getUserInfo().email))
            sendCaptcha()
            countdown()
        }

        // throttleFirst passes the first tap and drops any further taps for the next 2000 ms, so a
        // double tap sends one request. etCode holds the password in this panel, and it is checked
        // before the account field.
        RxView.clicks(binding.tvConfirm).throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any?) {
                    binding.tvTip.visibility=View.GONE
                    if (StringUtils.isEmpty(binding.etCode.text.toString())) {
                        Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_pwd))
                    } else if ("Phone" == NPC.LOGIN_TYPE) {
                        if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                            Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_phone))
                        } else {
                            // The account is rebuilt as "<area code> <number>" with one space, the
                            // same form that the tvLogin handler split apart.
                            authByPwd(
                                viewModel.setParams(
                                    "account",
                                    "${binding.tvAreaCode.text} ${binding.etPhoneNum.text}",
                                    "password",
                                    binding.etCode.text.toString(),
                                    "accountType",
                                    accountType
                                )
                            )
                        }
                    } else {
                        // In email mode the account field is sent without an emptiness check.
                        authByPwd(
                            viewModel.setParams(
                                "account",
                                binding.etPhoneNum.text.toString(),
                                "password",
                                binding.etCode.text.toString(),
                                "accountType",
                                accountType
                            )
                        )
                    }
                }
            })

        // The password starts masked and isShowPwd starts false, so the two agree.
        binding.etCode.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.ivEye.onClick {
            isShowPwd = !isShowPwd
            if (isShowPwd) {
                binding.ivEye.setImageResource(com.priretia.mvvmhabit.R.drawable.ic_eye_o)
                binding.etCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEye.setImageResource(com.priretia.mvvmhabit.R.drawable.ic_eye_c)
                binding.etCode.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // ivBack, ivBack2 and tvCancel share one rule. From the code panel they leave through
        // skipTo(-1); from the password panel they only return to the code panel.
        binding.ivBack.onClick {
            if (binding.layoutAuthPwd.getVisibility()== View.GONE) {
                //验证码登录界面，直接关闭
                skipFragmentCallback?.skipTo(-1)
            } else {
                binding.layoutAuthCode.setVisibility(View.VISIBLE)
                binding.layoutAuthPwd.setVisibility(View.GONE)
            }
        }
        binding.ivBack2.onClick {
            if (binding.layoutAuthPwd.getVisibility()== View.GONE) {
                //验证码登录界面，直接关闭
                skipFragmentCallback?.skipTo(-1)
            } else {
                binding.layoutAuthCode.setVisibility(View.VISIBLE)
                binding.layoutAuthPwd.setVisibility(View.GONE)
            }
        }
        binding.tvCancel.onClick {
            if (binding.layoutAuthPwd.getVisibility()== View.GONE) {
                //验证码登录界面，直接关闭
                skipFragmentCallback?.skipTo(-1)
            } else {
                binding.layoutAuthCode.setVisibility(View.VISIBLE)
                binding.layoutAuthPwd.setVisibility(View.GONE)
            }
        }

        initBus()
        return 0
    }

    /**
     * Returns to the code panel and clears both the password text and the entered code digits. It
     * does not hide the fragment; callers that leave also call skipTo or a success hook.
     */
    private fun exitFrag() {
        binding.layoutAuthCode.visibility=View.VISIBLE
        binding.layoutAuthPwd.visibility=View.GONE
        binding.etCode.setText("")
        binding.sfcvCode.clearData()


    }

    private fun initBus() {}

    /**
     * Sends a type 3 request built from the same params through both model and model2, so its
     * reply reaches the type 3 branch of initServerResponse.
     */
    private fun authByPwd(params: Map<String, Any>) {
        viewModel.addRequest(
            3, false, true, (viewModel.model as MyRepository).authByPassword(params),
            (viewModel.model2 as MyRepository).authByPassword(params)
        )
    }

    /**
     * A new callback object is built on each call. Here it is created once, in initFlow.
     */
    fun codeViewCallback(): SatoFormCodeView.CodeViewCallback {
        return object : SatoFormCodeView.CodeViewCallback {
            /**
             * This is called by SatoFormCodeView with the entered code. The account is taken from
             * GM.getUserInfo(), not from any field, so the captcha is checked against the stored phone
             * or email.
             */
            override fun doCheck(code: String?) {
                if ("Phone" == NPC.LOGIN_TYPE) {
                    val params: Map<String, Any> =
                        viewModel.setParams(
                            "account",
                            GM.getUserInfo().phone,
                            "accountType",
                            accountType,
                            "captcha",
                            code
                        )
                    // Type 2 ties the reply to the branch that stores the token and calls
                    // authCodeSuccess.
                    viewModel.addRequest(
                        2,
                        false,
                        true,
                        (viewModel.model as MyRepository).authByCaptcha(params),
                        (viewModel.model2 as MyRepository).authByCaptcha(params)
                    )
                } else {
                    val params: Map<String, Any> =
                        viewModel.setParams(
                            "account",
                            GM.getUserInfo().email,
                            "accountType",
                            accountType,
                            "captcha",
                            code
                        )
                    viewModel.addRequest(
                        2,
                        false,
                        true,
                        (viewModel.model as MyRepository).authByCaptcha(params),
                        (viewModel.model2 as MyRepository).authByCaptcha(params)
                    )
                }

            }
        }
    }

    /**
     * The captcha target is always the stored user's phone or email, not what is typed in
     * etPhoneNum. The reply is type 1, which clears the code view on success.
     */
    fun sendCaptcha() {
        if ("Phone" == NPC.LOGIN_TYPE) {
            val params: Map<String, Any?> =
                viewModel.setParams("account", GM.getUserInfo().phone, "accountType", accountType)
            viewModel.addRequest(
                1,
                false,
                true,
                (viewModel.model as MyRepository).sendAuthCaptcha(params),
                (viewModel.model2 as MyRepository).sendAuthCaptcha(params)
            )
        } else {
            val params: Map<String, Any> =
                viewModel.setParams("account", GM.getUserInfo().email, "accountType", accountType)
            viewModel.addRequest(
                1,
                false,
                true,
                (viewModel.model as MyRepository).sendAuthCaptcha(params),
                (viewModel.model2 as MyRepository).sendAuthCaptcha(params)
            )
        }

    }

    /**
     * Each time the fragment is shown again, it refreshes the masked target, sends a new captcha,
     * and restarts the countdown. It cancels the old countdown first, so only one timer drives the
     * resend button.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding.tvSendTo.text =
                getString(com.priretia.mvvmhabit.R.string.code_send_to, StringUtils.formatHidePhoneOrEmail(if ("Phone" == NPC.LOGIN_TYPE) GM.getUserInfo().phone else GM.getUserInfo().email))
            sendCaptcha()
            cancelCountdown()
            countdown()
        }
    }
}
