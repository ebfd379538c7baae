/*
 * Shows the most recent locally saved account and lets the user log in again with that account's
 * stored token, pick another saved account from a dropdown, or remove saved accounts. The login
 * click puts the entry's token into GM and queues request type 2 through MainVm on both
 * repositories. The reply arrives in initServerResponse, which saves the user info, re-records the
 * account and moves on after a delay; a type 1 reply first stores an authorization header and then
 * issues the same type 2 request. All navigation goes through skipFragmentCallback with integer
 * targets, and lastUserInfo, popupWindow and itemAdapter are shared by the header, the popup and
 * the login click.
 */
package com.priretia.main.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.main.R
import com.priretia.main.databinding.FragmentSwitchAccountBinding
import com.priretia.main.features.main.AccountItemAdapter
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.data.MyRepository
import com.priretia.mvvmhabit.entity.AuthorizationEntity
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.equip.PopupWindowUtil
import com.priretia.mvvmhabit.game.mounts.PopupWindowConvert
import com.priretia.mvvmhabit.game.role.BaseDF
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonDialog
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.listener.ResultListener
import com.priretia.mvvmhabit.utils.DialogUtils
import com.priretia.mvvmhabit.utils.Toasts
import com.priretia.mvvmhabit.utils.getTimeString
import io.hkd.util.onClick
import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import java.util.Date

class SwitchAccountFragment : BaseLF<FragmentSwitchAccountBinding, MainVm>() {

    /**
     * Receives every navigation request made here through skipTo; when it is null, clicks and
     * responses still run but nothing navigates.
     */
    var skipFragmentCallback: BaseLF.SkipFragmentCallback? = null

    var isShowPwd = false

    /**
     * Stays null until initPop runs at the end of initFlow, and showPop dereferences it with !!,
     * so the dropdown can only open after initFlow.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Created inside the popup's viewCreate rather than in initPop itself, so code that reaches it
     * through ?. does nothing while it is null.
     */
    var itemAdapter: AccountItemAdapter? = null

