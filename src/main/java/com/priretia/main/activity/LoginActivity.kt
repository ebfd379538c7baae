/*
 * Builds the login screen and moves the user through every login route until it finishes with
 * RESULT_OK. onCreate fetches theme rules and, when the server version is newer, downloads a
 * checked zip, unpacks it and writes each theme entry under a "Theme_" key with GM.Asp.put; the
 * rest of onCreate reads those keys to dress the background, logo and buttons. initFlow wires the
 * clicks and sends the server-status request, and every reply comes back through
 * initServerResponse keyed by the first number given to viewModel.addRequest. Screens live in one
 * frame as lazily created fragments, and skipTo is the single switch that fragments and replies
 * use to change what is shown.
 */
package com.priretia.main.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import cn.thinkingdata.analytics.TDAnalytics

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.bumptech.glide.Glide
import com.priretia.main.R
import com.priretia.main.app.TupApplication
import com.priretia.main.databinding.ActivityLoginBinding
import com.priretia.main.fragment.BindPhoneFragment
import com.priretia.main.fragment.CustomerFragment
import com.priretia.main.fragment.ForgetFragment
import com.priretia.main.fragment.LoginByCodeFragment
import com.priretia.main.fragment.LoginByPwdFragment
import com.priretia.main.fragment.NoticeFragment
import com.priretia.main.fragment.RegFragment
import com.priretia.main.fragment.SetPwdLoginFragment
import com.priretia.main.fragment.StopServerFragment
import com.priretia.main.fragment.SwitchAccountFragment
import com.priretia.main.fragment.UpgradeFragment
import com.priretia.main.util.DataProcessUtils
import com.priretia.main.util.OneKeyLoginConfigUtils
import com.priretia.main.viewmodel.MainVm
import com.priretia.mvvmhabit.app.AppApplication
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity
import com.priretia.mvvmhabit.entity.ServerStatusEntity
import com.priretia.mvvmhabit.entity.TokenEntity
import com.priretia.mvvmhabit.entity.TokenTmpEntity
import com.priretia.mvvmhabit.entity.UserInfoEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.equip.GlideUtils
import com.priretia.mvvmhabit.game.role.BaseA
import com.priretia.mvvmhabit.game.role.BaseLF
import com.priretia.mvvmhabit.game.store.CommonDialog
import com.priretia.mvvmhabit.game.store.CommonResponse
import com.priretia.mvvmhabit.game.store.CommonUI
import com.priretia.mvvmhabit.utils.EventReport
import com.privalix.command.OtaResourceManager as OtaManager
import com.priretia.mvvmhabit.utils.Toasts
import com.priretia.mvvmhabit.utils.getLocale
import com.priretia.mvvmhabit.utils.manager
import com.priretia.mvvmhabit.utils.set
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.shlogin.sdk.OneKeyLoginManager
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import io.hkd.util.onClick

import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

import me.goldze.mvvmhabit.http.DownLoadManager
import me.goldze.mvvmhabit.http.download.ProgressCallBack
import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor
import me.goldze.mvvmhabit.utils.CommonUtils
import me.goldze.mvvmhabit.utils.ImageUtils
import me.goldze.mvvmhabit.utils.StringUtils
import me.goldze.mvvmhabit.utils.ToastUtils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * Each fragment it creates gets this activity as its skipFragmentCallback, so fragments move the
 * screen by calling skipTo and the overridden login methods below.
 */
class LoginActivity : BaseA<ActivityLoginBinding, MainVm>(), BaseLF.SkipFragmentCallback {

    /**
     * Slot index equals the code passed to setFragments. A slot stays null until that fragment is
     * first shown, and after that the same instance is shown again rather than rebuilt.
     */
    private val mFragments = arrayOfNulls<Fragment>(12)
    /**
     * Set by loadUserInfo to the first entry of GM.getLastUserInfoList(). The token login, the
     * logout dialog and clearUserInfo all act on this entry.
     */
    var lastUserInfo: LocalUserInfoEntity? = null
    /**
     * Assigned only by a successful type 3 reply. setFragments(9) reads it, so reaching code 9
     * before such a reply throws UninitializedPropertyAccessException.
     */
    lateinit var tokenTmpEntity: TokenTmpEntity
    /**
     * Filled by the type 4 reply and passed to StopServerFragment when that fragment is first
     * created.
     */
    var serverStatusEntity: ServerStatusEntity? = null


