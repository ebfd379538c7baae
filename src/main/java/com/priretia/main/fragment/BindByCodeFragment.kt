/*
 * Lets the user replace the bound phone number or bind an email, with the mode chosen by
 * NPC.LOGIN_TYPE, and both modes share one input field, etPhoneNum. initFlow sets up that field
 * for the chosen mode and wires every button. Get Code checks the input, passes a captcha request
 * to viewModel.addRequest with a leading 1, and starts a countdown. Confirm checks both fields and
 * passes a change-bind request with a leading 2. initServerResponse handles the replies, and the
 * area-code popup and an activity result both write the prefix that is put in front of a phone
 * number.
 */
package com.priretia.main.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.LogUtils
import com.priretia.main.databinding.FragmentBindNewPhoneBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.equip.PopupWindowUtil
import com.priretia.mvvmhabit.game.mounts.PopupWindowConvert
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.Toasts
import com.jakewharton.rxbinding2.view.RxView

import io.hkd.util.onClick

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.utils.StringUtils

/**
 * describe:绑定手机、邮箱页
 */
class BindByCodeFragment : BaseLF<FragmentBindNewPhoneBinding, MainVm>() {
    companion object{
        const val TAG = "BindByCodeFragment"
    }
    override fun initFlow(): Int {
        super.initFlow()
        initCube("kXKiHg8pSW4V+bGFmcvtGQ",BindByCodeFragment::class.java.name)

        //根据登录类型，判断需要用户输入邮箱or手机号
        if (NPC.LOGIN_TYPE == "Phone"){
            // Phone mode shows only the phone block. Any LOGIN_TYPE other than exactly "Phone"
            // falls into the email branch below.
            binding.areaPhone.visibility = View.VISIBLE
            binding.areaEmail.visibility = View.GONE

            binding.etPhoneNum.hint = getString(R.string.please_input)

            //最大输入长度
            var filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
            // setFilters replaces the whole filter array, so this limit of 11 is the field's only
            // filter. Both branches must set it because the same EditText serves both modes.
            binding.etPhoneNum.setFilters(filters)

            //只能输入数字
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_NUMBER
        }else{
            // Email mode uses the same etPhoneNum with a 100-character limit and email text input,
            // so every later read of etPhoneNum means an email here.
            binding.areaPhone.visibility = View.GONE
            binding.areaEmail.visibility = View.VISIBLE

            binding.etPhoneNum.hint = getString(R.string.please_input_email)

            //最大输入长度
            var filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
            binding.etPhoneNum.setFilters(filters)

            //邮箱地址输入
            binding.etPhoneNum.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }


        // throttleFirst accepts a tap and then drops further taps for 2000 ms, so a quick double
        // tap sends only one bind request.
        RxView.clicks(binding.tvConfirm)
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {

                // The account field is checked before the code, so when both are empty only the
                // account prompt is shown. The prompt text follows the current mode.
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(if (NPC.LOGIN_TYPE == "Phone") R.string.please_input_phone else R.string.please_input_email))
                    return@subscribe
                }

                if (StringUtils.isEmpty(binding.etCode.text.toString())) {
                    Toasts.show(getString(R.string.please_input_code))
                    return@subscribe
                }

