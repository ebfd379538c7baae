/*
 * Registration screen that signs a user up by phone or by email, depending on NPC.LOGIN_TYPE, and
 * checks the form locally before sending anything through the view model. Each request is tagged
 * with an integer type: 1 for sending a code, 2 for registering and 4 for fetching user info.
 * initServerResponse branches on that tag and may chain the next request. Navigation goes through
 * skipFragmentCallback with integer targets, so those steps do nothing until the host sets it.
 * initFlow wires every listener and builds the area-code popup at its end. A coroutine countdown
 * locks the get-code button after a code is sent.
 */
package com.priretia.main.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.R
import com.priretia.main.databinding.FragmentRegBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.entity.AuthorizationEntity
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.TokenEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.equip.PopupWindowUtil
import com.priretia.mvvmhabit.game.mounts.PopupWindowConvert
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.listener.ResultListener
import com.priretia.mvvmhabit.utils.DialogUtils
import com.priretia.mvvmhabit.utils.EventReport
import com.priretia.mvvmhabit.utils.Toasts
import com.jakewharton.rxbinding2.view.RxView

import io.hkd.util.onClick

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.StringUtils

import org.json.JSONObject

class RegFragment : BaseLF<FragmentRegBinding, MainVm>() {
    /**
     * Tracks whether the password field currently shows plain text; each eye-icon click flips it
     * and swaps the transformation method to match.
     */
    var isShowPwd = false
    /**
     * Same toggle state as isShowPwd, but for the repeat-password field.
     */
    var isShowRepwd = false
    /**
     * Set by the hosting screen; every navigation call uses a safe call, so while this is null the
     * clicks and responses that would navigate do nothing.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    companion object {
        const val TAG = "LoginByCodeFragment"
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_reg
    }

    override fun initFlow(): Int {
        super.initFlow()
        // Must run after super.initFlow() and before the listeners below are attached.
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.RegFragment")
        //登录方式
        if ("Phone" == NPC.LOGIN_TYPE) {
            // Phone mode shows the area-code row and limits input to 11 digits; email mode hides
            // that row and allows up to 100 characters in the same field.
            binding.areaPhone.visibility = View.VISIBLE
            binding.areaEmail.visibility = View.GONE
            binding.etPhoneNum.hint = getString(com.priretia.mvvmhabit.R.string.please_input_phone)
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
            binding.etPhoneNum.filters = filters
            //设置输入格式
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.areaPhone.visibility = View.GONE
            binding.areaEmail.visibility = View.VISIBLE
            binding.etPhoneNum.hint = getString(com.priretia.mvvmhabit.R.string.please_input_email)
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
            binding.etPhoneNum.filters = filters
            // This sets TYPE_CLASS_TEXT with the email variation, as phone mode sets
            // TYPE_CLASS_NUMBER.
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        // Reports a focus event for pageId 100003 with interactionId 1 each time the account field
        // gains focus; losing focus reports nothing.
        binding.etPhoneNum.onFocusChangeListener=object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    val params = JSONObject()
                    params.put("pageId", 100003)
                    params.put("interactionId", 1)
                    EventReport.eventReport(
                        viewModel,
                        mActivity,
                        "2001",
                        params.toString()
                    )
                }
            }

        }
        // throttleFirst lets the first click through and drops any further clicks within the next
        // 2000 ms, so a double tap sends one registration request, not two.
        RxView.clicks(binding.tvLogin)
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Hides any earlier tip and reports interactionId 4 before validating, so the
                // event is sent even when validation then stops the flow.
                binding.tvTip.visibility = View.GONE
                val params = JSONObject()
                params.put("pageId", 100003)
                params.put("interactionId", 4)
                EventReport.eventReport(
                    viewModel,
                    mActivity,
                    "2001",
                    params.toString()
                )
                // Checks run in a fixed order and stop at the first failure with one toast:
                // agreement, account, code, password present, password format, repeat present,
                // repeat equal. Example: an empty code and an empty password show only the code
                // message.
                if (!binding.cbReadAgree.isChecked) {
                    Toasts.show(
                        getString(com.priretia.mvvmhabit.R.string.please_read_and_agree)
                    )
                    return@subscribe
                }
                //判断手机号是否为空
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    // The message follows the login type, so an empty field asks for a phone
                    // number or an email address to match the visible mode.
                    Toasts.show(getString(if ("Phone" == NPC.LOGIN_TYPE) com.priretia.mvvmhabit.R.string.please_input_phone else com.priretia.mvvmhabit.R.string.please_input_email))
                    return@subscribe
                }
                //判断验证码是否为空
                if (StringUtils.isEmpty(binding.etCode.text.toString())) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_code))
                    return@subscribe
                }
                //判断密码是否为空
                if (StringUtils.isEmpty(binding.etPwd.text.toString())) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_pwd))
                    return@subscribe
                }
                //判断密码格式
                if (!CommonUtils.isPwd(binding.etPwd.text.toString())) {
                    // The format rule lives in CommonUtils.isPwd; it runs only after the emptiness
                    // check has passed.
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.pwd_format_tip))
                    return@subscribe
                }
                // An empty repeat field shows the same message as a mismatch, since both use
                // repwd_error.
                if (StringUtils.isEmpty(binding.etRepwd.text.toString())) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.repwd_error))
                    return@subscribe
                }
                //两次密码不一致
                if (binding.etRepwd.text.toString() != binding.etPwd.text.toString()) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.repwd_error))
                    return@subscribe
                }
                // Sends navigation target 101 before the request is queued; the response handler
                // later sends 100 on failure or 102 or 7 on success.
                skipFragmentCallback?.skipTo(101)
                // The phone value is built as area code, one space, then digits; for example "+86"
                // and "13800000000" become "+86 13800000000". The same form is used when sending
                // the code.
                if ("Phone" == NPC.LOGIN_TYPE) {
                    //手机号注册
                    val params = viewModel.setParams(
                        "appId",
                        1,
                        "captcha",
                        binding.etCode.text.toString(),
                        "clientEventTime",
                        Date().time,
                        "phone",
                        binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text,
                        "password",
                        binding.etPwd.text.toString()
                    )
                    // Type 2 routes the reply to the registration branch of initServerResponse.
                    // Both model and model2 receive the same params map.
                    viewModel.addRequest(
                        2, isNeedAuthorization = true, isHeaderAppKey = true,
                        viewModel.model.registerByPhone(params),
                        viewModel.model2.registerByPhone(params)
                    )
                } else {
                    //邮箱注册
                    val params = viewModel.setParams(
                        "appId",
                        1,
                        "captcha",
                        binding.etCode.text.toString(),
                        "clientEventTime",
                        Date().time,
                        "email",
                        binding.etPhoneNum.text.toString(),
                        "password",
                        binding.etPwd.text.toString()
                    )
                    // Email registration also uses type 2, so both modes share one success path.
                    viewModel.addRequest(
                        2, isNeedAuthorization = true, isHeaderAppKey = true,
                        viewModel.model.registerByEmail(params),
                        viewModel.model2.registerByEmail(params)
                    )
                }
            }
        // Reports interactionId 2 on every tap, even when the agreement check or the empty-field
        // check then blocks the request.
        binding.tvGetCode.onClick {
            val params = JSONObject()
            params.put("pageId", 100003)
            params.put("interactionId", 2)
            EventReport.eventReport(
                viewModel,
                mActivity,
                "2001",
                params.toString()
            )
            if (!binding.cbReadAgree.isChecked) {
                Toasts.show(
                    getString(com.priretia.mvvmhabit.R.string.please_read_and_agree)
                )
                return@onClick
            }
            if ("Phone" == NPC.LOGIN_TYPE) {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_phone))
                    return@onClick
                }
                val phone= binding.tvAreaCode.text.toString() + " " +binding.etPhoneNum.text.toString()
                // Type 1 routes a successful reply to countdown(), so the button is locked only
                // after the server accepts the request, not when it is tapped.
                viewModel.addRequest(
                    1, isNeedAuthorization = true, isHeaderAppKey = true,
                    viewModel.model.sendPhoneRegCaptcha(phone),
                    viewModel.model2.sendPhoneRegCaptcha(phone)
                )
            } else {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_email))
                    return@onClick
                }
                val email= binding.etPhoneNum.text.toString()
                viewModel.addRequest(
                    1, isNeedAuthorization = true, isHeaderAppKey = true,
                    viewModel.model.sendEmailRegCaptcha(email),
                    viewModel.model2.sendEmailRegCaptcha(email)
                )
            }
        }
        // Both password fields start masked to match the initial false values of isShowPwd and
        // isShowRepwd.
        binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.ivEyePwd.onClick {
            isShowPwd = !isShowPwd
            if (isShowPwd) {
                binding.ivEyePwd.setImageResource(com.priretia.mvvmhabit.R.drawable.ic_eye_o)
                // HideReturnsTransformationMethod shows the characters as typed; switching back to
                // PasswordTransformationMethod masks them again.
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEyePwd.setImageResource(com.priretia.mvvmhabit.R.drawable.ic_eye_c)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // Reports interactionId 3 when the code field gains focus, in the same way as the account
        // field.
        binding.etCode.onFocusChangeListener=object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    val params = JSONObject()
                    params.put("pageId", 100003)
                    params.put("interactionId", 3)
                    EventReport.eventReport(
                        viewModel,
                        mActivity,
                        "2001",
                        params.toString()
                    )
                }
            }

        }
        binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.ivEyeRepwd.onClick {
            isShowRepwd = !isShowRepwd
            if (isShowRepwd) {
                binding.ivEyeRepwd.setImageResource(com.priretia.mvvmhabit.R.drawable.ic_eye_o)
                binding.etRepwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEyeRepwd.setImageResource(com.priretia.mvvmhabit.R.drawable.ic_eye_c)
                binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // Opens the area-code list built by initPop; choosing an item writes the selected code
        // into tvAreaCode.
        binding.tvAreaCode.onClick {
            showPop()
        }
        // Both agreement links go through openUrl, so a device with no app to view them only logs
        // a warning.
        binding.tvUserAgreement.onClick {
            openUrl(mContext, "https://protocol.example/manage/protocol/WebUserProto_cn.html")
        }
        binding.tvPrivacy.onClick {
            openUrl(
                mContext,
                "https://protocol.example/manage/protocol/WebPrivacyPolicy_cn.html"
            )
        }
        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the clear icon only while the account field has text; clearing it with ivClean
            // fires this watcher again and hides the icon.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etPhoneNum.text.toString().isNotEmpty()) {
                    binding.ivClean.visibility = View.VISIBLE
                } else {
                    binding.ivClean.visibility = View.GONE
                }
            }
        })
        binding.ivClean.onClick {
            binding.etPhoneNum.setText("")
        }
        // The back arrow and the title both send navigation target 0; the exit icon sends -1.
        binding.ivBack.onClick {
            skipFragmentCallback?.skipTo(0)
        }
        binding.tvTitle.onClick {
            skipFragmentCallback?.skipTo(0)
        }
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        // Builds the popup last, so showPop does nothing if it runs before initFlow has finished,
        // because popupWindow is still null.
        initPop()
        return 0
    }

    /**
     * Dispatches on the integer tag passed to addRequest. Success chains further requests: a
     * registered token leads to a type 4 info fetch, and type 3 authorization also leads to type
     * 4.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            when (common._type) {
                //获取验证码
                1 -> {
                    // Starts the resend lock only after a code request succeeds.
                    countdown()
                }
                //登录
                2 -> {
                    // Stores the token first, so the type 4 request that follows can use it. When
                    // hasPassword is 1 the info is fetched without the authorization header;
                    // otherwise the callback gets 100 and then 7.
                    val entity = common.data as TokenEntity
                    //保存token
                    GM.setToken(entity.token)
                    if (entity.hasPassword == 1) {
                        val time = Date().time
                        viewModel.addRequest(
                            4, isNeedAuthorization = false, isHeaderAppKey = true,
                            viewModel.model.getUserInfoByToken(time),
                            viewModel.model2.getUserInfoByToken(time)
                        )
                    } else {
                        skipFragmentCallback?.skipTo(100)
                        skipFragmentCallback?.skipTo(7)
                    }
                }
                //查询信息
                4 -> {
                    // Saves the profile, sets appUserID on the shared interceptor header so later
                    // requests carry it, and records a local entry with the current time and
                    // stored token before navigating with 102.
                    val info = common.data as UserInfoEntity
                    GM.saveUserInfo(info)
                    BaseInterceptor.myHeader.appUserId=info.appUserID
                    val time = Date().time
                    val localInfo =
                        LocalUserInfoEntity(
                            info,
                            time,
                            GM.getToken()
                        )
                    GM.addUserInfo(localInfo)
                    skipFragmentCallback?.skipTo(102)
                }
                //获取授权
                3 -> {
                    // The authorization value is the token type and the access token joined by one
                    // space, then type 4 is requested with authorization enabled.
                    val info = common.data as AuthorizationEntity
                    GM.setAuthorization(
                        info.token_type + " " + info.access_token
                    )
                    val time = Date().time
                    viewModel.addRequest(
                        4, isNeedAuthorization = true, isHeaderAppKey = true,
                        viewModel.model.getUserInfoByToken(time),
                        viewModel.model2.getUserInfoByToken(time)
                    )
                }
            }
        } else if (common.fail()) {
            // Responses tagged 90001 are skipped on both non-success paths: no navigation and no
            // toast. Every other failure sends target 100 and shows the server message.
            if (common._type != 90001) {
                skipFragmentCallback?.skipTo(100)
                // This code also opens a hint dialog; the toast below is still shown after it.
                if ("400105101"==common.code){
                    DialogUtils.showSimpleHintDialog(mActivity,getString(com.priretia.mvvmhabit.R.string.tip),getString(com.priretia.mvvmhabit.R.string.dialog_tip_set_pwd),getString(com.priretia.mvvmhabit.R.string.cancel),getString(com.priretia.mvvmhabit.R.string.confirm),object : ResultListener<Boolean>(){
                        override fun onSuccess(result: Boolean?) {
                            super.onSuccess(result)
                        }
                    })
                }else if("400100102"==common.code||"400100401"==common.code){
                }else if("400100103"==common.code){
                }
                Toasts.show(common.msg)
            }
        } else {
            // Covers responses that are neither success nor fail, handled the same way as a
            // generic failure.
            if (common._type != 90001) {
                skipFragmentCallback?.skipTo(100)
                Toasts.show(common.msg)
            }
        }
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI?): Int {
        return 0
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }

    override fun initArgument(): Int {
        return 0
    }

    private fun initBus() {
    }

    private fun initRequest() {

    }

    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {
    }

    /**
     * Logs the user out, closes the hosting activity, then calls isLoginOrToLogin(true).
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    private fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // EXTRA_APPLICATION_ID passes this app's package name, so a browser may reuse one window
        // for links from this app.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        // With no activity able to handle ACTION_VIEW, startActivity throws
        // ActivityNotFoundException; it is caught and logged, so the tap has no visible effect.
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    /**
     * Created inside the popup's viewCreate callback, so it stays null until the popup view has
     * been built.
     */
    var itemAdapter: AreaItemAdapter? = null
    var popupWindow: PopupWindow? = null
    fun showPop() {
        // Anchors the list below blllAccount with no offset.
        popupWindow?.showAsDropDown(binding.blllAccount, 0, 0)
    }

