/*
 * Runs a login screen where the user signs in with a one-time code sent to a phone number or an
 * email, with shortcuts to WeChat, QQ and password login. initFlow picks the phone or email layout
 * from NPC.LOGIN_TYPE, prefills the account from the user info that GM has stored, and wires every
 * click, focus and text listener. Requests are queued on MainVm with a numeric type: 1 sends a
 * code, 2 logs in with a code, and 4 fetches user info. initServerResponse dispatches each reply
 * by that type, so a code login leads to a user-info fetch before the user is saved. Screen
 * changes are requested through skipFragmentCallback.skipTo, and the resend button is locked by a
 * coroutine countdown held in countdownJob.
 */
package com.priretia.main.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.databinding.FragmentLoginByCodeBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.app.AppApplication
import com.priretia.mvvmhabit.data.MyRepository
import com.priretia.mvvmhabit.entity.AuthorizationEntity
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.TokenEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.equip.PopupWindowUtil
import com.priretia.mvvmhabit.game.mounts.PopupWindowConvert
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.role.BaseVM
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.listener.ResultListener
import com.priretia.mvvmhabit.utils.DialogUtils
import com.priretia.mvvmhabit.utils.EventReport
import com.priretia.mvvmhabit.utils.RandomStringGenerator
import com.priretia.mvvmhabit.utils.Toasts
import com.priretia.mvvmhabit.utils.WeChatBridge
import com.jakewharton.rxbinding2.view.RxView
import com.shlogin.sdk.OneKeyLoginManager
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

import io.hkd.util.onClick

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.StringUtils

import org.json.JSONObject

import java.util.Date
import java.util.concurrent.TimeUnit