    /**
     * The flag is cleared before the layout id is returned; status bar handling is done later in
     * initFlow through ImmersionBar and setStatuBarVisibility.
     */
    override fun initLayout(savedInstanceState: Bundle): Int {
        needDefaultStatusBar = false
        return R.layout.activity_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On a fresh start the base class receives an empty Bundle instead of null.
        super.onCreate(savedInstanceState ?: Bundle())
        // The same string and class name are passed to resetCube at the start of every skipTo
        // call.
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", this::class.java.name)
        // Page-view event: page 100000 with interaction 1. The customer icon sends interaction 2
        // and the saved-account login sends 3, all under event id "2001".
        val json = JSONObject()
        json.put("pageId", 100000)
        json.put("interactionId", 1)
        EventReport.eventReport(viewModel, this, "2001", json.toString())

        // The theme block later in onCreate reads only values already stored, so anything this
        // callback writes is used the next time that block runs.
        OtaManager.getInstance().getOtaResource(AppApplication.THEME_RULES_URL, object : Callback {
            // A failed request is ignored; the stored theme and Theme_Version stay unchanged.
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // Any status other than 200 closes the response and stores nothing.
                if (200 != response.code()) {
                    response.close()
                } else {
                    val string = response.body()!!.string()
                    try {
                        val themeInfo = JSONObject(string)
                        // Theme_Version is written only after a successful unzip, so a failed or
                        // rejected download leaves the old number and the update is tried again on
                        // the next creation.
                        val localVersion = GM.Asp.getInt("Theme_Version")
                        val themeVersion = themeInfo.getInt("version")
                        Log.e(
                            "DownLoadManager",
                            "localVersion:$localVersion version:$themeVersion remark:" + themeInfo.getString(
                                "remark"
                            )
                        )
                        // One directory per version, for example version 5 unpacks into
                        // filesDir/CubeStation/theme/5.
                        val destFileDir =
                            filesDir.toString() + "/CubeStation/theme/" + themeVersion
                        // Nothing is downloaded unless the server version is strictly greater than
                        // the stored one.
                        if (localVersion < themeVersion) {
                            // Keeps at most the two newest version directories: fetching version 5
                            // empties and removes directory 3. Versions 1 and 2 have no directory
                            // two below them, so nothing is deleted.
                            if (themeVersion > 2) {
                                FileUtils.deleteFilesInDir(
                                    filesDir.toString() + "/CubeStation/theme/" + (themeVersion - 2)
                                )
                                FileUtils.delete(
                                    filesDir.toString() + "/CubeStation/theme/" + (themeVersion - 2)
                                )
                            }
                            FileUtils.createOrExistsDir(
                                filesDir.toString() + "/CubeStation/theme/" + themeVersion
                            )
                            // datas, its key iterator, the url and the checksum are all read
                            // before the download starts; a missing field throws JSONException
                            // here and ends the update before any file is fetched.
                            val datas = themeInfo.getJSONObject("datas")
                            val keys = datas.keys()
                            val zipDownloadUrl = themeInfo.getString("zip_download_url")
                            val zipCheckNum = themeInfo.getString("zip_checknum")
                            // The archive is saved as res_<version>.zip inside the version
                            // directory, e.g. res_5.zip.
                            DownLoadManager.getInstance().load(
                                zipDownloadUrl,
                                object :
                                    ProgressCallBack<Any>(
                                        destFileDir,
                                        "res_" + themeVersion + ".zip"
                                    ) {
                                    override fun onSuccess(t: Any?) {
                                        val fileZip =
                                            File(destFileDir, "res_$themeVersion.zip")
                                        // MD5 of the downloaded archive, compared below with the
                                        // zip_checknum string from the rules.
                                        val fileMd5 = DataProcessUtils.getMD5(fileZip)

                                        Log.e(
                                            "DownLoadManager",
                                            "zipCheckNum:$zipCheckNum fileMd5:$fileMd5"
                                        )
                                        // Unpacks only when the checksum matches and every entry
                                        // resolves inside the version directory; isZipInsideDir
                                        // runs only after the checksum matched. Otherwise nothing
                                        // is stored and Theme_Version is left as it was.
                                        if (zipCheckNum == fileMd5 && isZipInsideDir(fileZip, File(destFileDir))) {
                                            ZipUtils.unzipFile(fileZip, File(destFileDir))
                                            // Every key in datas is stored as "Theme_" plus the
                                            // key; the prefix decides whether the value is kept as
                                            // text, rewritten with file paths, or turned into a
                                            // path.
                                            while (keys.hasNext()) {
                                                val key = keys.next()

                                                // type_, col_ and action_ values are stored as
                                                // given. For example "type_login_bg" becomes
                                                // Theme_type_login_bg, whose "0", "1" or "2" selects
                                                // the background mode below, and col_ values are
                                                // later parsed as colours.
                                                if (key.startsWith("type_")) {
                                                    GM.Asp.put(
                                                        "Theme_$key",
                                                        datas.getString(key)
                                                    )
                                                } else if (key.startsWith("col_")) {
                                                    GM.Asp.put(
                                                        "Theme_$key",
                                                        datas.getString(key)
                                                    )
                                                } else if (key.startsWith("action_")) {
                                                    GM.Asp.put(
                                                        "Theme_$key",
                                                        datas.getString(key)
                                                    )
                                                } else if (key.startsWith("anim_arr_")) {
                                                    // An anim_arr_ value is an object with an "arr" of
                                                    // frames. Each frame with a non-empty img_anim gains
                                                    // a "local" path, e.g. img_anim "f1.png" under
                                                    // version 5 gives ".../theme/5/f1.png", and the
                                                    // whole object is stored as a JSON string.
                                                    val jsonObject = datas.getJSONObject(key)
                                                    val arr = jsonObject.getJSONArray("arr")
                                                    val length = arr.length()
                                                    for (i in 0 until length) {
                                                        val jsonObject1 = arr.getJSONObject(i)
                                                        val imgAnim = jsonObject1.optString(
                                                            "img_anim",
                                                            ""
                                                        )
                                                        // Frames with an absent or empty img_anim are left
                                                        // without a "local" field.
                                                        if (!StringUtils.isEmpty(imgAnim)) {
                                                            jsonObject1.put(
                                                                "local",
                                                                destFileDir + "/" + imgAnim
                                                            )
                                                        }
                                                    }
                                                    GM.Asp.put(
                                                        "Theme_$key",
                                                        jsonObject.toString()
                                                    )
                                                } else {
                                                    // Every other key is taken as a file name inside the
                                                    // unpacked directory, e.g. img_logo "logo.png" is
                                                    // stored as ".../theme/5/logo.png".
                                                    GM.Asp.put(
                                                        "Theme_$key",
                                                        destFileDir + "/" + datas.getString(key)
                                                    )
                                                }
                                            }
                                            // The version is recorded only after all keys are
                                            // written, marking this update as complete.
                                            GM.Asp.put(
                                                "Theme_Version",
                                                themeVersion
                                            )
                                            Log.e(
                                                "DownLoadManager",
                                                "unzipFile success $themeVersion"
                                            )
                                        }
                                    }

                                    // Progress is only logged.
                                    override fun progress(progress: Long, total: Long) {
                                        Log.e("DownLoadManager", " progress:$progress/$total")
                                    }

                                    // Download errors are ignored; with Theme_Version unchanged
                                    // the update is retried on the next creation.
                                    override fun onError(e: Throwable?) {

                                    }
                                })
                        }
                    } catch (e: JSONException) {
                        // A malformed or incomplete rules JSON is only logged, and the stored
                        // theme stays as it is.
                        Log.e("DownLoadManager", "" + e.localizedMessage)
                    }
                }
            }
        })
        // One try covers all theming, so an exception at any step (bad JSON, bad colour, frame
        // index out of range) skips every step after it and those views keep their layout
        // defaults.
        try {
            // Background mode defaults to "0". Mode "0" loads a static image, "1" builds a frame
            // animation, "2" plays a looping video, and any other value changes nothing.
            when (GM.Asp.getString("Theme_type_login_bg", "0")) {
                "0" -> {
                    if (!StringUtils.isEmpty(GM.Asp.getString("Theme_img_login_bg"))) {
                        // The video view is hidden so the image shows; bg_login is passed to
                        // GlideUtils.loadImage as the fallback resource.
                        binding.vvWelcome.visibility = View.GONE
                        GlideUtils.loadImage(
                            this,
                            File(GM.Asp.getString("Theme_img_login_bg")),
                            binding.welcome,
                            R.drawable.bg_login
                        )
                    }
                }

                "1" -> {
                    if (!StringUtils.isEmpty(GM.Asp.getString("Theme_anim_arr_login_bg"))) {
                        binding.vvWelcome.visibility = View.GONE
                        // The stored object supplies the frames in "arr" and the total duration in
                        // "time".
                        val animationDrawable = AnimationDrawable()
                        val jsonObject =
                            JSONObject(GM.Asp.getString("Theme_anim_arr_login_bg"))
                        val arr = jsonObject.getJSONArray("arr")
                        val animationTime = jsonObject.getInt("time")

                        // Becomes false as soon as one frame file is missing; then no animation is
                        // set at all.
                        var isComplete = true
                        val listDrawable = arrayOfNulls<Drawable>(arr.length())
                        val length = arr.length()
                        for (i in 0 until length) {
                            val jsonObject1 = arr.getJSONObject(i)
                            val file = File(jsonObject1.getString("local"))
                            if (!file.exists()) {
                                isComplete = false
                                break
                            }
                            // Frames are placed by their own "index" field, so "arr" may list them
                            // in any order, but each index must lie within 0 until the array
                            // length.
                            listDrawable[jsonObject1.getInt("index")] =
                                ImageUtils.bitmapToDrawable(ImageUtils.getBitmapByFile(file))
                        }
                        if (isComplete) {
                            val length1 = arr.length()
                            for (i in 0 until length1) {
                                // The total time is split evenly with integer division: time 1000
                                // over 3 frames gives 333 ms per frame.
                                animationDrawable.addFrame(
                                    listDrawable[i]!!,
                                    animationTime / arr.length()
                                )
                            }
                            binding.welcome.setImageDrawable(animationDrawable)
                            animationDrawable.start()
                        }
                    }
                }

                "2" -> {
                    if (!StringUtils.isEmpty(GM.Asp.getString("Theme_video_login_bg"))) {
                        val file = File(GM.Asp.getString("Theme_video_login_bg"))
                        if (file.exists()) {
                            // This is the only place the video view is made visible; onPause,
                            // onResume and onStop control playback only while it is visible.
                            binding.vvWelcome.visibility = View.VISIBLE
                            val uri = Uri.fromFile(file)
                            binding.vvWelcome?.setVideoURI(uri)
                            binding.vvWelcome?.setOnPreparedListener {
                                // Scales the view so the video fills it. A 1920x1080 video (ratio
                                // 1.778) in a 1080x1920 view (0.5625) gives scale 3.16, so scaleX
                                // is 3.16; a ratio 0.5 video in the same view gives 0.889, so
                                // scaleY becomes 1.125.
                                val ratio = it.videoWidth.toFloat() / it.videoHeight
                                val scale = ratio / ((binding.vvWelcome?.width!!.toFloat()) / (binding.vvWelcome?.height!!))
                                if (scale >= 1) {
                                    binding.vvWelcome?.scaleX = scale
                                } else {
                                    binding.vvWelcome?.scaleY = 1 / scale
                                }
                            }
                            // Loops the video by seeking to the start and playing again on
                            // completion.
                            binding.vvWelcome?.setOnCompletionListener {
                                it.seekTo(0)
                                it.start()
                            }
                            binding.vvWelcome?.start()
                        }
                    }
                }
            }

            // A recorded logo path whose file is missing hides the logo instead of showing the
            // fallback word_logo_cn.
            if (!StringUtils.isEmpty(GM.Asp.getString("Theme_img_logo"))) {
                val filePath = GM.Asp.getString("Theme_img_logo")
                val file = File(filePath)
                if (!file.exists()) {
                    binding.ivLogo.visibility = View.INVISIBLE
                } else {
                    GlideUtils.loadImage(
                        this,
                        file,
                        binding.ivLogo,
                        R.drawable.word_logo_cn
                    )
                }
            }

            // No existence check here; ic_customer is passed to GlideUtils.loadImage as the
            // fallback resource.
            if (!StringUtils.isEmpty(GM.Asp.getString("Theme_img_customer"))) {
                GlideUtils.loadImage(
                    this,
                    File(GM.Asp.getString("Theme_img_customer")),
                    binding.ivCustomer,
                    R.drawable.ic_customer
                )
            }

            // A missing button image hides both the button and its pop-up. With the button
            // present, the pop-up is shown only when its own image file exists.
            if (!StringUtils.isEmpty(GM.Asp.getString("Theme_img_action_btn"))) {
                val file = File(GM.Asp.getString("Theme_img_action_btn"))
                if (!file.exists()) {
                    binding.tvActionPop.visibility = View.INVISIBLE
                    binding.ivActionBtn.visibility = View.INVISIBLE
                } else {
                    if (!StringUtils.isEmpty(GM.Asp.getString("Theme_img_action_pop"))) {
                        val filePop = File(GM.Asp.getString("Theme_img_action_pop"))
                        if (!filePop.exists()) {
                            binding.tvActionPop.visibility = View.INVISIBLE
                        } else {
                            binding.tvActionPop.visibility = View.VISIBLE
                            binding.tvActionPop.background =
                                ImageUtils.bitmapToDrawable(ImageUtils.getBitmapByFile(filePop))
                        }
                    }
                    // Tapping the pop-up hides it; the button stays.
                    binding.tvActionPop.onClick {
                        binding.tvActionPop.visibility = View.INVISIBLE
                    }
                    binding.ivActionBtn.visibility = View.VISIBLE
                    GlideUtils.loadImage(
                        this,
                        file,
                        binding.ivActionBtn,
                        R.drawable.ic_buy
                    )
                    // The link is read from Theme_action_btn_url on each tap and opened through
                    // openUrl.
                    binding.ivActionBtn.onClick {
                        openUrl(this, GM.Asp.getString("Theme_action_btn_url"))
                    }
                }
            }

            // One colour is applied to both the server and version labels; Color.parseColor throws
            // IllegalArgumentException on an unparseable string, which the catch below logs.
            if (!StringUtils.isEmpty(GM.Asp.getString("Theme_col_version_txt"))) {
                binding.tvServer.setTextColor(Color.parseColor(GM.Asp.getString("Theme_col_version_txt")))
                binding.tvVersion.setTextColor(Color.parseColor(GM.Asp.getString("Theme_col_version_txt")))
            }
        } catch (e: Exception) {
            Log.e("Theme", "" + e.localizedMessage)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a visible video that is playing.
        if (binding.vvWelcome.visibility == View.VISIBLE && binding.vvWelcome.isPlaying) {
            binding.vvWelcome.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // A status of 1 sends the stored code as a type 3 request; the status is then reset to 0
        // so the same code is sent only once.
        if (1 == TupApplication.WECHAT_LOGIN_STATUS) {
            Toasts.show("LoginByWechatMessage")
            viewModel.addRequest(
                3, true, true,
                viewModel.model.loginWxCode(TupApplication.WECHAT_LOGIN_CODE),
                viewModel.model2.loginWxCode(TupApplication.WECHAT_LOGIN_CODE)
            )
            TupApplication.WECHAT_LOGIN_STATUS = 0
        }
        // A visible video view is started again on every resume.
        if (binding.vvWelcome.visibility == View.VISIBLE) {
            binding.vvWelcome.start()
        }

    }

    override fun onStop() {
        super.onStop()
        // Playback is stopped whenever the activity stops while the video view is visible.
        if (binding.vvWelcome.visibility == View.VISIBLE) {
            binding.vvWelcome?.stopPlayback()
        }
    }

    override fun initArgument(): Int {
        // Always returns 0.
        return 0
    }

    override fun initFlow(): Int {
        // Steps run in this order: view-model type, handler, transparent navigation bar, status
        // bar, then the empty initRequest.
        viewModel.initActType(-1)

        initHandler()

        ImmersionBar.with(this).transparentNavigationBar().init()

        setStatuBarVisibility(1)

        initRequest()

        // Locale label: the six listed locales get their own string, and every other locale shows
        // the spanish string.
        when (getLocale()) {
            Locale.SIMPLIFIED_CHINESE -> {
                binding.tvLan.text = getString(com.priretia.mvvmhabit.R.string.simple_chinese)
            }

            Locale.ENGLISH -> {
                binding.tvLan.text = getString(com.priretia.mvvmhabit.R.string.english)
            }

            Locale.TRADITIONAL_CHINESE -> {
                binding.tvLan.text = getString(com.priretia.mvvmhabit.R.string.traditional_chinese)
            }

            Locale.FRANCE -> {
                binding.tvLan.text = getString(com.priretia.mvvmhabit.R.string.french)
            }

            Locale.GERMAN -> {
                binding.tvLan.text = getString(com.priretia.mvvmhabit.R.string.german)
            }

            Locale.JAPAN -> {
                binding.tvLan.text = getString(com.priretia.mvvmhabit.R.string.japanese)
            }

            else -> {
                binding.tvLan.text = getString(com.priretia.mvvmhabit.R.string.spanish)
            }
        }
        binding.tvLogout.onClick {
            // Logout confirmation: confirm calls GM.removeUserInfo for lastUserInfo and GM.logout,
            // then loadNoUserInfo resets the views; cancel only dismisses.
            val commonDialog = CommonDialog(R.layout.dialog_layout).setmGravity(Gravity.CENTER)
            commonDialog.setConvert { holder, dialog, _ ->
                holder.setText(R.id.right_tv, com.priretia.mvvmhabit.R.string.confirm)
                holder.setText(R.id.left_tv, com.priretia.mvvmhabit.R.string.cancel)
                holder.setText(R.id.content_tv, com.priretia.mvvmhabit.R.string.logout_tip)
                holder.getView<View>(R.id.right_tv).setOnClickListener {
                    GM.removeUserInfo(lastUserInfo)
                    GM.logout()
                    loadNoUserInfo()
                    dialog.dismiss()
                }
                holder.getView<View>(R.id.left_tv).setOnClickListener {
                    dialog.dismiss()
                }
            }.show(supportFragmentManager)
        }
        // Sends the type 4 request; its reply decides between the stop-server fragment and
        // loadUserInfo, so saved accounts are shown only after that reply arrives.
        checkServerStatus()
        binding.ivNotice.onClick {
            // Notice icon opens fragment 3; the customer icon opens fragment 10.
            setFragments(3)
        }
        binding.ivCustomer.onClick {
            setFragments(10)
            val json = JSONObject()
            json.put("pageId", 100000)
            json.put("interactionId", 2)
            EventReport.eventReport(viewModel, this, "2001", json.toString())
        }
        binding.tvOtherAccount.onClick {
            val userInfoList = GM.getLastUserInfoList()
            // With zero or one saved account the code login fragment (0) opens; two or more open
            // the account switcher (5).
            if (userInfoList.isEmpty() || userInfoList.size == 1) {
                setFragments(0)
            } else {
                setFragments(5)
            }
        }
        // Joins the GM.getUnityVersion() value and the app version code with a dot, e.g. "2.1" and
        // 35 give "V2.1.35".
        binding.tvVersion.text =
            getString(com.priretia.mvvmhabit.R.string.version) + "：V" + GM.getUnityVersion() + "." + CommonUtils.getVersionCode(
                this
            )
        // The environment switch stays hidden; its handler is onChangeEnvClick.
        binding.changeEnv.visibility = View.GONE
        // Initialises the one-key login SDK and, once it calls back, pre-fetches phone info; both
        // results are only logged and nothing waits on them.
        OneKeyLoginManager.getInstance()
            .init(applicationContext, AppApplication.APP_SECRET_ONEKEY_LOGIN) { code, result ->
                Log.e("VVV", "初始化： code==$code   result==$result")
                OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
                    Log.e("VVV", "预取号： code==$code   result==$result")
                }
            }
        // The server label follows NPC.LOGIN_TYPE: "Phone" shows the China server string, any
        // other value the global one.
        if ("Phone" == NPC.LOGIN_TYPE) {
            binding.tvServer.setText(com.priretia.mvvmhabit.R.string.server_china)
        } else {
            binding.tvServer.setText(com.priretia.mvvmhabit.R.string.server_global)
        }
        return 0
    }