    /**
     * The saved entry shown in the header and used by the login click; it stays null until
     * loadUserInfo finds a non-empty list.
     */
    var lastUserInfo: LocalUserInfoEntity? = null

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_switch_account
    }


    override fun initVM(): Class<MainVm> {
        return MainVm::class.java
    }

    override fun initLayoutUpdate(common: CommonUI): Int {
        return 0
    }

    /**
     * Success responses are split by _type (1 for authorization, 2 for user info); failure and any
     * other outcome both send skipTo(100) and show the message. It always returns 0.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        when {
            common.success() -> {
                when (common._type) {
                    1 -> {
                        val authorizationEntity = common.`data` as AuthorizationEntity
                        // The header value is the token type, a space and the access token; for
                        // example "Bearer" and "abc" give "Bearer abc".
                        GM.setAuthorization(authorizationEntity.token_type + " " + authorizationEntity.access_token)
                        // A single timestamp is passed to both repository calls, so the paired
                        // requests carry the same value.
                        var date = Date().time
                        (viewModel as MainVm).addRequest(
                            2,true,true,
                            (viewModel!!.model as MyRepository).getUserInfoByTokenLogin(date),
                            (viewModel!!.model2 as MyRepository).getUserInfoByTokenLogin(date)
                        )
                    }
                    2 -> {
                        val userInfoEntity = common.`data` as UserInfoEntity
                        GM.saveUserInfo(userInfoEntity)
                        BaseInterceptor.myHeader.setAppUserId(userInfoEntity.appUserID)
                        var time=Date().time
                        // The account is stored with the current time as its last-login time and
                        // the token GM now holds, which is what the switch list later reads back.
                        GM.addUserInfo(LocalUserInfoEntity(userInfoEntity,time,GM.getToken()))
                        // move on after a short delay
                        Handler(Looper.getMainLooper(), object : Handler.Callback {
                            override fun handleMessage(message: Message): Boolean {

                                skipFragmentCallback?.skipTo(102)
                                return false
                            }
                        }).sendEmptyMessageDelayed(0, 2000L)
                    }
                }
            }
            common.fail() -> {
                // This navigation happens for every failure code, before any dialog or toast is
                // shown.
                skipFragmentCallback?.skipTo(100)
                if (("400105101") == common.code) {
                    //未设置密码
                    DialogUtils.showSimpleHintDialog(
                        mActivity,
                        getString(com.priretia.mvvmhabit.R.string.tip),
                        getString(com.priretia.mvvmhabit.R.string.dialog_tip_set_pwd),
                        getString(com.priretia.mvvmhabit.R.string.cancel),
                        getString(com.priretia.mvvmhabit.R.string.confirm),
                        object : ResultListener<Boolean>() {
                            override fun onSuccess(result: Boolean?) {
                                super.onSuccess(result)
                            }
                        })
                } else if (("400100102") == common.code) {
                } else if (("400100401") == common.code) {
                } else if (("400100103") == common.code) {
                }
                // The toast is shown for all failure codes, including the one that also opens the
                // set-password dialog.
                Toasts.show(common.msg)
            }
            else -> {
                // Responses that are neither success nor fail get the same navigation and toast as
                // a failure, without the code checks.
                skipFragmentCallback?.skipTo(100)
                Toasts.show(common.msg)
            }
        }
        return 0
    }

    override fun initArgument(): Int {
        return 0
    }



    private fun initBus() {

    }

    private fun initRequest() {


    }

    override fun initFlow(): Int {
        super.initFlow()

        initCube("kXKiHg8pSW4V+bGFmcvtGQ", SwitchAccountFragment::class.java.name)


        // All three header views open the dropdown only when more than one account is saved, since
        // a single account has nothing to switch to.
        binding.tvLastLoginTime.onClick {
            if (GM.getLastUserInfoList().size > 1) {
                showPop()
            }
        }

        binding.ivDown.onClick {
            if (GM.getLastUserInfoList().size > 1) {
                showPop()
            }
        }

        binding.tvPhoneNum.onClick {
            if (GM.getLastUserInfoList().size > 1) {
                showPop()
            }
        }


        // The new-account text and the title both go to target 0, while exit and back below both
        // go to -1, the same target used when the last saved account is removed.
        binding.tvNewAccount.onClick {
            skipFragmentCallback?.skipTo(0)

        }

        binding.ivExit.onClick {
            skipFragmentCallback?.skipTo(-1)
        }

        binding.ivBack.onClick {
            skipFragmentCallback?.skipTo(-1)
        }
        binding.tvTitle.onClick {
            skipFragmentCallback?.skipTo(0)
        }

        // This runs before initPop, so on this first call itemAdapter is still null and only the
        // header is filled.
        loadUserInfo()

        initPop()
        return 0
    }

    fun initUserInfo() {

        // Passing null clears the text when there is no entry or no nickname.
        binding.tvPhoneNum.setText(lastUserInfo?.userInfo?.nickName)

        binding.tvLastLoginTime.setText(lastUserInfo?.let { getTimeString(mContext, it.lastLoginTime) })


        // The listener reads lastUserInfo when clicked, so it always logs in with whichever entry
        // the header currently shows.
        binding.tvLogin.onClick {
            skipFragmentCallback?.skipTo(101)
            // GM's token is replaced with the entry's saved token before the user-info requests
            // are built.
            GM.setToken(lastUserInfo?.lastToken)
            var date = Date().time
            (viewModel as MainVm).addRequest(
                2,true,true,
                (viewModel!!.model as MyRepository).getUserInfoByTokenLogin(date),
                (viewModel!!.model2 as MyRepository).getUserInfoByTokenLogin(date)
            )
        }

        // The arrow is hidden only when exactly one account is saved; any other count leaves it
        // visible.
        if(GM.getLastUserInfoList().size==1){
            binding.ivDown.visibility = View.INVISIBLE
        }else{
            binding.ivDown.visibility = View.VISIBLE
        }
    }

    fun loadUserInfo() {
        // The first entry in GM's list is treated as the account to show by default.
        var list = GM.getLastUserInfoList()
        if (list.isNotEmpty()) {
            lastUserInfo = list[0]
            itemAdapter?.checkedItemPos = 0
            initUserInfo()
        }
    }

    override fun initLazyFlow(): Int {
        return 0
    }

    fun doRequest(keyword: String, pageNum: Int, pageSize: Int) {

    }

    /**
     * Logs out in GM, closes the host activity, then calls isLoginOrToLogin with true.
     */
    override fun clearUserInfo() {
        GM.logout()
        mActivity.finish()
        isLoginOrToLogin(true)
    }

    fun showPop() {
        // The adapter is refilled from GM on each open so removals and new logins show up, and the
        // popup is sized to blllAccount's width and dropped directly below it.
        if (GM.getLastUserInfoList().isNotEmpty() && GM.getLastUserInfoList().size != 1) {
            itemAdapter?.submitList(GM.getLastUserInfoList())
            itemAdapter?.notifyDataSetChanged()
            popupWindow!!.width = binding.blllAccount.width
            popupWindow?.showAsDropDown(binding.blllAccount, 0, 0)
        }
    }


    companion object {
        const val TAG = "LoginByCodeFragment"
    }

    private fun initPop() {

        // The popup view is inflated from pop_area, and viewCreate builds the account list inside
        // it.
        popupWindow = PopupWindowUtil.createPopupWindow(
            activity as Activity?,
            0,
            R.layout.pop_area,
            object : PopupWindowConvert() {
                override fun viewCreate(viewHolder: BaseViewHolder, popupWindow: PopupWindow?) {
                    val rvItems = viewHolder.getView<RecyclerView>(R.id.rvItems)
                    itemAdapter = AccountItemAdapter()
                    itemAdapter?.submitList(GM.getLastUserInfoList())
                    rvItems.adapter = itemAdapter
                    itemAdapter?.callbacks = object : AccountItemAdapter.Callbacks {
                        override fun onNavigate(userInfoEntity: LocalUserInfoEntity) {
                            // A long-press or navigate action on an entry asks for confirmation
                            // before removing that saved account.
                            CommonDialog(R.layout.dialog_layout)
                                .setmGravity(android.view.Gravity.CENTER)
                                .setConvert { viewHolder: BaseViewHolder, dialog: BaseDF, manager: FragmentManager? ->
                                    viewHolder.setText(R.id.right_tv, com.priretia.mvvmhabit.R.string.confirm)
                                    viewHolder.setText(R.id.left_tv, com.priretia.mvvmhabit.R.string.cancel)
                                    viewHolder.setText(
                                        R.id.content_tv,
                                        com.priretia.mvvmhabit.R.string.remove_account_info_
                                    )
                                    viewHolder.setText(
                                        R.id.tip_tv,
                                        com.priretia.mvvmhabit.R.string.remove_account_info_no
                                    )

                                    viewHolder.getView<View>(R.id.right_tv).setOnClickListener {
                                        // After the removal, an empty list leaves the screen with
                                        // -1. If exactly one account remains, the header is
                                        // refreshed from the remaining entry and the arrow is hidden.
                                        GM.removeUserInfo(userInfoEntity)
                                        if (GM.getLastUserInfoList().isEmpty()){
                                            skipFragmentCallback?.skipTo(-1)
                                        }
                                        if (GM.getLastUserInfoList().size == 1){
                                            loadUserInfo()
                                        }
                                        // The list is resubmitted after the removal so an open
                                        // popup stops showing the removed entry.
                                        itemAdapter?.submitList(GM.getLastUserInfoList())
                                        dialog.dismiss()
                                    }
                                    // Cancel only closes the dialog and leaves the saved accounts
                                    // unchanged.
                                    viewHolder.getView<View>(R.id.left_tv).setOnClickListener { dialog.dismiss() }
                                }
                                .show(parentFragmentManager)
                        }

                        // The chosen entry becomes the header account and the login target, then
                        // the popup closes and the list is redrawn.
                        override fun onItemClicked(item: LocalUserInfoEntity, position: Int) {
                            lastUserInfo = item
                            initUserInfo()
                            popupWindow?.dismiss()
                            itemAdapter?.notifyDataSetChanged()
                        }

                    }
                }

                override fun onDismiss() {

                }
            })
    }



}
