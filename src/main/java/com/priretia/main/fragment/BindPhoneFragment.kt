/*
 * Runs the bind-account screen, where a phone number or email is verified by a code and then tied
 * to an account, in two steps shown in the same layout. initFlow sets up the input for phone or
 * email mode from NPC.LOGIN_TYPE and wires the clicks. A send click issues request type 1 and
 * starts the resend countdown; a full code typed into sfcvCode issues request type 2.
 * initServerResponse receives each result by its type: a sent code reveals the code-entry views,
 * and a verified code stores the token and may fetch the user info as type 4. skipFragmentCallback
 * carries every move to another screen, and tmpToken and loginType go out with every send and
 * verify request.
 */
package com.priretia.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.R
import com.priretia.main.databinding.FragmentBindPhoneBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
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
import com.priretia.mvvmhabit.utils.Toasts
import com.priretia.mvvmhabit.view.SatoFormCodeView

import io.hkd.util.onClick

import java.util.Date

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
import me.goldze.mvvmhabit.utils.StringUtils

class BindPhoneFragment : BaseLF<FragmentBindPhoneBinding, MainVm>() {

    var isShowPwd = false

    /**
     * Sent as the "loginType" parameter in every send and verify request; nothing in this fragment
     * changes it from 0.
     */
    var loginType = 0

    /**
     * The running resend timer; countdown replaces it and onDestroy cancels it.
     */
    private var countdownJob: Job? = null

    /**
     * Built once in initPop; until then showPop does nothing.
     */
    var popupWindow: PopupWindow? = null

    var itemAdapter: AreaItemAdapter? = null

    /**
     * Every screen change goes through this; while it is null those calls are skipped by the safe
     * call and the user stays here.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? =  null

    /**
     * Sent with every send-code and verify request to tie them to the same bind attempt; nothing
     * in this fragment assigns it.
     */
    var tmpToken = ""

    companion object {
        const val TAG = "BindPhoneFragment"
    }