    override fun initVM(): Class<MainVm> {
        // MainVm is the view-model class for this activity.
        return MainVm::class.java
    }

    /**
     * Has an empty body; initFlow still calls it.
     */
    private fun initRequest() {
    }

    private fun checkServerStatus() {
        // Type 4 is handled in initServerResponse, on success and on failure.
        viewModel.addRequest(
            4, false, true,
            viewModel.model.stopServerStatus(),
            viewModel.model2.stopServerStatus()
        )
    }

    private fun loadUserInfo() {
        // Shows the login button. With no saved account it falls back to loadNoUserInfo; otherwise
        // the first saved entry fills the nickname and ID labels and the login button logs in with
        // its stored token.
        val userInfoList: MutableList<LocalUserInfoEntity> = GM.getLastUserInfoList()
        binding.tvLogin.visibility = View.VISIBLE
        if (userInfoList.isEmpty()) {
            loadNoUserInfo()
        } else {
            binding.tvUid.visibility = View.GONE
            binding.tvLogout.visibility = View.VISIBLE
            binding.blllAccount.visibility = View.VISIBLE
            lastUserInfo = userInfoList[0]
            binding.tvPhoneNum.text = lastUserInfo?.userInfo?.nickName
            binding.tvUid.text = "ID:" + lastUserInfo?.userInfo?.appUserID
            // Token login: hides the account block, shows the loading state (skipTo 101), sets the
            // saved token, then requests user info as type 2. A successful type 2 reply saves the
            // user and finishes with skipTo(102).
            binding.tvLogin.onClick {

                binding.layoutContent.visibility = View.VISIBLE
                binding.blllAccount.visibility = View.GONE
                binding.tvLogin.visibility = View.GONE
                skipTo(101)
                GM.setToken(lastUserInfo?.lastToken)
                val timeStamp = Date().time
                viewModel.addRequest(
                    2, false, true,
                    viewModel.model.getUserInfoByTokenLogin(timeStamp),
                    viewModel.model2.getUserInfoByTokenLogin(timeStamp)
                )

                val json = JSONObject()
                json.put("pageId", 100000)
                json.put("interactionId", 3)
                EventReport.eventReport(viewModel, this, "2001", json.toString())
            }
        }
    }

