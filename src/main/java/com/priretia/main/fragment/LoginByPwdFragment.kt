/*
 * Runs a password login screen in phone or email mode, chosen by NPC.LOGIN_TYPE, and reconfigures
 * the one input field etPhoneNum for either mode. initFlow wires every view: it prefills the field
 * from saved user info, reports focus and tap events, and on a throttled login tap checks the
 * input and queues a login request. initServerResponse then chains the replies: a token (type 2)
 * or an authorization (type 3) starts a user-info request (type 4), and its result is stored
 * before skipTo(102). All screen changes go through the optional skipFragmentCallback as integer
 * codes. An area-code popup, built once by initPop, writes the chosen code into tvAreaCode.
 */
package com.priretia.main.fragment

import android.app.Activity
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
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.databinding.FragmentLoginByPwdBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.R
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
import com.priretia.mvvmhabit.game.role.BaseLF.SkipFragmentCallback
import com.priretia.mvvmhabit.game.role.BaseVM
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.listener.ResultListener
import com.priretia.mvvmhabit.utils.DialogUtils
import com.priretia.mvvmhabit.utils.EventReport
import com.priretia.mvvmhabit.utils.Toasts
import com.jakewharton.rxbinding2.view.RxView

import io.hkd.util.onClick
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.StringUtils

import org.json.JSONObject