    override fun initArgument() = 0

    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }

    override fun initLayout(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_bind_phone
    }

    /**
     * initPop runs at the end, so the area-code popup exists only after this has finished.
     */
    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ","com.priretia.main.fragment.LoginByQuickFragment")

        // An invisible tvLogin means the code-entry step is showing, so back returns to the
        // account-entry views and title; on the account step back leaves through skipTo(0).
        binding.ivBack.onClick {
            if(binding.tvLogin.visibility == View.GONE) {
                binding.tvLogin.visibility = View.VISIBLE
                binding.blllAccount.visibility = View.VISIBLE
                binding.tvSendTo.visibility = View.GONE
                binding.tvGetCode.visibility = View.GONE
                binding.sfcvCode.visibility = View.GONE
                binding.tvTitle.text = getString(com.priretia.mvvmhabit.R.string.bind_account)
            } else {
                skipFragmentCallback?.skipTo(0)
            }
        }

        // "Phone".equals with the constant first gives false for a null LOGIN_TYPE, so any value
        // other than "Phone" selects email mode.
        if("Phone".equals(NPC.LOGIN_TYPE)) {
            binding.areaPhone.visibility = View.VISIBLE
            binding.areaEmail.visibility = View.GONE
            binding.etPhoneNum.hint = getString(com.priretia.mvvmhabit.R.string.please_input_phone)
            // Phone mode allows at most 11 digits, and the area code stays separate in tvAreaCode.
            var filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
            binding.etPhoneNum.filters = filters
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_NUMBER;
            if(GM.getUserInfo() != null
                && !StringUtils.isEmpty(GM.getUserInfo().phone)) {
                val phone = GM.getUserInfo().phone!!
                // The stored phone has the form "<area code> <number>", the same format built in
                // the send and verify requests. The part before the first space goes back into
                // tvAreaCode and the part after it into the field. A value with no space leaves
                // the field empty.
                val list = phone.split(" ")
                if(list.isNotEmpty() && list.size > 1) {
                    binding.tvAreaCode.text = list[0]
                    binding.etPhoneNum.setText(list[1])
                }
            }
        } else {
            // Email mode reuses etPhoneNum as the address field, with a 100-character limit and
            // the email keyboard.
            binding.areaPhone.visibility = View.GONE
            binding.areaEmail.visibility = View.VISIBLE
            binding.etPhoneNum.hint = getString(com.priretia.mvvmhabit.R.string.please_input_email)
            var filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
            binding.etPhoneNum.filters = filters
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            if(GM.getUserInfo() != null
                && !StringUtils.isEmpty(GM.getUserInfo().email)) {
                binding.etPhoneNum.setText(GM.getUserInfo().email)
            }
        }

        // First send: checks that the field is not empty, sends the code, starts the countdown and
        // changes the title. The code-entry views appear only when the type 1 response succeeds,
        // but the countdown starts at once.
        binding.tvLogin.onClick {
            if("Phone".equals(NPC.LOGIN_TYPE)) {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_phone))
                    return@onClick
                }
                binding.tvSendTo.text = getString(
                    com.priretia.mvvmhabit.R.string.code_send_to,
                    binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text.toString()
                )
                // The phone is sent as "<area code> <number>" with a single space, the same form
                // used to verify and the one split when a saved phone is restored.
                val params = viewModel.setParams(
                    "tmpToken",tmpToken,
                    "phone",
                    binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text.toString(),
                    "loginType",loginType
                )
                // The type 1 passed here is the _type that initServerResponse uses to pick the
                // branch for this reply.
                viewModel.addRequest(
                    1,false,true,
                    viewModel.model.sendPhoneBindAcc(params),
                    viewModel.model2.sendPhoneBindAcc(params)
                )
            } else {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_email))
                    return@onClick
                }
                binding.tvSendTo.text = getString(
                    com.priretia.mvvmhabit.R.string.code_send_to,
                    binding.etPhoneNum.text.toString()
                )
                val params = viewModel.setParams(
                    "tmpToken",tmpToken,
                    "email",binding.etPhoneNum.text.toString(),
                    "loginType",loginType
                )
                viewModel.addRequest(
                    1,false,true,
                    viewModel.model.sendEmailBindAcc(params),
                    viewModel.model2.sendEmailBindAcc(params)
                )
            }

            // Placed after the request in both branches; an empty field has already returned, so
            // no countdown starts then.
            countdown()
            binding.tvTitle.text = getString(com.priretia.mvvmhabit.R.string.input_msg_code)
        }

        // Leaves through skipTo(-1) and resets the views to the account-entry step, so the screen
        // starts fresh if it is shown again.
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
            binding.tvLogin.visibility = View.VISIBLE
            binding.blllAccount.visibility = View.VISIBLE
            binding.tvSendTo.visibility = View.GONE
            binding.tvGetCode.visibility = View.GONE
            binding.sfcvCode.visibility = View.GONE
            binding.tvTitle.text = getString(com.priretia.mvvmhabit.R.string.bind_account)
        }

        // doCheck is called once the code view holds a full code, with no button press; it sends
        // the same phone or email as the send step plus the code, as request type 2.
        binding.sfcvCode.setCodeViewCallback(object : SatoFormCodeView.CodeViewCallback {
            override fun doCheck(code: String?) {
                // 完成输入
                if("Phone".equals(NPC.LOGIN_TYPE)) {
                    val params = viewModel.setParams(
                        "tmpToken",tmpToken,
                        "loginType",loginType,
                        "phone",binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text.toString(),
                        "verifyCode",code
                    )
                    viewModel.addRequest(
                        2,false,true,
                        viewModel.model.registerPhoneBind(params),
                        viewModel.model2.registerPhoneBind(params)
                    )
                } else {
                    val params = viewModel.setParams(
                        "tmpToken",tmpToken,
                        "loginType",loginType,
                        "email",binding.etPhoneNum.text.toString(),
                        "verifyCode",code
                    )
                    viewModel.addRequest(
                        2,false,true,
                        viewModel.model.registerEmailBind(params),
                        viewModel.model2.registerEmailBind(params)
                    )
                }
            }
        })
        // Opens the area-code list under the account block; picking an entry rewrites tvAreaCode.
        binding.tvAreaCode.onClick {
            showPop()
        }
        // Resend on the code-entry step: the same checks and request as tvLogin without the title
        // change. countdown disables this view until the timer ends, which prevents a double send.
        binding.tvGetCode.onClick {
            if("Phone".equals(NPC.LOGIN_TYPE)) {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_phone))
                    return@onClick
                }
                binding.tvSendTo.text = getString(
                    com.priretia.mvvmhabit.R.string.code_send_to,
                    binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text.toString()
                )
                val params = viewModel.setParams(
                    "tmpToken",tmpToken,
                    "phone",
                    binding.tvAreaCode.text.toString() + " " + binding.etPhoneNum.text.toString(),
                    "loginType",loginType
                )
                viewModel.addRequest(
                    1,false,true,
                    viewModel.model.sendPhoneBindAcc(params),
                    viewModel.model2.sendPhoneBindAcc(params)
                )
            } else {
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_input_email))
                    return@onClick
                }
                binding.tvSendTo.text = getString(
                    com.priretia.mvvmhabit.R.string.code_send_to,
                    binding.etPhoneNum.text.toString()
                )
                val params = viewModel.setParams(
                    "tmpToken",tmpToken,
                    "email",binding.etPhoneNum.text.toString(),
                    "loginType",loginType
                )
                viewModel.addRequest(
                    1,false,true,
                    viewModel.model.sendEmailBindAcc(params),
                    viewModel.model2.sendEmailBindAcc(params)
                )
            }
            countdown()
        }

        // The popup is built here, ahead of any showPop call a tap on tvAreaCode can make.
        initPop()
        initBus()
        return 0
    }

    /**
     * Branches on the _type given to addRequest: 1 for a sent code, 2 for a verified bind, 4 for
     * the fetched user info.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        when (common.success()) {
            true -> {
                when (common._type) {
                    // The code went out, so the account views are hidden and the code view, target
                    // label and resend button are shown; ivBack later reverses this.
                    1-> {
                        binding.tvLogin.visibility = View.GONE
                        binding.blllAccount.visibility = View.GONE
                        binding.sfcvCode.visibility = View.VISIBLE
                        binding.tvSendTo.visibility = View.VISIBLE
                        binding.tvGetCode.visibility = View.VISIBLE
                    }
                    // The verify reply carries a TokenEntity. The token is stored first because
                    // the user-info request that may follow is made with it.
                    2 -> {
                        var tokenBean = common.data as TokenEntity
                        GM.setToken(tokenBean.token)
                        // With hasPassword 1 the current time in milliseconds goes with a
                        // user-info request as type 4; any other value goes to skipTo(100) and
                        // then skipTo(7), in that order.
                        if (tokenBean.hasPassword == 1) {
                            var currentTime = Date().time
                            viewModel.addRequest(4,false,true,
                                viewModel.model.getUserInfoByToken(currentTime),viewModel.model2.getUserInfoByToken(currentTime))
                        } else {
                            skipFragmentCallback?.skipTo(100)
                            skipFragmentCallback?.skipTo(7)
                        }
                    }
                    // Stores the user info, puts its appUserID into the shared request header,
                    // then records a local entry with the current time and the token stored in
                    // type 2, before skipTo(102).
                    4 -> {
                        var item = common.data as UserInfoEntity
                        GM.saveUserInfo(item)
                        BaseInterceptor.myHeader.setAppUserId(item.appUserID);
                        var currentTime = Date().time
                        GM.addUserInfo(LocalUserInfoEntity(item,currentTime,GM.getToken()))
                        skipFragmentCallback?.skipTo(102)
                    }
                }
            }
            // Both failure paths call skipTo(100) before any message is shown.
            false -> {
                if (common.fail()) {
                    skipFragmentCallback?.skipTo(100)
                    // Error codes are compared as strings against common.code; a code not listed
                    // here shows the server's msg.
                    if("400105101".equals(common.code)) {
                        DialogUtils.showSimpleHintDialog(mActivity,getString(com.priretia.mvvmhabit.R.string.tip),
                            getString(com.priretia.mvvmhabit.R.string.dialog_tip_set_pwd),getString(com.priretia.mvvmhabit.R.string.cancel),
                            getString(com.priretia.mvvmhabit.R.string.confirm),object : ResultListener<Boolean>() {
                                override fun onSuccess(result: Boolean?) {
                                    super.onSuccess(result)
                                }
                            })
                    }else if("400100102".equals(common.code)
                        || "400100401".equals(common.code)
                        ||"400100103".equals(common.code)){
                    }
                    else if("400100103".equals(common.code)){
                        Toasts.show(getString(com.priretia.mvvmhabit.R.string.no_account))
                    } else if("400100219".equals(common.code)) {
                        Toasts.show(getString(com.priretia.mvvmhabit.R.string.phone_had_bind))
                    } else {
                        Toasts.show(common.msg)
                    }
                } else {
                    // A response that is neither success nor fail() still shows the server
                    // message.
                    skipFragmentCallback?.skipTo(100)
                    Toasts.show(common.msg)
                }
            }
        }
        return 0
    }

    /**
     * Order matters: the stored login is cleared before the host activity finishes, and
     * isLoginOrToLogin(true) runs last.
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }


    private fun initRequest() {

    }

    override fun initLazyFlow(): Int {

        return 0
    }

    /**
     * Anchored under blllAccount with no offset; nothing happens while popupWindow is still null.
     */
    fun showPop() {
        popupWindow?.showAsDropDown(
            binding.blllAccount,
            0, 0
        );
    }

    /**
     * Fills the popup list with four area-code string resources; choosing one sets tvAreaCode and
     * closes the popup.
     */
    private fun initPop() {

        popupWindow = PopupWindowUtil.createPopupWindow(
            activity, 0, R.layout.pop_area,
            object: PopupWindowConvert(){
                override fun viewCreate(
                    viewHolder: BaseViewHolder,
                    popupWindow: PopupWindow?
                ) {
                    val recyclerView  = viewHolder.getView<RecyclerView>(R.id.rvItems)
                    itemAdapter = AreaItemAdapter()
                    var list  = ArrayList<String>()
                    list.add(getString(com.priretia.mvvmhabit.R.string.area_code_86))
                    list.add(getString(com.priretia.mvvmhabit.R.string.area_code_852))
                    list.add(getString(com.priretia.mvvmhabit.R.string.area_code_853))
                    list.add(getString(com.priretia.mvvmhabit.R.string.area_code_886))
                    itemAdapter?.submitList(list)
                    recyclerView.adapter = itemAdapter
                    itemAdapter?.callbacks = (object : AreaItemAdapter.Callbacks {
                        override fun onNavigate(item: String) {

                        }
                        override fun onItemClicked(item: String, position: Int) {
                            // Kotlin's split with a String argument cuts on the literal two
                            // characters "|+", not a regex; each entry must contain them, or
                            // reading res[1] throws, and the part after them becomes the area
                            // code.
                            val res =  item.split("|+")
                            val areaCode = res[1]
                            binding.tvAreaCode.text = areaCode
                            popupWindow?.dismiss()
                            itemAdapter?.notifyDataSetChanged()
                        }
                    })
                }

                override fun onDismiss() {

                }

            })
    }

    override fun initLayoutUpdate(common: CommonUI?): Int {

        return 0
    }


    /**
     * Request code 10001 with RESULT_OK copies the "AreaCode" extra into tvAreaCode; a null Intent
     * or a missing extra sets null text, which shows as empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(10001 == requestCode && Activity.RESULT_OK == resultCode) {
            binding.tvAreaCode.text = data?.getStringExtra("AreaCode")
        }
    }
    /**
     * 取消倒计时
     */
    private fun cancelCountdown() {
        // Cancels without waiting; the flow's onCompletion then re-enables tvGetCode.
        countdownJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it does not keep writing to the views after the fragment is gone.
        cancelCountdown()
    }

    /**
     * 倒计时
     */
    private fun countdown() {
        // The old job is kept so the new coroutine can cancel it and wait for it; without this,
        // two timers would both write to tvGetCode.
        val previousJob = countdownJob
        countdownJob = lifecycleScope.launch {
            previousJob?.cancelAndJoin()
            flow {
                // Counts 60 down to 0 with a one-second delay before each value, so there are 61
                // ticks: "60s" shows after one second and "0s" after about 61 seconds.
                for(i in 60 downTo 0) {
                    delay(1000) // 延迟
                    emit(i.toString()) // 返回发送结果
                }
            }.flowOn(Dispatchers.Default) // 指定发送数据的协程的上下文
                .onStart { // flow开始发送数据时调用此方法
                    LogUtils.e("倒计时开始")
                    // Runs before the first value, so the resend button is disabled for the whole
                    // count.
                    binding.tvGetCode.setEnabled(false)
                }
                .onCompletion { // flow发送结束是调用此方法
                    LogUtils.e("倒计时结束")
                    // Also runs when the timer is cancelled by a new countdown or by onDestroy, so
                    // the button is enabled again in every case.
                    binding.tvGetCode.text = getString(com.priretia.mvvmhabit.R.string.send_again)
                    binding.tvGetCode.setEnabled(true)
                }
                .catch { // 捕获发送异常
                    LogUtils.e("捕获异常")
                }
                .collect {
                    // Collected on lifecycleScope's dispatcher, so the TextView is updated there
                    // while flowOn keeps only the delay loop on Dispatchers.Default.
                    binding.tvGetCode.text = it + "s"
                }
        }
    }

    private fun initBus() {
    }
}