    /**
     * Resets the screen for no saved account; the login button then opens the login routes through
     * openLoginActivity.
     */
    private fun loadNoUserInfo() {
        binding.tvUid.visibility = View.GONE
        binding.tvLogout.visibility = View.GONE
        binding.blllAccount.visibility = View.GONE
        // Taps within 2000 ms of the first one are dropped, so a double tap opens the login flow
        // once.
        RxView.clicks(binding.tvLogin)
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                openLoginActivity(this)
            }
    }

    /**
     * Listener for the Tencent login: on a non-empty result it sends access_token and openid as a
     * type 3 request. It is handed to LoginByCodeFragment, to the one-key page config and to
     * Tencent.onActivityResultData.
     */
    var loginListener: IUiListener = object : BaseUiListener() {
        override fun doComplete(responseDataJson: JSONObject?) {

                viewModel.addRequest(
                    3, true, true,
                    viewModel.model.loginQqCode(
                        responseDataJson?.getString("access_token"),
                        responseDataJson?.getString("openid")
                    ),
                    viewModel.model2.loginQqCode(
                        responseDataJson?.getString("access_token"),
                        responseDataJson?.getString("openid")
                    )
                )

        }
    }

    fun openLoginActivity(activity: Activity) {
        // Shows loading and, after 1500 ms, starts one-key login when NPC.LOGIN_TYPE is "Phone";
        // any other value opens fragment 1 and hides loading.
        showLoading()
        binding.tvLogin.postDelayed({
            if ("Phone" == NPC.LOGIN_TYPE) {
                openLogin()
            } else {
                skipTo(1)
                hideLoading()
            }
        }, 1500)

    }

    /**
     * 调用配置好的认证页发起授权请求
     */
    private fun openLogin() {
        // The auth page config must be set before openLoginAuth so the page opens with it.
        OneKeyLoginManager.getInstance()
            .setAuthThemeConfig(OneKeyLoginConfigUtils.getFConfig(getActivity(), viewModel, loginListener, this), null)
        // First callback reports opening the auth page: 1000 hides loading and shows the privacy
        // layout; any other code shows innerDesc and falls back to fragment 0.
        OneKeyLoginManager.getInstance().openLoginAuth(true, { code, result ->
            try {
                if (1000 != code) {
                    Toasts.show(JSONObject(result).optString("innerDesc"))
                    skipTo(0)
                    hideLoading()
                } else {
                    hideLoading()
                    OneKeyLoginConfigUtils.setPrivacyLayoutVisible()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { code, result ->

            try {
                // Second callback reports the result: 1000 passes the token to getPhone; 1011
                // shows innerDesc and leaves the page as it is; any other code hides the SDK
                // loading, shows innerDesc and falls back to fragment 0.
                when (code) {
                    1000 -> {
                        hideLoading()
                        try {
                            val token = JSONObject(result).optString("token")
                            getPhone(token)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    1011 -> {
                        Toasts.show(JSONObject(result).optString("innerDesc"))
                        hideLoading()

                    }

                    else -> {
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                        Toasts.show(JSONObject(result).optString("innerDesc"))
                        skipTo(0)
                        hideLoading()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        )
    }

    /**
     * Routes replies by the type given to addRequest: 2 user info, 1 phone one-key token, 3
     * third-party token, 4 server status. Always returns 0.
     */
    override fun initServerResponse(common: CommonResponse<*>): Int {
        if (common.success()) {
            when (common._type) {
                2 -> {
                    // Saves the user, puts its appUserID in the request header, records it with
                    // the current time and token, then skipTo(102) finishes with RESULT_OK.
                    val userInfo = common.data as UserInfoEntity
                    GM.saveUserInfo(userInfo)
                    BaseInterceptor.myHeader.setAppUserId(userInfo.appUserID)
                    val date = Date().time
                    val token = GM.getToken()
                    val localUserInfo = LocalUserInfoEntity(userInfo, date, token)
                    GM.addUserInfo(localUserInfo)
                    skipTo(102)
                }

                1 -> {
                    val tokenEntity = common.data as TokenEntity
                    GM.setToken(tokenEntity.token)
                    // With a password already set, user info is fetched as type 2; without one,
                    // skipTo(100) clears the loading overlay and fragment 7 asks for a password.
                    if (tokenEntity.hasPassword == 1) {
                        val timeStamp = Date().time
                        viewModel.addRequest(
                            2, false, true,
                            viewModel.model.getUserInfoByToken(timeStamp),
                            viewModel.model2.getUserInfoByToken(timeStamp)
                        )
                    } else {
                        skipTo(100)
                        skipTo(7)
                    }

                }

                3 -> {
                    hideLoading()
                    tokenTmpEntity = common.data as TokenTmpEntity
                    // tokenType 0 follows the same path as type 1 using sessionResponseDTO; any
                    // other value opens the phone binding fragment, which reads tokenTmpEntity.
                    if (tokenTmpEntity.tokenType == 0) {
                        GM.setToken(tokenTmpEntity.sessionResponseDTO?.token)
                        if (tokenTmpEntity.sessionResponseDTO?.hasPassword == 1) {
                            val timeStamp = Date().time
                            viewModel.addRequest(
                                2, false, true,
                                viewModel.model.getUserInfoByToken(timeStamp),
                                viewModel.model2.getUserInfoByToken(timeStamp)
                            )
                        } else {
                            skipTo(100)
                            skipTo(7)
                        }
                    } else {
                        skipTo(9)
                    }
                }

                4 -> {
                    serverStatusEntity = common.data as ServerStatusEntity
                    // A stopped server shows fragment 11 instead of the saved accounts.
                    if (serverStatusEntity?.isStopServer == true) {
                        setFragments(11)
                    } else {
                        loadUserInfo()
                    }
                    // DataReportType is stored on every successful status reply, 0 when the reply
                    // has none.
                    GM.Asp.put("DataReportType", serverStatusEntity?.dataReportType ?: 0)
                }

            }
        } else if (common.fail()) {
            // Any failure except type 90001 clears the loading state, hides the content, reloads
            // saved accounts and shows the server message.
            if (common._type != 90001) {
                skipTo(100)
                binding.layoutContent.visibility = View.GONE
                loadUserInfo()
                Toasts.show(common.msg)
            }

            // Runs after loadUserInfo so setFragments can hide the login button and account block
            // again and the stop-server screen wins.
            if (common._type == 4) {
                setFragments(11)
            }
        } else {
            // Neither success nor fail: the same reset as a failure, with the no_network message
            // shown only when the reply has no message.
            if (common._type != 90001) {
                skipTo(100)
                binding.layoutContent.visibility = View.GONE
                loadUserInfo()

                if (StringUtils.isEmpty(common.msg)) {
                    Toasts.show(com.priretia.mvvmhabit.R.string.no_network)
                }
            }
            if (common._type == 4) {
                setFragments(11)
            }

        }
        return 0
    }

    override fun clearUserInfo() {
        // Removes lastUserInfo and rebuilds the account views, choosing the next saved entry or
        // the no-account state.
        GM.removeUserInfo(lastUserInfo)
        loadUserInfo()
    }

    private fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // This is the key of Browser.EXTRA_APPLICATION_ID, carrying this app's package name.
        intent.putExtra("com.android.browser.application_id", context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent")
        }
    }

    /**
     * Shows the content and frame, hides the login button and account block, hides every created
     * fragment, then creates or shows the one for index. A code with no case, such as 8, leaves
     * all fragments hidden.
     */
    private fun setFragments(index: Int) {
        Log.e("setFragments", " setFragments $index")
        binding.layoutContent.visibility = View.VISIBLE
        binding.tvLogin.visibility = View.GONE
        binding.blllAccount.visibility = View.GONE
        binding.frameLayout.visibility = View.VISIBLE
        hideFragments()
        when (index) {
            0 -> {
                val fragment0 = mFragments[0]
                if (null == fragment0) {
                    val loginByCodeFragment = LoginByCodeFragment()
                    loginByCodeFragment.skipFragmentCallback = this
                    // Only the code login fragment also receives loginListener.
                    loginByCodeFragment.loginListener = loginListener
                    mFragments[0] = loginByCodeFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, loginByCodeFragment, "LoginByCode")
                } else {
                    showFragment(fragment0)
                }
            }

            1 -> {
                val fragment1 = mFragments[1]
                if (null == fragment1) {
                    val loginByPwdFragment = LoginByPwdFragment()
                    loginByPwdFragment.skipFragmentCallback = this
                    mFragments[1] = loginByPwdFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, loginByPwdFragment, "LoginByPwd")
                } else {
                    showFragment(fragment1)
                }
            }

            2 -> {
                val fragment2 = mFragments[2]
                if (null == fragment2) {
                    val regFragment = RegFragment()
                    regFragment.skipFragmentCallback = this
                    mFragments[2] = regFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, regFragment, "Reg")
                } else {
                    showFragment(fragment2)
                }
            }

            3 -> {
                val fragment3 = mFragments[3]
                if (null == fragment3) {
                    val noticeFragment = NoticeFragment()
                    noticeFragment.skipFragmentCallback = this
                    mFragments[3] = noticeFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, noticeFragment, "Notice")
                } else {
                    showFragment(fragment3)
                }
            }

            4 -> {
                val fragment4 = mFragments[4]
                if (null == fragment4) {
                    val upgradeFragment = UpgradeFragment()
                    upgradeFragment.skipFragmentCallback = this
                    mFragments[4] = upgradeFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, upgradeFragment, "Upgrade")
                } else {
                    showFragment(fragment4)
                }
            }

            5 -> {
                val fragment5 = mFragments[5]
                if (null == fragment5) {
                    val switchAccountFragment = SwitchAccountFragment()
                    switchAccountFragment.skipFragmentCallback = this
                    mFragments[5] = switchAccountFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, switchAccountFragment, "SwitchAccount")
                } else {
                    showFragment(fragment5)
                    (mFragments[5] as SwitchAccountFragment).loadUserInfo()
                }
            }

            6 -> {
                val fragment6 = mFragments[6]
                if (null == fragment6) {
                    val forgetFragment = ForgetFragment()
                    forgetFragment.skipFragmentCallback = this
                    mFragments[6] = forgetFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, forgetFragment, "Forget")
                } else {
                    showFragment(fragment6)
                }
            }

            7 -> {
                val fragment7 = mFragments[7]
                if (null == fragment7) {
                    val setPwdLoginFragment = SetPwdLoginFragment()
                    setPwdLoginFragment.skipFragmentCallback = this
                    mFragments[7] = setPwdLoginFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, setPwdLoginFragment, "SetPwd")
                } else {
                    showFragment(fragment7)
                }
            }

            9 -> {
                val fragment9 = mFragments[9]
                if (null == fragment9) {
                    val bindPhoneFragment = BindPhoneFragment()
                    // Both values come from the latest type 3 reply and are set only when the
                    // fragment is first created; later calls show the existing instance without
                    // updating them.
                    bindPhoneFragment.tmpToken = tokenTmpEntity.tmpToken!!
                    bindPhoneFragment.loginType = tokenTmpEntity.loginType!!
                    bindPhoneFragment.skipFragmentCallback = this
                    mFragments[9] = bindPhoneFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, bindPhoneFragment, "BindPhoneAcc")
                } else {
                    showFragment(fragment9)
                }
            }

            10 -> {
                val fragment10 = mFragments[10]
                if (null == fragment10) {
                    val customerFragment = CustomerFragment()
                    customerFragment.skipFragmentCallback = this
                    mFragments[10] = customerFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, customerFragment, "Customer")
                } else {
                    showFragment(fragment10)
                }
            }

            11 -> {
                val fragment11 = mFragments[11]
                if (null == fragment11) {
                    val stopServerFragment = StopServerFragment()
                    stopServerFragment.skipFragmentCallback = this
                    // The status is passed only at first creation.
                    stopServerFragment.serverStatusEntity = serverStatusEntity
                    mFragments[11] = stopServerFragment
                    addFragment(com.priretia.mvvmhabit.R.id.frameLayout, stopServerFragment, "StopServer")
                } else {
                    showFragment(fragment11)
                }
            }
        }
    }

    private fun hideFragments() {
        // Hides every fragment created so far; null slots are skipped.
        for (i in mFragments.indices) {
            val fragment = mFragments[i]
            if (null != fragment) {
                hideFragment(fragment)
            }
        }
    }

    /**
     * Navigation switch used by fragments and replies. -1 opens fragment 0, reloads saved accounts
     * and hides the content; 100 ends the loading overlay; 101 shows it; 102 finishes; any other
     * code goes to setFragments.
     */
    override fun skipTo(fragmentCode: Int) {
        resetCube("kXKiHg8pSW4V+bGFmcvtGQ", this::class.java.name)
        if (-1 == fragmentCode) {
            // setFragments hides the login button, loadUserInfo shows it again, and the content is
            // hidden last, leaving the saved-account screen.
            setFragments(0)
            loadUserInfo()
            binding.layoutContent.visibility = View.GONE
        } else if (100 == fragmentCode) {
            binding.llLoading.visibility = View.GONE
            binding.tvLoadingLine.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
        } else if (101 == fragmentCode) {
            binding.tvLoading.text = getString(com.priretia.mvvmhabit.R.string.login_ing)
            // The loading image is the loading_login.gif asset; the frame is set INVISIBLE, not
            // GONE, so it keeps its space.
            Glide.with(this).asDrawable()
                .load("file:///android_asset/loading_login.gif")
                .into(findViewById<ImageView>(R.id.iv_loading))
            binding.ivLoading.visibility = View.VISIBLE
            binding.llLoading.visibility = View.VISIBLE
            binding.tvLoadingLine.visibility = View.VISIBLE
            binding.frameLayout.visibility = View.INVISIBLE
        } else if (102 == fragmentCode) {
            // Reports the login with unionUserID before setting RESULT_OK and finishing.
            TDAnalytics.login(GM.getUserInfo().unionUserID)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            setFragments(fragmentCode)
        }
    }

    override fun loginByFacebook(userid: String, accessToken: String) {
        // Sends userId and accessToken as a type 3 request, the same reply path as WeChat and QQ
        // logins.
        val map =
            viewModel.setParams("userId", userid, "accessToken", accessToken)
        viewModel.addRequest(
            3, true, true,
            viewModel.model.loginFacebookCode(map),
            viewModel.model2.loginFacebookCode(map)
        )
    }

    override fun loginByGoogle(authorizationCode: String) {
        // The argument is sent under the key "idToken" as a type 3 request.
        val map = viewModel.setParams("idToken", authorizationCode)
        viewModel.addRequest(
            3, true, true,
            viewModel.model.loginGoogleCode(map),
            viewModel.model2.loginGoogleCode(map)
        )
    }

    /**
     * Casts each completion to JSONObject and ignores an empty one; only non-empty results reach
     * doComplete. Errors show their detail in a long toast, and cancel does nothing.
     */
    private open class BaseUiListener : DefaultUiListener() {
        override fun onComplete(any: Any) {
            val jsonObject = any as JSONObject
            if (jsonObject.length() == 0) {
                return
            }
            doComplete(jsonObject)
        }

        protected open fun doComplete(values: JSONObject?) {}
        override fun onError(e: UiError) {
            ToastUtils.showLong("onError: " + e.errorDetail)
        }

        override fun onCancel() {}
    }

    override fun initLayoutUpdate(common: CommonUI): Int {
        // Always returns 0.
        return 0
    }


    fun onChangeEnvClick(): Boolean {
        // A failure to read the preference is treated like false, so the click then sets
        // is_release to true.
        val isRelease: Boolean? = try {
            manager.getBoolean("is_release", false)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // Flips is_release, updates the label and relaunches the app; the method always returns
        // false.
        if (isRelease == true) {
            set("is_release", false)
            binding.changeEnv.text = "测试环境${NPC.ENV}"
            AppUtils.relaunchApp()
        } else {
            set("is_release", true)
            AppUtils.relaunchApp()
            binding.changeEnv.text = "正式环境${NPC.ENV}"
        }

        return false
    }

    override fun finish() {
        // Closing plays the alpha fade-out and no enter animation.
        super.finish()
        overridePendingTransition(0, com.priretia.mvvmhabit.R.anim.suplayer_anim_alpha_out)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with request code 10102 or 11101 are first passed to Tencent with loginListener,
        // then to super.
        if (requestCode == 10102 || requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Reports page 100004 interaction 1, maps the operator code to a carrier name, then sends
     * carrier, token and type 1 as a type 1 request.
     */
    @Throws(JSONException::class)
    private fun getPhone(tokenData: String) {
        val json = JSONObject()
        json.put("pageId", 100004)
        json.put("interactionId", 1)
        EventReport.eventReport(viewModel, this, "2001", json.toString())

        // CMCC maps to "mobile", CUCC to "unicom", CTCC to "telecom", and any other result to
        // "unknow"; the operator type is queried again for each branch tested.
        var type: String?
        if ("CMCC" == OneKeyLoginManager.getInstance()
                .getOperatorType(applicationContext)
        ) {
            type = "mobile"
        } else if ("CUCC" == OneKeyLoginManager.getInstance()
                .getOperatorType(applicationContext)
        ) {
            type = "unicom"
        } else if ("CTCC" == OneKeyLoginManager.getInstance()
                .getOperatorType(applicationContext)
        ) {
            type = "telecom"
        } else {
            type = "unknow"
        }
        val map: MutableMap<String, Any> = viewModel.setParams(
            "carrier",
            type,
            "token",
            tokenData,
            "type",
            1
        )
        viewModel.addRequest(
            1, false, false,
            viewModel.model.phoneOneKeyLogin(map),
            viewModel.model2.phoneOneKeyLogin(map)
        )
    }

    /**
     * Resolves each entry's canonical path against destDir. Under ".../theme/5", entry "img/a.png"
     * is accepted, "../4/a.png" resolves to ".../theme/4/a.png" and fails, and the separator check
     * stops ".../theme/50" passing as inside ".../theme/5".
     */
    private fun isZipInsideDir(zipFile: File, destDir: File): Boolean {
        val basePath = destDir.canonicalPath
        // use closes the ZipFile on the early return too; an archive that cannot be opened throws
        // IOException from here.
        ZipFile(zipFile).use { zip ->
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val targetPath = File(destDir, entries.nextElement().name).canonicalPath
                if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
                    return false
                }
            }
        }
        return true
    }

    fun getFileExtensionFromUrl(urlString: String): String? {
        // Takes the text after the last dot and returns null when it is empty: "a/b.zip" gives
        // "zip", "a/b." gives null, and a string without a dot is returned whole.
        return urlString.substringAfterLast('.').takeIf { it.isNotEmpty() }
    }
}