class LoginByPwdFragment : BaseLF<FragmentLoginByPwdBinding, MainVm>() {
    /**
     * Starts false, which matches the masked transformation initFlow sets on etCode; each ivEye
     * tap flips it and picks both the icon and the transformation from the new value.
     */
    var isShowPwd = false
    /**
     * Built once by initPop at the end of initFlow; showPop uses a safe call, so it does nothing
     * while this is still null.
     */
    var popupWindow: PopupWindow? = null
    var itemAdapter: AreaItemAdapter? = null
    /**
     * Every navigation code in this class goes through this callback, and each use null-checks it,
     * so with no callback set a login still runs but no screen change is signalled.
     */
    var skipFragmentCallback: SkipFragmentCallback? = null
    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return com.priretia.main.R.layout.fragment_login_by_pwd
    }

    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.priretia.main.fragment.LoginByPwdFragment")
        // Only the exact value "Phone" selects phone mode; any other value, null included, falls
        // through to email mode.
        if ("Phone" == NPC.LOGIN_TYPE) {
            binding.areaPhone.visibility = View.VISIBLE
            binding.areaEmail.visibility = View.GONE
            binding.etPhoneNum.hint = getString(R.string.please_input_phone)
            // The 11-character cap applies to the local number only, since the area code lives in
            // tvAreaCode and is joined on at login time.
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
            binding.etPhoneNum.filters = filters
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_NUMBER
            if (GM.getUserInfo() != null && !StringUtils.isEmpty(GM.getUserInfo().phone)) {
                // stored as "<area code> <number>"
                val phone = GM.getUserInfo().phone!!
                // The part after the first space is shown, and the area code prefix is
                // restored into tvAreaCode.
                val list = phone.split(" ")
                // Only a value with at least two space-separated parts is restored: "AB 123 4"
                // gives area "AB" and field "123" and drops "4", while a value with no space
                // leaves both views unchanged.
                if (list.isNotEmpty() && list.size > 1) {
                    binding.tvAreaCode.text = list[0]
                    binding.etPhoneNum.setText(list[1])
                }
            }

            binding.ivLoginByCodeM.visibility = View.VISIBLE
            binding.ivLoginByCodeE.visibility = View.GONE
            // Each listener reports only when its field gains focus, so every return to a field
            // sends another event; phone mode uses pageId 100001, with interactionId 1 for this
            // field, 2 for etCode, 3 for the login tap and 4 for the register tap.
            binding.etPhoneNum.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val params = JSONObject()
                    params.put("pageId", 100001)
                    params.put("interactionId", 1)
                    EventReport.eventReport(
                        viewModel as BaseVM,
                        mActivity,
                        "2001",
                        params.toString()
                    )
                }
            }
            binding.etCode.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val params = JSONObject()
                    params.put("pageId", 100001)
                    params.put("interactionId", 2)
                    EventReport.eventReport(
                        viewModel as BaseVM,
                        mActivity,
                        "2001",
                        params.toString()
                    )
                }
            }
        } else {
            binding.areaPhone.visibility = View.GONE
            binding.areaEmail.visibility = View.VISIBLE
            binding.etPhoneNum.hint = getString(R.string.please_input_email)
            // Email mode mirrors the phone branch with a 100-character cap, the saved email as
            // prefill, the other code-login icon, and pageId 100005 with the same interaction ids.
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
            binding.etPhoneNum.filters = filters
            // TYPE_TEXT_VARIATION_EMAIL_ADDRESS is set together with TYPE_CLASS_TEXT.
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            if (GM.getUserInfo() != null && !StringUtils.isEmpty(GM.getUserInfo().email)) {
                binding.etPhoneNum.setText(GM.getUserInfo().email)
            }

            binding.ivLoginByCodeM.visibility = View.GONE
            binding.ivLoginByCodeE.visibility = View.VISIBLE
            binding.etPhoneNum.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val params = JSONObject()
                    params.put("pageId", 100005)
                    params.put("interactionId", 1)
                    EventReport.eventReport(
                        viewModel as BaseVM,
                        mActivity,
                        "2001",
                        params.toString()
                    )
                }
            }
            binding.etCode.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val params = JSONObject()
                    params.put("pageId", 100005)
                    params.put("interactionId", 2)
                    EventReport.eventReport(
                        viewModel as BaseVM,
                        mActivity,
                        "2001",
                        params.toString()
                    )
                }
            }
        }
        // throttleFirst passes the first tap and drops any further taps for the next 2000 ms, so a
        // quick double tap sends one login request.
        RxView.clicks(binding.tvLogin).throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(Consumer<Any> {
                // The checks run in a fixed order: the previous tip is hidden, then the agreement
                // box is checked, then etCode must hold a password; each failure shows a toast and
                // stops before anything is sent.
                binding.tvTip.visibility = View.GONE
                if (!binding.cbReadAgree.isChecked) {
                    Toasts.show(getString(R.string.please_read_and_agree))
                    return@Consumer
                }
                if (StringUtils.isEmpty(binding.etCode.text.toString())) {
                    Toasts.show(getString(R.string.please_input_pwd))
                    return@Consumer
                }


                // Code 101 is sent before the phone-number check below, so an empty phone undoes
                // it with 100; on failure, initServerResponse sends 100 to undo it.
                if (skipFragmentCallback != null) {
                    skipFragmentCallback!!.skipTo(101)
                }
                if ("Phone" == NPC.LOGIN_TYPE) {
                    //电话密码登录
                    var params = JSONObject()
                    params.put("pageId", 100001)
                    params.put("interactionId", 3)
                    EventReport.eventReport(
                        viewModel as BaseVM,
                        mActivity,
                        "2001",
                        params.toString()
                    )
                    // Only phone mode checks for an empty account; email mode sends whatever
                    // etPhoneNum holds, even empty text.
                    if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                        skipFragmentCallback?.skipTo(100)
                        Toasts.show(getString(R.string.please_input_phone))
                        return@Consumer
                    }
                    // Keys and values alternate in the arguments. The phone value joins tvAreaCode
                    // and the number with one space, e.g. "AB" and "123" give "AB 123", which is
                    // the shape initFlow splits when it prefills.
                    var map: Map<String, Any>? = viewModel.setParams(
                        "appId",
                        1,
                        "password",
                        binding.etCode.text.toString(),
                        "clientEventTime",
                        Date().time,
                        "phone",
                        binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text.toString()
                    )
                    // The first argument 2 is the value the when in initServerResponse treats as a
                    // token login result; model and model2 each get a call built from the same
                    // map.
                    viewModel.addRequest(
                        2,
                        true,
                        true,
                        (viewModel.model as MyRepository?)!!.phoneLoginByPassword(map),
                        (viewModel.model2 as MyRepository?)!!.phoneLoginByPassword(map)
                    )
                } else {
                    //邮箱密码登录
                    var params = JSONObject()
                    params.put("pageId", 100005)
                    params.put("interactionId", 3)
                    EventReport.eventReport(
                        viewModel as BaseVM,
                        mActivity,
                        "2001",
                        params.toString()
                    )
                    // Same parameter shape as the phone request, except the raw email text goes
                    // under "email" in place of the joined phone value.
                    var map: Map<String, Any>? = viewModel.setParams(
                        "appId",
                        1,
                        "password",
                        binding.etCode.text.toString(),
                        "clientEventTime",
                        Date().time,
                        "email",
                        binding.etPhoneNum.text.toString()
                    )
                    viewModel.addRequest(
                        2,
                        true,
                        true,
                        (viewModel.model as MyRepository?)!!.emailLoginByPassword(map),
                        (viewModel.model2 as MyRepository?)!!.emailLoginByPassword(map)
                    )
                }
            })
        // The field starts masked, which matches isShowPwd = false.
        binding.etCode!!.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.ivEye!!.onClick {
            isShowPwd = !isShowPwd
            if (isShowPwd) {
                binding.ivEye!!.setImageResource(R.drawable.ic_eye_o)
                // HideReturnsTransformationMethod shows the password as plain text; the else
                // branch puts the dot masking back.
                binding.etCode!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivEye!!.setImageResource(R.drawable.ic_eye_c)
                binding.etCode!!.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        binding.tvAreaCode.onClick {
            showPop()
        }
        binding.tvUserAgreement.onClick {
            openUrl(mContext,"https://protocol.example/manage/protocol/WebUserProto_cn.html")
        }
        binding.tvPrivacy.onClick {
            openUrl(mContext,"https://protocol.example/manage/protocol/WebPrivacyPolicy_cn.html")
        }
        // Only afterTextChanged acts: ivClean shows whenever etPhoneNum holds text, so clearing
        // through ivClean also hides the icon by way of this watcher.
        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (binding.etPhoneNum.text.toString().isNotEmpty()) {
                    binding.ivClean!!.visibility = View.VISIBLE
                } else {
                    binding.ivClean!!.visibility = View.GONE
                }
            }
        })
        binding.ivClean.onClick {
            //清空用户名
            binding.etPhoneNum.setText("")
        }
        // The navigation code is sent before the event report, and the report is still sent when
        // no callback is set.
        binding.tvReg.onClick {
            if (skipFragmentCallback != null) {
                //跳到注册主页
                skipFragmentCallback!!.skipTo(2)
            }
            if ("Phone" == NPC.LOGIN_TYPE) {
                var params = JSONObject()
                params.put("pageId", 100001)
                params.put("interactionId", 4)
                EventReport.eventReport(
                    viewModel as BaseVM,
                    mActivity,
                    "2001",
                    params.toString()
                )
            } else {
                var params = JSONObject()
                params.put("pageId", 100005)
                params.put("interactionId", 4)
                EventReport.eventReport(
                    viewModel as BaseVM,
                    mActivity,
                    "2001",
                    params.toString()
                )
            }
        }
        // tvForget, ivExit and the two code-login icons only forward fixed codes (6, -1, 0 and 0)
        // through the callback; initFlow makes just one of the two code-login icons visible,
        // depending on login mode.
        binding.tvForget.onClick {
            if (skipFragmentCallback != null) {
                skipFragmentCallback!!.skipTo(6)
            }
        }

        binding.ivExit.onClick {
            if (skipFragmentCallback != null) {
                skipFragmentCallback!!.skipTo(-1)
            }
        }

        binding.ivLoginByCodeM.onClick {
            if (skipFragmentCallback != null) {
                skipFragmentCallback!!.skipTo(0)
            }
        }

        binding.ivLoginByCodeE.onClick {
            if (skipFragmentCallback != null) {
                skipFragmentCallback!!.skipTo(0)
            }
        }
        // The area popup is built last, after every listener is in place.
        initPop()
        return 0
    }


    companion object {
        const val TAG = "LoginByPwdFragment"
    }

    /**
     *  统一在这里处理网络数据事件
     */
    override fun initServerResponse(commonResponse: CommonResponse<*>): Int {
        // Three outcomes are handled: success() dispatches on _type, while fail() and any other
        // state both send skipTo(100) and toast msg, unless _type is 90001, in which case nothing
        // is shown or sent.
        if (commonResponse.success()) {
            when (commonResponse._type) {
                // A token from either password login is stored, and a type-4 request stamped with
                // the current time follows at once.
                2 -> {
                    //电话登录或邮箱登录
                    val tokenEntity = commonResponse.data as TokenEntity
                    GM.setToken(tokenEntity.token)
                    //获取用户信息
                    val timestamp = Date().time
                    viewModel.addRequest(
                        4,
                        false,
                        true,
                        (viewModel.model as MyRepository?)!!.getUserInfoByToken(timestamp),
                        (viewModel.model2 as MyRepository?)!!.getUserInfoByToken(timestamp)
                    )
                }
                // Type 4 ends both chains. The entity is saved, its appUserID is set on
                // BaseInterceptor's shared header, and a local record pairs it with the current
                // timestamp and the stored token; only then is skipTo(102) signalled.
                4 -> {
                    val userInfoEntity = commonResponse.data as UserInfoEntity
                    GM.saveUserInfo(userInfoEntity)
                    val appUserID = userInfoEntity.appUserID
                    BaseInterceptor.myHeader.setAppUserId(appUserID)
                    val timestamp = Date().time
                    GM.addUserInfo(
                        LocalUserInfoEntity(
                            userInfoEntity,
                            timestamp,
                            GM.getToken()
                        )
                    )
                    if (skipFragmentCallback != null) {
                        skipFragmentCallback!!.skipTo(102)
                    }
                }
                3 -> {
                    val authEntity = commonResponse.data as AuthorizationEntity
                    // The authorization string joins token_type and access_token with one space,
                    // e.g. "Bearer" and "xyz" give "Bearer xyz"; unlike the type-2 path, the
                    // type-4 request that follows passes true as its second argument.
                    GM.setAuthorization(authEntity.token_type + " " + authEntity.access_token)
                    val timestamp = Date().time
                    viewModel.addRequest(
                        4,
                        true,
                        true,
                        (viewModel.model as MyRepository?)!!.getUserInfoByToken(timestamp),
                        (viewModel.model2 as MyRepository?)!!.getUserInfoByToken(timestamp)
                    )
                }
            }
        } else if (commonResponse.fail()) {
            if (commonResponse._type != 90001) {
                if (skipFragmentCallback != null) {
                    skipFragmentCallback!!.skipTo(100)
                }
                // For code "400105101" a hint dialog opens, and the toast after this chain is
                // still shown, so the user sees both.
                if ("400105101" == commonResponse.code) {
                    DialogUtils.showSimpleHintDialog(mActivity,
                        getString(R.string.tip),
                        getString(R.string.dialog_tip_set_pwd),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        object : ResultListener<Boolean>() {
                            override fun onSuccess(result: Boolean?) {
                                super.onSuccess(result)
                            }
                        })
                } else if ("400100102" == commonResponse.code || "400100401" == commonResponse.code) {

                } else if ("400100103" == commonResponse.code) {

                }
                Toasts.show(commonResponse.msg)
            }
        } else {
            if (commonResponse._type != 90001) {
                if (skipFragmentCallback != null) {
                    skipFragmentCallback!!.skipTo(100)
                }
                Toasts.show(commonResponse.msg)
            }
        }
        return 0
    }

    override fun clearUserInfo() {
        GM.logout()
        // finish() only schedules the activity's end, so isLoginOrToLogin(true) still runs on this
        // fragment after it.
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 10001 that ended with RESULT_OK is used; the "AreaCode"
        // extra replaces tvAreaCode, and a missing extra or null data leaves that text empty.
        if (10001 == requestCode && Activity.RESULT_OK == resultCode) {
            binding.tvAreaCode.text = data?.getStringExtra("AreaCode")
        }
    }

    private fun openUrl(context: Context, url: String) {
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // EXTRA_APPLICATION_ID tags the intent with this package so a browser can reuse one window
        // for links from this app.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // When no app can open the link, the failure is only logged and the user sees nothing.
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    fun showPop(){
        // The popup opens below blllAccount with zero offsets, even though tvAreaCode is the view
        // tapped to open it.
        popupWindow?.showAsDropDown(binding.blllAccount,0,0)
    }

    private fun initPop() {
        // Each viewCreate call puts a fresh AreaItemAdapter into itemAdapter and fills it with
        // four area code strings in a fixed order.
        popupWindow = PopupWindowUtil.createPopupWindow(activity, 0, com.priretia.main.R.layout.pop_area, object : PopupWindowConvert() {
            override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {
                val rv = viewHolder.getView<RecyclerView>(com.priretia.main.R.id.rvItems)
                itemAdapter = AreaItemAdapter()
                val data = ArrayList<String>()
                data.add(getString(R.string.area_code_86))
                data.add(getString(R.string.area_code_852))
                data.add(getString(R.string.area_code_853))
                data.add(getString(R.string.area_code_886))
                itemAdapter?.submitList(data)
                rv.adapter = itemAdapter
                itemAdapter?.callbacks = ( object : AreaItemAdapter.Callbacks {
                    override fun onItemClicked(item: String, position: Int) {
                        // Kotlin's String overload of split treats "|+" as a literal two-character
                        // delimiter, not a regex, and the text after it becomes the area code,
                        // e.g. "A|+1" gives "1"; so every list entry needs that delimiter with the
                        // code after it.
                        val area = item.split("|+")
                        binding.tvAreaCode.text = area[1]
                        // popupWindow here is the viewCreate parameter, which shadows the field of
                        // the same name.
                        popupWindow?.dismiss()
                        itemAdapter?.notifyDataSetChanged()
                    }

                    override fun onNavigate(item: String) {

                    }
                })
            }

            override fun onDismiss() {
            }
        })
    }

    private fun initBus() {}

    private fun initRequest() {}

    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {}

    /**
     * These base hooks have no work to do here and return 0, as initFlow and initServerResponse
     * do.
     */
    override fun initArgument(): Int {
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI?): Int {
        return 0
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    override fun initVM(): Class<MainVm> {
        // Returns MainVm's class, which matches the fragment's generic view-model type.
        return MainVm::class.java
    }
}