    private fun initPop() {
        // The convert callback fills the list when the popup view is created: four area-code
        // strings, a new adapter and a click handler.
        popupWindow = PopupWindowUtil.createPopupWindow(activity,
            size = 0,
            view = R.layout.pop_area,
            convert = object : PopupWindowConvert() {
                override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {
                    val view: RecyclerView = viewHolder.getView(R.id.rvItems)
                    itemAdapter = AreaItemAdapter()
                    val data: MutableList<String> = ArrayList()
                    data.add(getString(com.priretia.mvvmhabit.R.string.area_code_86))
                    data.add(getString(com.priretia.mvvmhabit.R.string.area_code_852))
                    data.add(getString(com.priretia.mvvmhabit.R.string.area_code_853))
                    data.add(getString(com.priretia.mvvmhabit.R.string.area_code_886))
                    itemAdapter?.submitList(data)
                    view.adapter = itemAdapter
                    val callbacks: AreaItemAdapter.Callbacks = object : AreaItemAdapter.Callbacks {
                        override fun onItemClicked(item: String, position: Int) {
                            // Kotlin's split with a String argument splits on the literal "|+",
                            // not a regex, and arr[1] is the text after the first one; for example
                            // "Name|+852" gives "852". Every item must contain "|+", or indexing
                            // arr[1] throws.
                            val arr = item.split("|+")
                            binding.tvAreaCode.text = arr[1]
                            // Closes the popup after choosing and refreshes the list, so any
                            // selection state in the adapter is redrawn next time it opens.
                            popupWindow?.dismiss()
                            itemAdapter?.notifyDataSetChanged()
                        }

                        override fun onNavigate(item: String) {

                        }
                    }
                    itemAdapter?.callbacks = callbacks
                }

                override fun onDismiss() {
                }
            }
        )
    }

