/*
 * Hosts a Unity player view inside a data-binding layout and passes Android lifecycle, input,
 * memory and configuration events on to it. It also turns results from Android-side screens and
 * services into JSON strings sent to Unity through UnityBridge.callUnity: login, QR scan, photo
 * pick, payment and server responses. Startup runs in two stages. onCreate wires the bridge, BLE
 * module and player. The onSdkInit callback then shows the user-agreement dialog on first open, or
 * goes straight to routeNext, which starts analytics, push and pay and reports "sdkInit" to Unity.
 * An overlay container above the player holds up to six account fragments, cached in mFragments
 * and switched by showFragment and skipTo. mContainerVisibility carries the overlay's visibility
 * from onPause to onResume.
 */
package com.unity3d.player;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.thinkingdata.analytics.TDAnalytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.privalix.bluetooth.BleModule;
import com.privalix.pay.GanPayManager;
import com.privalix.push.GanPushManager;
import com.priretia.main.fragment.BindByCodeFragment;
import com.priretia.main.fragment.CurAccountFragment;
import com.priretia.main.fragment.IdentityAuthCBindFragment;
import com.priretia.main.fragment.IdentityAuthCPwdFragment;
import com.priretia.main.fragment.SetPwdFragment;
import com.priretia.main.fragment.SetPwdTipFragment;
import com.priretia.mvvmhabit.app.AppApplication;
import com.priretia.mvvmhabit.data.MyRepository;
import com.priretia.mvvmhabit.databinding.ActivityEmptyBinding;
import com.priretia.mvvmhabit.entity.ReloginMessage;
import com.priretia.mvvmhabit.entity.UnityAouteMessage;
import com.priretia.mvvmhabit.entity.UnityPayResultMessage;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.boss.BossVm;
import com.priretia.mvvmhabit.game.role.BaseA;
import com.priretia.mvvmhabit.game.role.BaseLF;
import com.priretia.mvvmhabit.game.role.BaseVM;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;
import com.priretia.mvvmhabit.utils.EventReport;
import com.priretia.mvvmhabit.utils.Toasts;
import com.priretia.mvvmhabit.view.ContinuedUseDialog;
import com.priretia.mvvmhabit.view.UserAgreementDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the Unity player's lifecycle listener, the UnityBridge callback target (onSdkInit,
 * onShowLoginView, showFragment and the login hooks) and the fragments' skip target through
 * skipTo.
 */
