/*
 * Resets a password with a verification code sent to either a phone number or an email, chosen by
 * NPC.LOGIN_TYPE. initFlow sets up the single account field for the current mode, prefills it from
 * GM.getUserInfo(), and wires every listener. The get-code tap sends request type 1 and the
 * confirm tap sends type 2, both through viewModel.addRequest. Their results arrive in
 * initServerResponse, which starts the countdown after type 1 and stores the token and navigates
 * after type 2. The area-code popup is built once by initPop at the end of initFlow and only
 * displayed by showPop.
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
import com.priretia.main.databinding.FragmentForgetBinding
import com.priretia.main.features.main.AreaItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.data.MyRepository
import com.priretia.mvvmhabit.entity.TokenEntity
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
import com.jakewharton.rxbinding2.view.RxView

import io.hkd.util.onClick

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

import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.StringUtils

/**
 * 通过验证码重置密码
 * **/
class ForgetFragment : BaseLF<FragmentForgetBinding, MainVm>() {

    /**
     * Set by the host. skipTo receives 0 from back and title taps, -1 from exit, and 1 after a
     * successful reset. While this is null, all of those navigations do nothing because every call
     * uses a safe call.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null
    /**
     * Starts false because etPwd is masked during setup. Each eye tap flips it, and the icon and
     * masking follow the new value.
     */
    var isShowPwd: Boolean = false //是否显示密码
    var isShowRepwd: Boolean = false //是否显示密码
    /**
     * Holds the running countdown so that a new countdown can cancel it first and onDestroy can
     * stop it.
     */
    private var countdownJob: Job? = null