    /**
     * Holds the only running countdown, so countdown() can cancel it and onDestroy can stop it.
     */
    private var countdownJob: Job? = null

    private fun cancelCountdown(){
        countdownJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so its coroutine stops emitting once the fragment is destroyed.
        cancelCountdown()
    }
    /**
     * Starts a 61-step countdown from 60 to 0, one step per second, so the resend button stays
     * disabled for about 61 seconds. A new call cancels the previous job and waits for it to
     * end before starting, so only one countdown runs at a time.
     */
    private fun countdown() {
        // Captures the old job before replacing the field, so the new coroutine can cancel and
        // await exactly that one.
        val previous = countdownJob
        countdownJob = lifecycleScope.launch {
            // cancelAndJoin lets the old flow's onCompletion run first; it re-enables the button,
            // and the new flow's onStart then disables it again.
            previous?.cancelAndJoin()
            flow {
                // Each value waits one second and is then emitted, so "60" first appears one
                // second after the start and "0" about 61 seconds in.
                for (i in 60 downTo 0) {
                    delay(1000)
                    emit(i.toString())
                }
            }
                .flowOn(Dispatchers.Default)
                .onStart {
                    LogUtils.e("倒计时开始")
                    binding.tvGetCode.isEnabled=false
                }
                .onCompletion {
                    // onCompletion runs on normal end, on cancellation and on error alike, so the
                    // button is restored with the resend text in every case.
                    LogUtils.e("倒计时结束")
                    binding.tvGetCode.text=getString(com.priretia.mvvmhabit.R.string.resend_time)
                    binding.tvGetCode.isEnabled=true
                }
                .catch {
                    // Catches errors thrown upstream of this operator, so a failed countdown logs
                    // instead of crashing; the button is still restored by onCompletion.
                    LogUtils.e("捕获异常")
                }
                .collect {
                    // Shows the remaining seconds through a format string that takes the emitted
                    // count.
                    binding.tvGetCode.text=getString(com.priretia.mvvmhabit.R.string.resend_time_,it)
                }
        }
    }
}