                //更换手机号码
                if (NPC.LOGIN_TYPE == "Phone"){
                    // The account joins the area code and the number with one space, so tvAreaCode
                    // "852" and input "12345678" give "852 12345678". The oldAccount value is the
                    // phone now stored for the user.
                    val map = viewModel.setParams(
                        "oldAccount",       GM.getUserInfo().phone,
                        "captcha",          binding.etCode.text.toString(),
                        "account",          "${binding.tvAreaCode.text} ${binding.etPhoneNum.text}",
                        "accountType",      2,
                        "authToken",        GM.Usp.getString("AuthToken")
                    )
                    // The leading 2 is the value initServerResponse compares against common._type
                    // to recognise this result. The same map goes to both model.changeBind and
                    // model2.changeBind.
                    viewModel.addRequest(
                        2,
                        false,
                        true,
                        viewModel.model.changeBind(map),
                        viewModel.model2.changeBind(map)
                    )
                }else{//绑定邮箱
                    // The email branch sends the raw input with no area code, takes oldAccount
                    // from the stored email, and uses accountType 3 instead of 2.
                    val map = viewModel.setParams(
                        "oldAccount",       GM.getUserInfo().email,
                        "captcha",          binding.etCode.text.toString(),
                        "account",          binding.etPhoneNum.text.toString(),
                        "accountType",      3,
                        "authToken",        GM.Usp.getString("AuthToken")
                    )
                    viewModel.addRequest(
                        2,
                        false,
                        true,
                        viewModel.model.changeBind(map),
                        viewModel.model2.changeBind(map)
                    )
                }
            }


        //手机号码获取焦点
        binding.etPhoneNum.onFocusChangeListener = object : View.OnFocusChangeListener {

            // Nothing runs on focus change.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
            }
        }

        // After a non-empty input, the captcha request is handed off and countdown() starts at
        // once, without waiting for a reply. An empty input returns before both, so the button
        // stays enabled.
        binding.tvGetCode.onClick {
            if (NPC.LOGIN_TYPE == "Phone"){//判断手机

                //手机号码是空白的
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    Toasts.show(getString(R.string.please_input_phone))
                    return@onClick
                }

                // The leading 1 has no success branch in initServerResponse, so a successful send
                // shows nothing, while a failure still shows its message. The phone string is
                // built the same way as in the bind request.
                viewModel.addRequest(
                    1,
                    false,
                    true,
                    viewModel.let {
                        it.model.sendPhoneChangeBindCaptcha("${binding.tvAreaCode.text} ${binding.etPhoneNum.text}")
                    },
                    viewModel.let {
                        it.model2.sendPhoneChangeBindCaptcha("${binding.tvAreaCode.text} ${binding.etPhoneNum.text}")
                    }
                )
            }else{//获取验证码，确认邮箱

                //邮箱是空白的
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())) {
                    // The email prompt is shown when the field is empty in email mode.
                    Toasts.show(getString(R.string.please_input_email))
                    return@onClick
                }

                viewModel.addRequest(
                    1,
                    false,
                    true,
                    viewModel.let {
                        it.model.sendEmailChangeBindCaptcha(binding.etPhoneNum.text.toString())
                    },
                    viewModel.let {
                        it.model2.sendEmailChangeBindCaptcha(binding.etPhoneNum.text.toString())
                    }
                )
            }

            //开启计时
            countdown()
        }

        //验证码获取焦点
        binding.etCode.onFocusChangeListener = object : View.OnFocusChangeListener {

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
            }
        }

        // Opens the area-code list that initPop built. A pick there overwrites tvAreaCode.
        binding.tvAreaCode.onClick {
            showPop()
        }

        //EditText监听
        binding.etPhoneNum.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reads the field rather than s. This also runs on programmatic setText(""), such as
            // the clears after success and on hide, so the clear icon hides then too.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etPhoneNum.text.toString().length>0){
                    binding.ivClean.visibility = View.VISIBLE
                }else{
                    binding.ivClean.visibility = View.GONE
                }
            }
        })

        // Emptying the field triggers afterTextChanged, which hides this icon.
        binding.ivClean.onClick {
            binding.etPhoneNum.setText("")
        }

        // Exit, back and cancel all report -1 to the host. Nothing happens if skipFragmentCallback
        // was never set.
        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        binding.ivBack.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        binding.tvCancel.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        // The popup is built last, so showPop only has something to show once initFlow has
        // finished.
        initPop()

        return 0
    }


    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return com.priretia.main.R.layout.fragment_bind_new_phone
    }

    //region viewModel
    /*******************************************viewModel******************************************/
    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }
    /*******************************************viewModel end******************************************/
    //endregion


    override fun initServerResponse(common: CommonResponse<*>): Int {

        // success(), fail() and the remaining case are checked in that order, and only one branch
        // runs.
        if(common.success()){//success成功

            // Only the bind result carrying 2 is acted on. A successful captcha result with 1 is
            // ignored.
            if (common._type == 2) {//绑定手机或邮箱

                Toasts.show(R.string.op_success)

                //把手机号或邮箱清空，这样下次到本页面时看到的就是干净的了
                binding.etPhoneNum.setText("")

                // The field is cleared before the host is told 101, so the page is empty if it is
                // shown again.
                skipFragmentCallback?.skipTo(101)
            }

        }else if(common.fail()){//fail

            // Failure and error both show the server message, except for _type 90001, which is
            // handled silently in either branch.
            if (common._type != 90001)
                Toasts.show(common.msg)

        }else{//error,直接显示失败原因

            if (common._type != 90001)
                Toasts.show(common.msg)

        }

        return 0
    }

    override fun initArgument(): Int {
        return 0
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    override fun initLayoutUpdate(common: CommonUI): Int {
        return 0
    }

    /**
     * Set by the host. Every navigation in this class goes through it with ?., so a null value
     * turns those taps into no-ops.
     */
    var skipFragmentCallback :BaseLF.SkipFragmentCallback?= null

    /*****************************Activity回调******************************/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 10001 with RESULT_OK changes anything. The "AreaCode" extra replaces the
        // shown area code, which later prefixes the phone number.
        if (10001 ==requestCode){//选择国家地区
            if (Activity.RESULT_OK ==resultCode){
                binding.tvAreaCode.setText(data?.getStringExtra("AreaCode"))
            }
        }
    }
    /*****************************Activity回调  end******************************/


    override fun clearUserInfo() {

        //清空信息
        GM.logout()
        // Logs out first, then finishes the host activity, then calls isLoginOrToLogin with
        // isLogin = true.
        mActivity.finish()

        isLoginOrToLogin(isLogin = true)
    }

    /**
     * Opens the url in any app that handles ACTION_VIEW. If none exists, the
     * ActivityNotFoundException is logged as a warning instead of thrown.
     */
    private fun openUrl(context: Context, url: String?) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // EXTRA_APPLICATION_ID tags the intent with this package, so a browser can reuse one
        // window for links from this app.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // No applications can handle it, ignore.
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    var popupWindow : PopupWindow ?= null
    var isShowPwd = false

    fun showPop(){
        // Drops the popup under blllAccount with no offset. It is a no-op while popupWindow is
        // still null.
        popupWindow?.showAsDropDown(binding.blllAccount,0,0)
    }

    var itemAdapter :AreaItemAdapter? = null
    private fun initPop() {
        // The list and its click handling are set up inside viewCreate, which runs when
        // PopupWindowUtil builds the content view, and the resulting window is kept for showPop.
        popupWindow = PopupWindowUtil.createPopupWindow(activity as Activity,0,com.priretia.main.R.layout.pop_area, object : PopupWindowConvert(){
            override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {

                val rvItems :RecyclerView = viewHolder.getView(com.priretia.main.R.id.rvItems)
                itemAdapter = AreaItemAdapter()

                // The list always holds the same four area-code strings from resources, in this
                // order.
                val areaCodes = arrayListOf<String>()
                areaCodes.add(getString(R.string.area_code_86))
                areaCodes.add(getString(R.string.area_code_852))
                areaCodes.add(getString(R.string.area_code_853))
                areaCodes.add(getString(R.string.area_code_886))
                itemAdapter?.submitList(areaCodes)

                rvItems.adapter =itemAdapter

                //选择国家地区码
                itemAdapter?.callbacks = (object: AreaItemAdapter.Callbacks{
                    // Each item must contain the literal "|+". Kotlin's split with a String
                    // delimiter is not a regex, so an item "A|+852" gives ["A", "852"] and the
                    // code "852". An item without the delimiter has no index 1.
                    override fun onItemClicked(item: String, position: Int) {

                        //获取国家地区码
                        var split = item.split("|+")
                        var areaCode:String = split[1]

                        // The extracted code replaces tvAreaCode, then the popup closes and the
                        // whole list is redrawn.
                        binding.tvAreaCode.setText(areaCode)

                        //关闭弹窗
                        popupWindow?.dismiss()

                        //刷新列表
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

    /**
     * 发送验证码后，倒计时
     */
    //倒计时任务
    private var countdownJob: Job? = null
    /**
     * Stops the countdown if it is running. A null job does nothing.
     */
    private fun cancelCountdown() {
        countdownJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels the countdown so its coroutine stops with the fragment.
        cancelCountdown()
    }

    //间隔1秒，倒计时60
    private fun countdown() {
        // Each call stores a new job in countdownJob. The delay and emit run on
        // Dispatchers.Default because of flowOn, while onStart, onCompletion and collect run in
        // lifecycleScope's context, so they can touch views.
        countdownJob = lifecycleScope.launch {
            //flow生成器。可以看做是runnable
            flow {
                // The loop counts 60 down to 0, which is 61 values, each sent after a 1-second
                // delay. The label first reads 60 one second after the tap, and it ends after
                // about 61 seconds.
                for (currentCount in 60 downTo 0) {//从60开始倒数
                    //延迟1秒，发送一次数据
                    delay((1 * 1000).toLong())
                    emit(currentCount.toString())
                }
            }
                .flowOn(Dispatchers.Default)//指定协程上下文
                .onStart {//开始时，给到ui
                    // The button is disabled before the first delay, so it cannot be tapped again
                    // during the wait.
                    LogUtils.e("倒计时开始")
                    binding.tvGetCode.isEnabled = false
                }
                .onCompletion {//结束时，告诉ui结束
                    // This runs on normal end, on cancellation and on error. In each case it
                    // resets the label to the resend text and re-enables the button.
                    LogUtils.e("倒计时结束")
                    binding.tvGetCode.setText(getString(R.string.resend_time))
                    binding.tvGetCode.isEnabled = true
                }
                .catch {//接受错误
                    // Placed after onCompletion, so an upstream error is logged and swallowed only
                    // after the completion step has restored the button.
                    LogUtils.e("捕获异常")
                }
                //更新ui
                .collect {
                    // Each emitted count is formatted into the resend_time_ string.
                    binding.tvGetCode.setText(getString(R.string.resend_time_,it))
                }
        }
    }


    /*******************************各种生命周期******************************/

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment clears both the account and the code. Clearing the account also
        // hides the clear icon through the text watcher.
        if(hidden){

            //把手机号或邮箱清空，这样下次到本页面时看到的就是干净的了
            binding.etPhoneNum.setText("")
            //把验证码清空，这样下次到本页面时看到的就是干净的了
            binding.etCode.setText("")
        }
    }

    /*******************************各种生命周期 end******************************/

}