    override fun initLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) = com.priretia.main.R.layout.fragment_forget

    override fun initFlow(): Int {
        super.initFlow()
        // Paired with the resetCube call in initPop, which uses the same two arguments.
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", ForgetFragment::class.java.name)
        // The comparison is written with the literal on the left, so a null LOGIN_TYPE falls into
        // email mode. The same check is repeated inside each click handler, so the request shape
        // follows the mode at tap time.
        if ("Phone"==NPC.LOGIN_TYPE){
            binding.areaPhone.visibility=View.VISIBLE
            binding.areaEmail.visibility=View.GONE
            binding.etPhoneNum.hint=getString(R.string.please_input_phone)
            // The 11-character cap applies only to the local number, because the area code is kept
            // separately in tvAreaCode.
            binding.etPhoneNum.filters= arrayOf<InputFilter>(InputFilter.LengthFilter(11))//最大输入长度
            binding.etPhoneNum.inputType=InputType.TYPE_CLASS_NUMBER

            // Prefill happens only when a user record exists and its phone is non-empty; otherwise
            // the field keeps its hint.
            if (GM.getUserInfo()!=null && !StringUtils.isEmpty(GM.getUserInfo().phone)){
                var phone=GM.getUserInfo().phone!!
                // The stored phone is taken to be "<area code> <number>"; the area code is
                // restored and the part after the first space is filled in. With no space, the
                // field is left empty and the area code is not restored.
                var list:List<String> = phone.split(" ")
                if (list.isNotEmpty()&&list.size>1){
                    binding.tvAreaCode.text=list[0]
                    binding.etPhoneNum.setText(list[1])//设置手机号码
                }
            }
        }else{
            binding.areaPhone.visibility=View.GONE
            binding.areaEmail.visibility=View.VISIBLE
            binding.etPhoneNum.hint=getString(R.string.please_input_email)
            // In email mode the same field accepts up to 100 characters with an email keyboard.
            binding.etPhoneNum.filters= arrayOf<InputFilter>(InputFilter.LengthFilter(100))//最大输入长度
            binding.etPhoneNum.inputType=InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            if (GM.getUserInfo()!=null && !StringUtils.isEmpty(GM.getUserInfo().email)){
                binding.etPhoneNum.setText(GM.getUserInfo().email)//设置邮箱
            }
        }

        // Checks run in this order and stop at the first failure with a toast: agreement box,
        // account, code, password, password format, then confirmation. Only when all of them pass
        // is request type 2 sent.
        RxView.clicks(binding.tvLogin)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)//2秒钟内只允许点击一次
                .subscribe {
                    // Hides any inline error left by a previous failed response before validating
                    // again.
                    binding.tvTip.visibility=View.GONE
                    if (!binding.cbReadAgree.isChecked){
                        Toasts.show(getString(R.string.please_read_and_agree))
                        return@subscribe
                    }
                    if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())){
                        // This toast prompts for the account type of the current mode.
                        Toasts.show(getString(if ("Phone"==NPC.LOGIN_TYPE) R.string.please_input_phone else R.string.please_input_email))
                        return@subscribe
                    }
                    if (StringUtils.isEmpty(binding.etCode.text.toString())){
                        Toasts.show(getString(R.string.please_input_code))
                        return@subscribe
                    }

                    if (StringUtils.isEmpty(binding.etPwd.text.toString())){
                        Toasts.show(getString(R.string.please_input_pwd))
                        return@subscribe
                    }
                    // CommonUtils.isPwd decides whether the format is accepted. The empty check
                    // just above keeps a blank password from reaching it.
                    if (!CommonUtils.isPwd(binding.etPwd.text.toString())){
                        Toasts.show(getString(R.string.pwd_format_tip))
                        return@subscribe
                    }

                    // An empty confirmation and a mismatched one show the same message.
                    if (StringUtils.isEmpty(binding.etRepwd.text.toString())){
                        Toasts.show(getString(R.string.repwd_error))
                        return@subscribe
                    }
                    if (binding.etRepwd.text.toString()!=binding.etPwd.text.toString()){
                        Toasts.show(getString(R.string.repwd_error))
                        return@subscribe
                    }
                    // A phone account is sent as area code, one space, then number. For example,
                    // tvAreaCode "86" and number "12345678901" give "86 12345678901", the same
                    // space-separated shape that the prefill code splits apart.
                    if ("Phone"==NPC.LOGIN_TYPE){
                        val map = viewModel.setParams("account", "${binding.tvAreaCode.text} ${binding.etPhoneNum.text}"
                            ,"captcha", binding.etCode.text.toString(), "password", binding.etPwd.text.toString())
                        // The same map is passed to both repositories. The first argument, 2,
                        // comes back as common._type, and that is how initServerResponse knows
                        // this was the reset.
                        viewModel.addRequest(2, true, true, (viewModel.model as MyRepository).updatePasswordByCaptcha(map),
                            (viewModel.model2 as MyRepository).updatePasswordByCaptcha(map))
                    }else{
                        // In email mode the account is the field text exactly as typed.
                        val map = viewModel.setParams("account", binding.etPhoneNum.text.toString()
                            ,"captcha", binding.etCode.text.toString(), "password", binding.etPwd.text.toString())
                        viewModel.addRequest(2, true, true, (viewModel.model as MyRepository).updatePasswordByCaptcha(map),
                            (viewModel.model2 as MyRepository).updatePasswordByCaptcha(map))
                    }
                }

        // This handler is not throttled. After a successful type-1 response, the countdown
        // disables the button until it finishes.
        binding.tvGetCode.onClick {
            if (!binding.cbReadAgree.isChecked){
                Toasts.show(getString(R.string.please_read_and_agree))
                return@onClick
            }
            if ("Phone"==NPC.LOGIN_TYPE){
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())){
                    Toasts.show(getString(R.string.please_input_phone))
                    return@onClick
                }
                // Built the same way as the reset account, so the code is requested for the same
                // account string that the reset later sends.
                val phone="${binding.tvAreaCode.text} ${binding.etPhoneNum.text}"
                viewModel.addRequest(1, true, true, (viewModel.model as MyRepository).sendPhoneChagePWCaptcha(phone),
                    (viewModel.model2 as MyRepository).sendPhoneChagePWCaptcha(phone))
            }else{
                if (StringUtils.isEmpty(binding.etPhoneNum.text.toString())){
                    Toasts.show(getString(R.string.please_input_email))
                    return@onClick
                }
                val email=binding.etPhoneNum.text.toString()
                viewModel.addRequest(1, true, true, (viewModel.model as MyRepository).sendEmailChangePWCaptcha(email),
                    (viewModel.model2 as MyRepository).sendEmailChangePWCaptcha(email))
            }
        }

        //密码输入框样式
        binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        // HideReturnsTransformationMethod shows the text in plain form;
        // PasswordTransformationMethod masks it again.
        binding.ivEyePwd.onClick {
            isShowPwd=!isShowPwd
            if (isShowPwd){
                binding.ivEyePwd.setImageResource(R.drawable.ic_eye_o)
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                binding.ivEyePwd.setImageResource(R.drawable.ic_eye_c)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        //密码输入框样式
        binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
        // Works the same way for the confirmation field, with its own flag, so the two fields
        // toggle independently.
        binding.ivEyeRepwd.onClick {
            isShowRepwd=!isShowRepwd
            if (isShowRepwd){
                binding.ivEyeRepwd.setImageResource(R.drawable.ic_eye_o)
                binding.etRepwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                binding.ivEyeRepwd.setImageResource(R.drawable.ic_eye_c)
                binding.etRepwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        //区域码选择
        binding.tvAreaCode.onClick {
            this.showPop()
        }

        binding.tvUserAgreement.onClick {
            openUrl(mContext,"https://docs.app-site.example/manage/protocol/WebUserProto_cn.html")
        }

        binding.tvPrivacy.onClick {
            openUrl(mContext,"https://docs.app-site.example/manage/protocol/WebPrivacyPolicy_cn.html")
        }

        // Shows the clear icon while the field has text and hides it once the field is empty.
        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            //监听输入
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            //输入之后
            override fun afterTextChanged(s: Editable) {
                if (binding.etPhoneNum.text.toString().length>0){
                    binding.ivClean.visibility=View.VISIBLE
                }else{
                    binding.ivClean.visibility=View.GONE
                }
            }
        })

        binding.ivClean.onClick {
            // Setting empty text fires afterTextChanged above, which hides ivClean again.
            binding.etPhoneNum.setText("")
        }

        binding.ivBack.onClick {
            skipFragmentCallback?.skipTo(0)
        }

        binding.tvTitle.onClick{
            skipFragmentCallback?.skipTo(0)
        }

        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }

        // Must run before any area-code tap can show something, because showPop does nothing while
        // popupWindow is null.
        initPop()

        return 0
    }

    /**
     * Branches on success, then fail, then anything else, and toasts the server message in both
     * non-success paths. _type is the first argument given to addRequest: 1 for sending the code,
     * 2 for the reset.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()){
            when(common._type){
                1->{
                    countdown()
                }
                2->{
                    // The cast assumes a successful type-2 response carries a TokenEntity; any
                    // other data type throws ClassCastException here.
                    var tokenEntity:TokenEntity=common.getData() as TokenEntity
                    GM.setToken(tokenEntity.token)
                    // The token is stored first, then the host is asked to move to index 1, and
                    // the success toast comes last.
                    skipFragmentCallback?.skipTo(1)
                    Toasts.show(getString(R.string.motify_succ_login))
                }
            }
        }else if(common.fail()){
            // Codes are compared as strings. The listed codes also put the server message into
            // tvTip, and that text stays visible until the next confirm tap hides it. The toast
            // after this chain runs for every failure code.
            if (common.getCode()=="400105101"){
                DialogUtils.showSimpleHintDialog(mActivity
                    , getString(R.string.tip)
                    , getString(R.string.dialog_tip_set_pwd), getString(R.string.cancel), getString(R.string.confirm), object : ResultListener<Boolean>() {
                        override fun onSuccess(result: Boolean?) {
                            super.onSuccess(result)
                        }
                    }
                )
            }else if(common.getCode()=="400100102"){
                binding.tvTip.text=common.getMsg()
                binding.tvTip.visibility=View.VISIBLE
            }else if(common.getCode()=="400100401"||common.getCode()=="400100103"){
                binding.tvTip.text=common.getMsg()
                binding.tvTip.visibility=View.VISIBLE
            }
            Toasts.show(common.getMsg())
        }else{
            Toasts.show(common.getMsg())
        }
        return 0
    }

    /**
     * Order matters here: GM.logout() runs first, then the hosting activity is finished, then
     * isLoginOrToLogin(true) is called.
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish() //销毁当前activity
        isLoginOrToLogin(true)
    }

    /**
     * EXTRA_APPLICATION_ID tells the browser which app opened the link, so it can reuse one window
     * for this app. If no activity can handle the view intent, a warning is logged and the app
     * does not crash.
     */
    private fun openUrl(context:Context, url:String) { //打开协议
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    /**
     * Created once by initPop and reused for every showPop call.
     */
    var popupWindow: PopupWindow?=null
    var itemAdapter: AreaItemAdapter?=null
    /**
     * Anchors the dropdown under blllAccount with no offset.
     */
    fun showPop(){
        popupWindow?.showAsDropDown(binding.blllAccount,0, 0)
    }

    private fun initPop() {
        resetCube("kXKiHg8pSW4V+bGFmcvtGQ", ForgetFragment::class.java.name)
        // The popup view is set up in the viewCreate callback below, which builds the adapter and
        // wires the item clicks.
        popupWindow=PopupWindowUtil.createPopupWindow(activity,200
            , com.priretia.main.R.layout.pop_area,object : PopupWindowConvert(){
                override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {
                    var rv=viewHolder.getView<RecyclerView>(com.priretia.main.R.id.rvItems)
                    itemAdapter= AreaItemAdapter()
                    // The list always holds the same four area-code entries from string resources,
                    // in this fixed order.
                    var list=ArrayList<String>()
                    list.add(getString(R.string.area_code_86))
                    list.add(getString(R.string.area_code_852))
                    list.add(getString(R.string.area_code_853))
                    list.add(getString(R.string.area_code_886))
                    itemAdapter?.submitList(list)
                    rv.adapter=itemAdapter

                    itemAdapter?.callbacks = (object : AreaItemAdapter.Callbacks {
                        override fun onNavigate(item:String) {

                        }

                        override fun onItemClicked(item: String, position: Int) {
                            // Kotlin's split(String) matches the literal text "|+", not a regex.
                            // Index 1 is the part after the first delimiter, so "Label|+852"
                            // yields "852". Every item string must contain "|+", or this line
                            // throws IndexOutOfBoundsException.
                            var code=item.split("|+")[1]
                            binding.tvAreaCode.text= code //把区域码修改
                            popupWindow?.dismiss()

                            itemAdapter?.notifyDataSetChanged()
                        }
                    })
                }

                override fun onDismiss() {
                }
            })
    }

    /**
     * Cancels without waiting. The flow's onCompletion still runs on cancellation, which restores
     * the resend text and re-enables the button.
     */
    private fun cancelCountdown(){
        // 取消倒计时任务
        countdownJob?.cancel()
    }

    /**
     * Stops a countdown that is still running when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 在组件销毁时取消倒计时任务
        cancelCountdown()
    }

    /**
     * Called only after a type-1 (send captcha) response succeeds. The get-code button stays
     * disabled from onStart until onCompletion, so a new code cannot be requested mid-countdown.
     * The flow waits one second before each emit, so the text goes 60, 59 … 0 over about 61
     * seconds, then the button shows the resend text and is re-enabled. Starting it again
     * cancels the previous job and waits for it to end, so only one countdown runs at a time.
     */
    private fun countdown(){
        // 启动倒计时任务
        val previous = countdownJob
        // Runs in lifecycleScope, so the coroutine is tied to the fragment's lifecycle.
        countdownJob = lifecycleScope.launch {
            // Waiting for the previous job lets its onCompletion finish re-enabling the button
            // before the new onStart disables it, so the two cannot interleave.
            previous?.cancelAndJoin()
            // 使用 Flow 实现倒计时
            flow {
                for (i in 60 downTo 0) {
                    delay(1000) // 每秒执行一次
                    emit(i.toString())
                }
            }
                .flowOn(Dispatchers.Default)
                .onStart {
                    LogUtils.e("倒计时开始")
                    binding.tvGetCode.isEnabled=false
                }
                .onCompletion {
                    LogUtils.e("倒计时结束")
                    binding.tvGetCode.text=getString(R.string.resend_time)
                    binding.tvGetCode.isEnabled=true
                }
                .catch { LogUtils.e("捕获异常") }
                .collect { time ->
                    binding.tvGetCode.text=getString(R.string.resend_time_,time)//倒计时文字
                }
        }
    }

    /**
     * Tells the base class to use MainVm as this fragment's view model.
     */
    override fun initVM(): Class<MainVm> = MainVm::class.java
    override fun initLazyFlow(): Int {
        return 0
    }

    override fun initArgument(): Int = 0

    private fun initBus() {
    }

    private fun initRequest() {
    }

    /**
     * Returns 0 and takes no action for layout updates.
     */
    override fun initLayoutUpdate(common: CommonUI): Int = 0

    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {
    }

    companion object {
        //用来标记Fragment
        const val TAG = "LoginByCodeFragment"
    }
}