class LoginByCodeFragment : BaseLF<FragmentLoginByCodeBinding, MainVm> () {
    /**
     * Every skipTo call uses ?., so when no callback is set, taps still send requests but their
     * navigation requests are dropped.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null
    var isShowPwd = false
    /**
     * Built once by initPop at the end of initFlow and shown by showPop; it is null until then.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Handed to Tencent.login as it stands, so it must be assigned before the QQ button is tapped
     * for a QQ result to reach anyone.
     */
    var loginListener: IUiListener? = null
    /**
     * Assigned inside the popup's viewCreate callback rather than here.
     */
    var itemAdapter: AreaItemAdapter? = null
    override fun initLayout(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        // This layout comes from the main module's R, while the strings come from the imported
        // mvvmhabit R.
        return com.priretia.main.R.layout.fragment_login_by_code
    }

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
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
     * Sets up the mode-dependent fields first, then all listeners, and calls initPop last; it
     * returns 0 like the other init hooks.
     */
    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.LoginByCodeFragment")
        // Any LOGIN_TYPE other than exactly "Phone" takes the email branch. The click handlers
        // repeat this check, so they follow the value at the time of the click.
        if (NPC.LOGIN_TYPE == "Phone") {
            binding.areaPhone.visibility = View.VISIBLE
            binding.areaEmail.visibility = View.GONE
            binding.etPhoneNum.hint = getString(R.string.please_input_phone)
            // Assigning filters replaces any set in the layout. The 11-character cap covers only
            // the local number, because the area code is held in tvAreaCode.
            val maxLengthFilter = InputFilter.LengthFilter(11)
            binding.etPhoneNum.filters = arrayOf(maxLengthFilter)
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_NUMBER
            // The field is prefilled only when a user is stored and has a nonempty phone;
            // otherwise it keeps the layout's text.
            if (GM.getUserInfo() != null && !StringUtils.isEmpty(
                    GM.getUserInfo().phone
                )
            ) {
                var pnum = GM.getUserInfo().phone
                // The stored phone is "<area code> <number>", the same shape the request builds
                // from tvAreaCode and etPhoneNum; both parts are put back.
                var list = pnum!!.split(" ")
                // At least two parts are required. "852 12345678" puts "852" in tvAreaCode and
                // "12345678" in the field; "12345678" alone fills nothing; and "852 1234 5678"
                // keeps only "1234".
                if (list != null && list.isNotEmpty() && list.size > 1) {
                    binding.tvAreaCode.text = list[0]
                    binding.etPhoneNum.setText(list[1])
                }
            }
            // The third-party login icons appear only in phone mode; the email branch hides both.
            binding.ivLoginByWechat.visibility = View.VISIBLE
            binding.ivLoginByQq.visibility = View.VISIBLE
        } else {
            binding.areaPhone.visibility = View.GONE
            binding.areaEmail.visibility = View.VISIBLE
            binding.etPhoneNum.hint = getString(R.string.please_input_email)
            val maxLengthFilter = InputFilter.LengthFilter(100)
            binding.etPhoneNum.filters = arrayOf(maxLengthFilter)
            // The text class is combined with the email address variation.
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            if (GM.getUserInfo() != null && !StringUtils.isEmpty(
                    GM.getUserInfo().email
                )
            ) {
                binding.etPhoneNum.setText(GM.getUserInfo().email)
            }
            binding.ivLoginByWechat.visibility = View.GONE
            binding.ivLoginByQq.visibility = View.GONE
        }
        // throttleFirst passes the first tap in each 2-second window and drops the rest, so taps
        // at 0 s, 0.5 s and 2.1 s produce two login attempts.
        RxView.clicks(binding.tvLogin).throttleFirst(2000,
            TimeUnit.MILLISECONDS).subscribe{
            // The checks run in the order agreement, account, then code. Each failure shows a
            // toast and returns before any navigation or request.
            binding.tvTip.visibility = View.GONE
            if (!binding.cbReadAgree.isChecked) {
                Toasts.show(getString(R.string.please_read_and_agree))
                return@subscribe
            }
            if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                Toasts.show(getString(if (NPC.LOGIN_TYPE == "Phone") R.string.please_input_phone else R.string.please_input_email))
                return@subscribe
            }
            if (StringUtils.isEmpty(binding.etCode.text.toString())) {
                Toasts.show(getString(R.string.please_input_code))
                return@subscribe
            }
            // skipTo(101) is called before the request is queued. initServerResponse later calls
            // skipTo(100) on any failure or on a token without a password, and skipTo(102) after
            // the user info is saved.
            skipFragmentCallback?.skipTo(101)
            if (NPC.LOGIN_TYPE == "Phone") {
                // Every interaction reports event "2001" with pageId 100002 and an interactionId:
                // 1 for account focus, 2 for get code, 3 for code focus, 4 for password login, 5
                // for WeChat, 6 for QQ and 8 for login.
                var eventDataJson = JSONObject()
                eventDataJson.put("pageId", 100002)
                eventDataJson.put("interactionId", 8)
                EventReport.eventReport(
                    viewModel as BaseVM, mActivity, "2001", eventDataJson.toString()
                )
                // The params are given as alternating keys and values. The phone value joins the
                // two views with a space, so "86" and "12345678" become "86 12345678", the form
                // the prefill splits apart.
                val params = viewModel.setParams(
                    "appId", 1,
                    "captcha", binding.etCode.text.toString(),
                    "clientEventTime", Date().time,
                    "phone", "${binding.tvAreaCode.text} ${binding.etPhoneNum.text}")
                // initServerResponse matches type 2 to read a TokenEntity. The same params object
                // is passed to both model and model2.
                viewModel.addRequest(
                    2, false, true,
                    viewModel.model.phoneLoginByCaptcha(
                        params
                    ), viewModel.model2.phoneLoginByCaptcha(
                        params
                    )
                )
            } else {
                var eventDataJson = JSONObject()
                eventDataJson.put("pageId", 100002)
                eventDataJson.put("interactionId", 8)
                EventReport.eventReport(
                    viewModel as BaseVM, mActivity, "2001", eventDataJson.toString()
                )
                // The email is sent exactly as typed, with no area code and no trimming.
                val params = viewModel.setParams(
                    "appId", 1,
                    "captcha", binding.etCode.text.toString(),
                    "clientEventTime", Date().time,
                    "email", binding.etPhoneNum.text.toString())
                viewModel.addRequest(
                    2, false, true,
                    viewModel.model.emailLoginByCaptcha(
                        params
                    ), viewModel.model2.emailLoginByCaptcha(
                        params
                    )
                )
            }
        }
        binding.etPhoneNum.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    var eventDataJson = JSONObject()
                    eventDataJson.put("pageId", 100002)
                    eventDataJson.put("interactionId", 1)
                    EventReport.eventReport(
                        viewModel as BaseVM, mActivity, "2001", eventDataJson.toString()
                    )
                }
            }
        }
        // The event is reported before the agreement check, so a tap is counted even when it is
        // then refused.
        binding.tvGetCode.onClick{
            var eventDataJson = JSONObject()
            eventDataJson.put("pageId", 100002)
            eventDataJson.put("interactionId", 2)
            EventReport.eventReport(
                viewModel as BaseVM, mActivity, "2001", eventDataJson.toString()
            )
            if (!binding.cbReadAgree.isChecked) {
                Toasts.show(getString(R.string.please_read_and_agree))
                return@onClick
            }
            if (NPC.LOGIN_TYPE == "Phone") {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(R.string.please_input_phone))
                    return@onClick
                }
                // This builds the same area-code-plus-number string as the login request, so the
                // code goes to the number that later logs in.
                var phone = "${binding.tvAreaCode.text} ${binding.etPhoneNum.text}"
                // initServerResponse has no success branch for type 1, so only failures of this
                // request reach the shared error handling.
                viewModel.addRequest(
                    1, true, true,
                    viewModel.model.sendLoginCaptcha(
                        phone
                    ),
                    viewModel.model2.sendLoginCaptcha(
                        phone
                    )
                )
            } else {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(R.string.please_input_email))
                    return@onClick
                }
                var phone = "${binding.etPhoneNum.text}"
                viewModel.addRequest(
                    1, true, true,
                    viewModel.model.sendEmailLoginCaptcha(
                        phone
                    ),
                    viewModel.model2.sendEmailLoginCaptcha(
                        phone
                    )
                )
            }
            // This line is reached only after a request was queued, because each empty-input check
            // returns first. The countdown starts without waiting for the server's reply.
            countdown()
        }
        binding.etCode.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    var eventDataJson = JSONObject()
                    eventDataJson.put("pageId", 100002)
                    eventDataJson.put("interactionId", 3)
                    EventReport.eventReport(
                        viewModel as BaseVM, mActivity, "2001", eventDataJson.toString()
                    )
                }
            }
        }
        binding.tvAreaCode.onClick {
            showPop()
        }
        binding.tvUserAgreement.onClick {
            openUrl(mContext,"https://docs.example/manage/protocol/WebUserProto_cn.html")

        }
        binding.tvPrivacy.onClick {
            openUrl(mContext,"https://docs.example/manage/protocol/WebPrivacyPolicy_cn.html")
        }
        binding.etPhoneNum.addTextChangedListener(object:TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows the clear icon only while the field has text. Tapping ivClean sets empty text,
            // which runs this handler again and hides the icon.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etPhoneNum.text.toString().length>0){
                    binding.ivClean.visibility = View.VISIBLE
                }else{
                    binding.ivClean.visibility = View.GONE
                }
            }

        })
        binding.ivClean.onClick {
            binding.etPhoneNum.setText("")
        }
        binding.ivExit.onClick {
            // -1 is also requested after every WeChat or QQ attempt, whether or not the app is
            // installed.
            skipFragmentCallback?.skipTo(-1)
        }
        binding.ivLoginByWechat.onClick{
            // Unlike the get-code button, this checks agreement before reporting the event.
            if (!binding.cbReadAgree.isChecked) {
                Toasts.show(getString(R.string.please_read_and_agree))
                return@onClick
            }
            var eventDataJson = JSONObject()
            eventDataJson.put("pageId", 100002)
            eventDataJson.put("interactionId", 5)
            EventReport.eventReport(
                viewModel as BaseVM, mActivity, "2001", eventDataJson.toString()
            )
            var weChatBridge = WeChatBridge(mActivity)
            weChatBridge.WechatInit(AppApplication.APP_SECRET_WEICHAT)
            // The one-key login screen is closed and its listeners removed only when WeChat is
            // installed; skipTo(-1) follows either way.
            if (weChatBridge.IsWechatInstalled()) {
                // The argument is a fresh random 10-character string on each tap.
                weChatBridge.LoginWechat(RandomStringGenerator.generateRandomString(10))
                OneKeyLoginManager.getInstance().finishAuthActivity()
                OneKeyLoginManager.getInstance().removeAllListener()
            } else {
                Log.e("OneKeyLoginConfigUtils", "WeChatBridge:您尚未安装微信，无法登录")
                Toasts.show(getString(R.string.no_wechat_to_login))
            }
            skipFragmentCallback?.skipTo(-1)
        }
        binding.ivLoginByQq.onClick{
            if (!binding.cbReadAgree.isChecked) {
                Toasts.show(getString(R.string.please_read_and_agree))
                return@onClick
            }
            var eventDataJson = JSONObject()
            eventDataJson.put("pageId", 100002)
            eventDataJson.put("interactionId", 6)
            EventReport.eventReport(
                viewModel as BaseVM, mActivity, "2001", eventDataJson.toString()
            )
            // The third argument is the provider authority made from the package name plus
            // ".provider".
            val mTencent = Tencent.createInstance(
                AppApplication.APP_SECRET_QQ,
                context,
                "${mActivity.packageName}.provider"
            )
            if (mTencent.isQQInstalled(context)){
                // A valid session is logged out first, so a login always starts here before
                // the one-key screen is closed.
                if (mTencent.isSessionValid) {
                    mTencent.logout(context)
                }
                if (!mTencent.isSessionValid) {
                    mTencent.login(mActivity, RandomStringGenerator.generateRandomString(10), loginListener)
                }
                OneKeyLoginManager.getInstance().finishAuthActivity()
                OneKeyLoginManager.getInstance().removeAllListener()
            } else {
                Log.e("OneKeyLoginConfigUtils", "Tencent:您尚未安装QQ，无法登录")
                Toasts.show(getString(R.string.no_qq_to_login))
            }
            skipFragmentCallback?.skipTo(-1)
        }
        binding.ivLoginByPwd.onClick{
            var eventDataJson = JSONObject()
            eventDataJson.put("pageId", 100002)
            eventDataJson.put("interactionId", 4)
            EventReport.eventReport(
                viewModel as BaseVM, mActivity, "2001", eventDataJson.toString()
            )
            skipFragmentCallback?.skipTo(1)
        }
        initPop()
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI?): Int {
        return 0
    }

    /**
     * Replies are dispatched by the type given to addRequest. On success, type 2 stores the token,
     * type 3 stores an authorization header and fetches user info, and type 4 saves the user.
     * Failures of type 90001 get no navigation or toast.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            if (common._type == 2) {
                val token = common.getData() as TokenEntity
                GM.setToken(token.token)
                // A null hasPassword, or any value other than 1, takes the else branch, which
                // calls skipTo(100) and then skipTo(7). Only 1 triggers the user-info fetch.
                if (token.hasPassword != null && token.hasPassword == 1) {
                    // The user-info request's only argument is the current time in milliseconds.
                    val params = Date().getTime()
                    viewModel.addRequest(
                        4, false, true,
                        viewModel.model.getUserInfoByToken(
                            params
                        ), viewModel.model2.getUserInfoByToken(
                            params
                        )
                    )
                } else {
                    skipFragmentCallback?.skipTo(100)
                    skipFragmentCallback?.skipTo(7)
                }
            } else if (common._type == 3) {
                val authorizationEntity = common.getData() as AuthorizationEntity
                // The header value is the token type, a space, then the token, so "Bearer" and
                // "abc" give "Bearer abc".
                GM.setAuthorization(authorizationEntity.token_type + " " + authorizationEntity.access_token)
                val params = Date().getTime()
                viewModel.addRequest(
                    4, true, true,
                    viewModel.model.getUserInfoByToken(
                        params
                    ),  viewModel.model2.getUserInfoByToken(
                        params
                    )
                )
            } else if (common._type == 4) {
                val userInfo = common.getData() as UserInfoEntity
                GM.saveUserInfo(userInfo)
                // Stores the user id on the shared interceptor header object as soon as the user
                // info arrives.
                BaseInterceptor.myHeader.setAppUserId(userInfo.appUserID)
                // The local record pairs the user with the save time in milliseconds and with the
                // token GM holds now, which the type 2 branch sets.
                GM.addUserInfo(
                    LocalUserInfoEntity(
                        userInfo,
                        Date().getTime(),
                        GM.getToken()
                    )
                )
                skipFragmentCallback?.skipTo(102)
            }
        } else if (common.fail()) {
            if (common._type != 90001) {
                // Every non-90001 failure calls skipTo(100) and then toasts the server message,
                // including failures of the send-code request.
                skipFragmentCallback?.skipTo(100)
                if ("400105101" == common.getCode()) {
                    // Code "400105101" also shows a confirm dialog whose result goes straight to
                    // the base listener; the toast below still shows.
                    DialogUtils.showSimpleHintDialog(
                        mActivity, getString(R.string.tip),
                        getString(R.string.dialog_tip_set_pwd),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        object : ResultListener<Boolean>() {
                            override fun onSuccess(t: Boolean?) {
                                super.onSuccess(t)
                            }
                        })
                } else if ("400100102" == common.getCode() || "400100401" == common.getCode()) {
                } else if ("400100103" == common.getCode()) {
                }
                Toasts.show(common.getMsg())
            }
        } else if (common._type != 90001) {
            // A reply that is neither success nor fail is handled like a failure, minus the
            // dialog.
            skipFragmentCallback?.skipTo(100)
            Toasts.show(common.getMsg())
        }
        return 0
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10001 with RESULT_OK copies the "AreaCode" extra into tvAreaCode. A null
        // Intent or a missing extra passes null, which a TextView shows as empty text.
        if (10001 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                binding.tvAreaCode.setText(data?.getStringExtra("AreaCode"))
            }
        }
    }

    override fun clearUserInfo() {
        // The order is: GM state is cleared, the host activity is finished, then
        // isLoginOrToLogin(true) runs.
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    private fun openUrl(context: Context, url:String) {
        val uri = Uri.parse(url)
        val intent = Intent("android.intent.action.VIEW", uri)
        // The browser application id extra carries this package name, which lets a browser reuse
        // one tab for this app. When no app handles the VIEW intent, the exception is logged and
        // nothing opens.
        intent.putExtra("com.android.browser.application_id", context.packageName)
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }
    fun showPop() {
        // Does nothing while popupWindow is null. It anchors under blllAccount with no offset.
        popupWindow?.showAsDropDown(binding.blllAccount,0,0)
    }
    private fun initPop() {
        popupWindow = PopupWindowUtil.createPopupWindow(activity, 0, com.priretia.main.R.layout.pop_area, object :
            PopupWindowConvert() {
            override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {
                val rvItems = viewHolder.getView<View>(com.priretia.main.R.id.rvItems) as RecyclerView
                // The list holds four fixed area-code strings, read from resources each time the
                // popup view is created.
                itemAdapter = AreaItemAdapter()
                var list = ArrayList<String>()
                list.add(getString(R.string.area_code_86))
                list.add(getString(R.string.area_code_852))
                list.add(getString(R.string.area_code_853))
                list.add(getString(R.string.area_code_886))
                itemAdapter?.submitList(list)
                rvItems.adapter = itemAdapter
                itemAdapter?.callbacks = (object: AreaItemAdapter.Callbacks {
                    override fun onItemClicked(item: String, position: Int){
                        // Kotlin's String split treats "|+" as literal text, not a regex, so an
                        // item "Name|+852" yields "852" without the plus. An item lacking "|+"
                        // throws an IndexOutOfBoundsException.
                        var value = item.split("|+")[1]
                        binding.tvAreaCode.setText(value)
                        // popupWindow here is viewCreate's parameter, which shadows the field of
                        // the same name.
                        popupWindow?.dismiss()
                        itemAdapter?.notifyDataSetChanged()
                    }

                    override fun onNavigate(item: String){
                    }

                })
            }

            override fun onDismiss() {

            }


        })
    }
    // 用于保存协程引用的变量
    private var countdownJob: kotlinx.coroutines.Job? = null

    /**
     * 取消倒计时
     */
    private fun cancelCountdown() {
        // Does nothing when no countdown was ever started.
        countdownJob?.cancel()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so it no longer updates tvGetCode after destroy.
        cancelCountdown()
    }

    /**
     * Emits 60 down to 0, each value after a 1-second delay, so the label runs through 61 values
     * over about 61 seconds. flowOn moves only the upstream delays and emits to
     * Dispatchers.Default. onStart, onCompletion and collect run in lifecycleScope's context,
     * where the views are changed.
     */
    private fun countdown() {
        countdownJob = lifecycleScope.launch {
            flow {
                (60 downTo 0).forEach {
                    delay(1000)
                    emit(it.toString())
                }
            }.flowOn(Dispatchers.Default)
                .onStart {
                    LogUtils.e("倒计时开始")
                    // The button stays disabled for the whole countdown, so a second get-code tap
                    // cannot start another while one runs.
                    binding.tvGetCode.isEnabled = false
                }
                .onCompletion {
                    LogUtils.e("倒计时结束")
                    binding.tvGetCode.text = getString(R.string.resend_time)
                    binding.tvGetCode.isEnabled = true
                }.catch {
                    LogUtils.e("捕获异常")
                }.collect{
                    binding.tvGetCode.text = getString(R.string.resend_time_, it)
                }
        }
    }
    companion object {
        const val TAG = "LoginByCodeFragment"
    }
}