public class UnityPlayerActivity extends BaseA<ActivityEmptyBinding, BossVm>
        implements IUnityPlayerLifecycleEvents, UnityBridge.UnityBridgeCallback, BaseLF.SkipFragmentCallback {
    /**
     * Assigned in onCreate. Every lifecycle, key and touch override below dereferences it, so none
     * of them may run before onCreate has created it.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Static so other code can check it without an instance. It is true from the end of onCreate
     * until the start of onDestroy.
     */
    public static boolean IS_RUNNING = false;

    @Override
    protected void onCreate(Bundle bundle) {
        // Must come before super.onCreate. The binding used right after super.onCreate shows the
        // content view is set by then, and Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        initCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.unity3d.player.UnityPlayerActivity");
        // The bridge gets the name "GameManager", this activity and the view model. Registering
        // the callback next sends bridge events such as onSdkInit back to this activity.
        UnityBridge.getInstance().initUnityParams("GameManager",
                this, viewModel);
        UnityBridge.getInstance().setUnityBridgeCallback(this);
        StreamingAssetsSync.getInstance().initUnityParams(this);

        // The BLE module is set up before the player exists. setActivity is repeated in onStart,
        // onResume and for request 89999 so the module points at this activity again after those
        // transitions.
        BleModule.getInstance().initBleModule("1234567890abcdef", false);
        BleModule.getInstance().setActivity(this);
        BleModule.getInstance().syncProtocol(AppApplication.BLE_RULES_URL);

        // Passing this twice makes the activity both the player's context and its
        // IUnityPlayerLifecycleEvents listener, so onUnityPlayerUnloaded and onUnityPlayerQuitted
        // arrive here.
        mUnityPlayer = new UnityPlayer(this, this);

        binding.ivLayoutBg.setImageResource(R.drawable.bg_unity);
        binding.unityContainer.addView(mUnityPlayer);
        binding.unityContainer.setVisibility(View.VISIBLE);

        // Focus on the player view lets key events reach Unity first.
        mUnityPlayer.requestFocus();
        initBus();
        // Passing zero for both animations turns off the enter transition.
        overridePendingTransition(0, 0);
        // Swallow clicks so they don't reach the Unity view underneath
        binding.fragmentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The overlay starts visible over the player. It stays so until onSdkInit, the agreement
        // dialog or skipTo hides it.
        binding.fragmentContainer.setVisibility(View.VISIBLE);
        IS_RUNNING = true;
    }

    /**
     * Slot n holds the fragment for setFragments case n+1, e.g. case 3 uses slot 2. Slots are
     * filled lazily and reused, so each fragment is added to the container at most once.
     */
    private Fragment[] mFragments = new Fragment[6];

    @Override
    public int initLayout(Bundle savedInstanceState) {
        // The layout comes from the mvvmhabit module's resources. initContentView below applies
        // the Unity theme on top of it.
        return com.priretia.mvvmhabit.R.layout.activity_empty;
    }

    private void initBus() {
        registerBus(ReloginMessage.class, new Consumer<ReloginMessage>() {
            @Override
            public void accept(ReloginMessage s) throws Exception {
            }
        });
        registerBus(UnityAouteMessage.class, new Consumer<UnityAouteMessage>() {
            @Override
            public void accept(UnityAouteMessage unityAouteMessage) throws Exception {
                // Route data goes to Unity's "UnityRoute" handler. The sticky event is then
                // removed so it is not replayed to a later subscriber.
                UnityBridge.getInstance().callUnity("UnityRoute", unityAouteMessage.getData());
                RxBus.getDefault().removeStickyEvent(UnityAouteMessage.class);
            }
        });

        registerBus(UnityPayResultMessage.class, new Consumer<UnityPayResultMessage>() {
            @Override
            public void accept(UnityPayResultMessage unityPayResultMessage) throws Exception {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", unityPayResultMessage.getCode());
                    jsonObject.put("orderId", UnityBridge.getInstance().payOrderId);
                    UnityBridge.getInstance().callUnity("launchPay", jsonObject.toString());
                    UnityBridge.getInstance().payOrderId = "";
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                RxBus.getDefault().removeStickyEvent(UnityPayResultMessage.class);
            }
        });
    }

    /**
     * clear() runs before super, so it only empties what the bundle already held. super still
     * writes its own state afterwards.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.clear();
        super.onSaveInstanceState(outState);
    }

    /**
     * Both loading views share one animation instance. When it ends, the loading views and
     * background image are hidden and the Unity container is shown.
     */
    private void doAmin() {
        Animation animfadeout = AnimationUtils.loadAnimation(this, com.priretia.mvvmhabit.R.anim.view_fade_out);
        animfadeout.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("xxx", "getUserInfo Relogin");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.llLoading.setVisibility(View.GONE);
                binding.tvLoadingLine.setVisibility(View.GONE);
                binding.ivLayoutBg.setVisibility(View.GONE);
                binding.unityContainer.setVisibility(View.VISIBLE);
            }
        });
        binding.llLoading.startAnimation(animfadeout);
        binding.tvLoadingLine.startAnimation(animfadeout);
    }

    /**
     * Hook for subclasses; this implementation returns the command line unchanged.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * When Unity unloads, the task is sent to the background and the activity is not finished, so
     * it stays alive.
     */
    @Override
    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    /**
     * setIntent runs first so getIntent() returns the new intent by the time Unity receives it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    /**
     * The flag is cleared before the player is destroyed, so it already reads false while teardown
     * runs.
     */
    @Override
    protected void onDestroy() {
        IS_RUNNING = false;
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.onStop();
    }

    /**
     * resetCube gets the same two arguments that onCreate passed to initCube. The BLE module is
     * reattached before the player restarts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        resetCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.unity3d.player.UnityPlayerActivity");
        BleModule.getInstance().setActivity(this);
        mUnityPlayer.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the overlay is made transparent and visible. onResume restores the tinted
        // background and the visibility it had before the pause.
        mContainerVisibility = binding.fragmentContainer.getVisibility();
        binding.fragmentContainer.setBackgroundResource(com.priretia.mvvmhabit.R.color.transparent);
        binding.fragmentContainer.setVisibility(View.VISIBLE);

        // The multi-window mode is saved before Unity pauses.
        MultiWindowSupport.saveMultiWindowMode(this);
        mUnityPlayer.onPause();
    }

    /**
     * Starts as GONE. onPause writes it from the overlay and onResume puts it back.
     */
    private int mContainerVisibility = View.GONE;

    /**
     * Only successful responses are dispatched by _type, and failed ones show their message. Type
     * 10002, the push-bind request sent from onActivityResult, has no case, so its success does
     * nothing. The return value is 0 on every path.
     */
    @Override
    public int initServerResponse(CommonResponse response) {
        if (response.success()) {
            switch (response._type) {
                case 99999:
                    UnityBridge.getInstance().callUnity("Relogin", "");
                    break;
                // Logout and account deletion (10000) follow the same order: Unity gets
                // {"code":"0"} as a string value, and GM.logout runs afterwards.
                case 10001:
                    JSONObject jsonLogout = new JSONObject();
                    try {
                        jsonLogout.put("code", "0");
                        UnityBridge.getInstance().callUnity("logout", jsonLogout.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    GM.logout();
                    break;
                case 10000:
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", "0");
                        UnityBridge.getInstance().callUnity("deleteAccount", jsonObject.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    GM.logout();
                    break;
                // new JSONObject(Map) wraps nested maps as JSONObjects, so getJSONObject can read
                // the "paymentData" entry. If that key is missing or is not an object, the
                // exception is logged and rethrown. orderId and payType are written as "1" before
                // the JSON goes to launchPay.
                case 88888:
                    Map paymentDataMap = (Map) response.getData();
                    try {
                        JSONObject json = new JSONObject(paymentDataMap);
                        JSONObject paymentDataJson = json.getJSONObject("paymentData");
                        Log.e("GanPayManager", "paymentData : " + paymentDataJson.toString());
                        paymentDataJson.put("orderId", "1");
                        paymentDataJson.put("payType", "1");
                        UnityBridge.getInstance().launchPay(paymentDataJson.toString());
                    } catch (JSONException e) {
                        Log.e("GanPayManager", "paymentData : " + e.getMessage());
                        throw new RuntimeException(e);
                    }

                    break;
            }
        } else if (response.fail()) {
            Toasts.show(response.getMsg());
        }
        return 0;
    }

    @Override
    public int initArgument() {
        return 0;
    }

    /**
     * Matches the BossVm type parameter that BaseA is declared with.
     */
    @Override
    public Class initVM() {
        return BossVm.class;
    }

    @Override
    public int initFlow() {
        return 0;
    }

    @Override
    public int initLayoutUpdate(CommonUI ui) {
        return 0;
    }

    /**
     * Calls GM.logout and closes this activity.
     */
    @Override
    protected void clearUserInfo() {
        GM.logout();
        finish();
    }

    /**
     * Restores the tinted overlay background that onPause replaced with transparent, and the
     * visibility saved there. The BLE module is reattached before Unity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.fragmentContainer.setBackgroundResource(com.priretia.mvvmhabit.R.color._99333333);
        binding.fragmentContainer.setVisibility(mContainerVisibility);
        BleModule.getInstance().setActivity(this);

        // Resume Unity
        mUnityPlayer.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    /**
     * Only trim level 15 reaches the player; other levels just go to super.
     */
    @Override
    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
        if (i == 15) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        mUnityPlayer.configurationChanged(configuration);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Only ACTION_MULTIPLE key events go straight to Unity here. Other key events follow normal
     * dispatch and end up in onKeyDown and onKeyUp below.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Every key-up goes to Unity, including Back, whose key-down onKeyDown handles itself.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.onKeyUp(keyCode, event);
    }

    //再按一次退出程序时间
    private long exitTime = 0;

    /**
     * Back uses a two-second double-press window. exitTime starts at 0, so the first press always
     * shows the toast. Example: a press at t=10,000 ms stores 10,000. A second press at 11,500
     * (1,500 ≤ 2,000) finishes and exits the process. A press at 12,500 instead shows the toast
     * again and stores 12,500. Returning true keeps default Back handling from running. All other
     * keys are injected into Unity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        } else {
            return mUnityPlayer.injectEvent(event);
        }
    }

    /**
     * Touches not handled by views go to Unity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Requests are dispatched by code. 99999 is the login screen opened in onShowLoginView, 89999
     * only reattaches the BLE module, 11111 is a QR scan and 188 is the photo picker. Any other
     * code, or a non-OK picker result, is passed only to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 99999) {
            // After a successful login, user info goes to the "Launcher"/"showLoginView" handler
            // and "Relogin" is sent. Cancelling or failing the login closes this activity.
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject loginInfoJson = new JSONObject();
                    loginInfoJson.put("token", GM.getToken());
                    loginInfoJson.put("nickName", GM.getUserInfo().getNickName());
                    loginInfoJson.put("appUserId", GM.getUserInfo().getAppUserID());
                    loginInfoJson.put("avatar", GM.getUserInfo().getAvatar());
                    loginInfoJson.put("birthday", GM.getUserInfo().getBirthday());
                    loginInfoJson.put("sex", GM.getUserInfo().getSex());

                    UnityBridge.getInstance().callUnity("Launcher", "showLoginView", loginInfoJson.toString());
                    UnityBridge.getInstance().callUnity("Relogin", "");
                    binding.unityContainer.setVisibility(View.VISIBLE);

                    // The push bind runs only when a push token exists. The token is saved under
                    // "LastPushToken", then request 10002 is queued with both model and model2
                    // pushBind calls for userId, platform and deviceToken.
                    if (StringUtils.isEmpty(GanPushManager.getInstance().getToken())) {
                        Log.e("UnityPlayerAcitvity", "pushBind token is empty");
                    } else {
                        GM.Asp.put("LastPushToken", GanPushManager.getInstance().getToken());
                        Map<String, Object> map = viewModel.setParams("userId", GM.getUserInfo().getAppUserID(), "platform", GanPushManager.getInstance().getPlatform(), "deviceToken", GanPushManager.getInstance().getToken());
                        viewModel.addRequest(10002, false, true, ((MyRepository) viewModel.model).pushBind(map), ((MyRepository) viewModel.model2).pushBind(map));
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                finish();
            }
        } else if (requestCode == 89999) {
            BleModule.getInstance().setActivity(this);
        } else if (requestCode == 11111) {
            // If the intent or its "scanRsult" extra is missing, nothing is sent to Unity.
            // Otherwise Unity's "scanQRCode" gets {"code":0,"codeValue":<scan text>}.
            if (intent != null && intent.hasExtra("scanRsult")) {
                String scanRsult = intent.getStringExtra("scanRsult").toString();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", 0);
                    jsonObject.put("codeValue", scanRsult);
                    UnityBridge.getInstance().callUnity("scanQRCode", jsonObject.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            if (resultCode == RESULT_OK && requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(intent);
                showDisplayResult(selectList);
            }
        }
    }

    /**
     * Only the first selected item is used, and an empty list throws at get(0). The item's cut
     * path is decoded to a bitmap, compressed as PNG and base64-encoded. The result is sent to
     * "pickPhoto" on the UI thread.
     */
    private void showDisplayResult(List<LocalMedia> result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String pathStr = result.get(0).getCutPath();
                String base64 = ConvertUtils.byte2Base64(ConvertUtils.bitmap2Bytes(BitmapFactory.decodeFile(pathStr), Bitmap.CompressFormat.PNG));
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", 0);
                    jsonObject.put("imageData", base64);
                    UnityBridge.getInstance().callUnity("pickPhoto", jsonObject.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * The theme is set after the base class has produced the layout id and before that id is
     * returned.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        int layoutId = super.initContentView(savedInstanceState);
        this.setTheme(R.style.UnityThemeSelector);
        return layoutId;
    }

    /**
     * Refusing opens the continue-use dialog. Agreeing with the read box checked stores
     * First_Open_App=false, reports event "2001" with loginStep 2 and continues to routeNext.
     * Agreeing unchecked only shows a toast and leaves the dialog up. Every dismiss callback, all
     * three cases included, ends by hiding the tinted overlay.
     */
    public void showUserAgreementDialog() {
        UserAgreementDialog dialog = new UserAgreementDialog(this);
        dialog.refreshData(getString(com.priretia.mvvmhabit.R.string.refuse), getString(com.priretia.mvvmhabit.R.string.agree), new UserAgreementDialog.OnDialogDismiss() {
            @Override
            public void onDismiss(boolean refuseQuit) {
                if (refuseQuit) {

                    // 弹出继续使用弹窗
                    dialog.dismiss();
                    showContinuedUseDialog();
                } else {
                    if (dialog.isReadAgree()) {
                        GM.Asp.put("First_Open_App", false);
                        dialog.dismiss();
                        try {
                            JSONObject eventDataJson = new JSONObject();
                            eventDataJson.put("loginStep", 2);
                            // Posting to the container's queue makes the event report run after
                            // this dismiss callback has finished.
                            binding.unityContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventReport.eventReport((BaseVM) viewModel, UnityPlayerActivity.this, "2001", eventDataJson.toString());
                                }
                            });
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // 继续跳转
                        routeNext();
                    } else {
                        Toasts.show(getString(com.priretia.mvvmhabit.R.string.please_read_and_agree));
                    }
                }
                binding.fragmentContainer.setBackgroundResource(com.priretia.mvvmhabit.R.color._99333333);
                binding.fragmentContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * First_Open_App defaults to true when absent, so a fresh install always shows the agreement
     * dialog. In that case routeNext and hiding the overlay wait for the dialog.
     */
    @Override
    public void onSdkInit() {
        boolean isFirstOpen = GM.Asp.getBoolean("First_Open_App", true);
        if (isFirstOpen) {
            // 弹出用户协议弹窗
            showUserAgreementDialog();
            return;
        }
        routeNext();
        binding.fragmentContainer.setBackgroundResource(com.priretia.mvvmhabit.R.color._99333333);
        binding.fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * Initializes analytics, then push and pay, then tells Unity's Launcher "sdkInit" with code 0.
     * The notification permission is requested with code 1 on API 33 and up. The first check skips
     * the request when a rationale should be shown. Code 1 has no case in
     * onRequestPermissionsResult.
     */
    private void routeNext() {
        TDAnalytics.init(this, AppApplication.THINKING_ANALYTICS_APP_ID, "https://global-receiver-ta.thinkingdata.cn");
        TDAnalytics.enableAutoTrack(35);
        // 检查是否拥有通知权限
        // 请求通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(UnityPlayerActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(UnityPlayerActivity.this, Manifest.permission.POST_NOTIFICATIONS)) {
            } else {
                ActivityCompat.requestPermissions(UnityPlayerActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }
        GanPushManager.getInstance().initGANPush(UnityPlayerActivity.this);
        GanPayManager.getInstance().initGANPay(UnityPlayerActivity.this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 0);
            UnityBridge.getInstance().callUnity("Launcher", "sdkInit", jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // AccessPush is written as "1" first. On API 33+ it becomes "0", and the permission is
        // requested again, when the permission is not granted. Below 33 it stays "1".
        GM.Asp.put("AccessPush", "1");
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(UnityPlayerActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                GM.Asp.put("AccessPush", "1");
            } else {
                GM.Asp.put("AccessPush", "0");
                ActivityCompat.requestPermissions(UnityPlayerActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }
    }



    @Override
    public void loginByFacebook(String listener, String appId) {

    }

    @Override
    public void loginByGoogle(String msg) {

    }

    /**
     * Navigation to "/app/Login" with request code 99999 comes before parsing, so a bad
     * resourceCode string never blocks the login screen. Its result returns in onActivityResult. A
     * missing "resourceCode" key throws, which is logged and ignored. Only a non-empty value
     * reaches GM.setUnityVersion.
     */
    @Override
    public void onShowLoginView(String resourceCode) {
        ARouter.getInstance().build("/app/Login").withTransition(0, 0).navigation(this, 99999);
        try {
            JSONObject resourceCodeJson = new JSONObject(resourceCode);
            String resourceCodeV = resourceCodeJson.getString("resourceCode");
            if (resourceCodeV != null && !StringUtils.isEmpty(resourceCodeV)) {
                GM.setUnityVersion(resourceCodeV);
            }
        } catch (JSONException e) {
            Log.e("onShowLoginView", e.getMessage());

        }
    }

    /**
     * Takes an int, unlike the showFragment(Fragment) overload that setFragments uses to show a
     * cached fragment.
     */
    @Override
    public void showFragment(int index) {
        setFragments(index);
    }

    /**
     * "继续使用" reopens the agreement dialog, so the two dialogs alternate until the user agrees or
     * picks "关闭应用", which finishes the activity.
     */
    public void showContinuedUseDialog() {
        ContinuedUseDialog dialog = new ContinuedUseDialog(this);
        dialog.refreshData("关闭应用", "继续使用", new ContinuedUseDialog.OnDialogDismiss() {
            @Override
            public void onDismiss(boolean close) {
                if (close) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                    showUserAgreementDialog();
                }
            }
        });
    }

    /**
     * 切换Fragment
     */
    private void setFragments(int fragmentIndex) {
        // The container is made visible via post, so the change lands after this call returns. All
        // cached fragments are hidden first, then the one for this index is added or shown. An
        // index outside 1–6 hides everything and shows nothing over a visible container.
        Log.e("setFragments", " setFragments " + fragmentIndex);
        binding.fragmentContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.fragmentContainer.setVisibility(View.VISIBLE);
            }
        });
        hideFragments();
        switch (fragmentIndex) {
            case 1://当前账号弹窗
                // On first use each case creates its fragment, sets this as its skip target,
                // caches it and adds it under its tag. Later calls only show the cached instance.
                if (mFragments[0] == null) {
                    CurAccountFragment curAccountFragment = new CurAccountFragment();
                    curAccountFragment.setSkipFragmentCallback(this);
                    mFragments[0] = curAccountFragment;
                    addFragment(com.priretia.mvvmhabit.R.id.fragment_container, mFragments[0], "CurAccount");
                } else {
                    showFragment(mFragments[0]);
                }
                break;
            case 2:
                // 设置密码提示弹窗
                if (mFragments[1] == null) {
                    SetPwdTipFragment setPwdTipFragment = new SetPwdTipFragment();
                    setPwdTipFragment.setSkipFragmentCallback(this);
                    mFragments[1] = setPwdTipFragment;
                    addFragment(com.priretia.mvvmhabit.R.id.fragment_container, mFragments[1], "SetPwdTip");
                } else {
                    showFragment(mFragments[1]);
                }

                break;
            case 3:
                // 用户身份认证 绑定用户
                if (mFragments[2] == null) {
                    IdentityAuthCBindFragment identityAuthCBindFragment = new IdentityAuthCBindFragment();
                    identityAuthCBindFragment.setSkipFragmentCallback(this);
                    mFragments[2] = identityAuthCBindFragment;
                    addFragment(com.priretia.mvvmhabit.R.id.fragment_container, mFragments[2], "IdentityAuthCBind");
                } else {
                    showFragment(mFragments[2]);
                }

                break;
            case 4:
                // 用户身份认证 密码
                if (mFragments[3] == null) {
                    IdentityAuthCPwdFragment identityAuthCPwdFragment = new IdentityAuthCPwdFragment();
                    identityAuthCPwdFragment.setSkipFragmentCallback(this);
                    mFragments[3] = identityAuthCPwdFragment;
                    addFragment(com.priretia.mvvmhabit.R.id.fragment_container, mFragments[3], "IdentityAuthCPwd");
                } else {
                    showFragment(mFragments[3]);
                }

                break;

            case 5:
                // BindByCode

                if (mFragments[4] == null) {
                    BindByCodeFragment bindByCodeFragment = new BindByCodeFragment();
                    bindByCodeFragment.setSkipFragmentCallback(this);
                    mFragments[4] = bindByCodeFragment;
                    addFragment(com.priretia.mvvmhabit.R.id.fragment_container, mFragments[4], "BindByCode");
                } else {
                    showFragment(mFragments[4]);
                }

                break;
            case 6:
                // SetPwd

                if (mFragments[5] == null) {
                    SetPwdFragment setPwdFragment = new SetPwdFragment();
                    setPwdFragment.setSkipFragmentCallback(this);
                    mFragments[5] = setPwdFragment;
                    addFragment(com.priretia.mvvmhabit.R.id.fragment_container, mFragments[5], "SetPwd");
                } else {
                    showFragment(mFragments[5]);
                }

                break;
        }
    }

    /**
     * Empty slots are skipped, so it is safe before any fragment exists.
     */
    private void hideFragments() {
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                hideFragment(mFragments[i]);
            }
        }
    }

    /**
     * resetCube runs before any branch. -1 hides the fragments and the overlay, and 101 does the
     * same and then sends "rebindAccount" with code 0 to Unity. 102 hides the fragments but leaves
     * the overlay's visibility unchanged. Any other value goes to setFragments.
     */
    @Override
    public void skipTo(int index) {
        resetCube("kXKiHg8pSW4V+bGFmcvtGQ", "com.unity3d.player.UnityPlayerActivity");
        if (-1 == index) {
            hideFragments();
            binding.fragmentContainer.setVisibility(View.GONE);
        } else if (101 == index) {// rebind
            hideFragments();
            binding.fragmentContainer.setVisibility(View.GONE);
            JSONObject jsonRebind = new JSONObject();
            try {
                jsonRebind.put("code", 0);
                UnityBridge.getInstance().callUnity("rebindAccount", jsonRebind.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (102 == index) {
            hideFragments();
        } else {
            setFragments(index);
        }
    }

    /**
     * Only code 10001 is handled. A grant runs doBleOta on a new thread, off the UI thread. A
     * denial, or the empty result arrays of a cancelled request, shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许了,执行蓝牙OTA
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            UnityBridge.getInstance().doBleOta();
                        }
                    }.start();
                } else {
                    //拒绝了
                    Toast.makeText(this, "Permission is needed for this app to work.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
