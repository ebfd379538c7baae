/*
 * Exposes Android functions that Unity calls by name with a JSON string. Most of them answer
 * through a single return code and, where a reply is asynchronous or carries data, a JSON message
 * sent back through UnityPlayer.UnitySendMessage under the same method name. One shared instance
 * comes from getInstance, and it must get initUnityParams with the host activity and view model
 * before use. Until then callUnity drops every message, and methods that use mActivity, mViewModel
 * or mApi have nothing to work with. The calls cover accounts, device info, photo picking with
 * cropping, sharing and mini-program launch through the WeChat SDK, payment dispatch by
 * reflection, store and URL routing, location, permissions, calendar events, cache clearing, and
 * BLE and firmware-update flows built on BleModuleBridge.
 */
package com.unity3d.player;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Browser;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privalix.bluetooth.BleCallback;
import com.privalix.bluetooth.BleDeviceInfo;
import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.BleModuleBridge;
import com.privalix.command.OtaResourceManager;
import com.privalix.ota.OtaBridge;
import com.privalix.ota.OtaStatusCallback;
import com.privalix.pay.GanPayManager;
import com.priretia.mvvmhabit.app.AppApplication;
import com.priretia.mvvmhabit.data.MyRepository;
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity;
import com.priretia.mvvmhabit.entity.UnityAouteMessage;
import com.priretia.mvvmhabit.entity.UserInfoEntity;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.NPC;
import com.priretia.mvvmhabit.game.role.BaseA;
import com.priretia.mvvmhabit.game.role.BaseVM;
import com.priretia.mvvmhabit.utils.CalendarReminderUtils;
import com.priretia.mvvmhabit.utils.EventReport;
import com.priretia.mvvmhabit.utils.FileUtil;
import com.priretia.mvvmhabit.utils.LanguageSettingUtilKt;
import com.priretia.mvvmhabit.utils.Toasts;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.ota66.sdk.Ota66Bridge;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvonix.cube_watch.GanMiniProgramActivity;
import com.evvonix.cube_watch.GanWebActivity;
import com.zenmerel.ota.OtaWCHBridge;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.CommonUtils;
import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.ImageUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides BleModuleBridge's connect, connected-check, disconnect and write so that they work
 * against the last MAC address recorded in BleModule. BleModule events reach Unity through
 * unityBleCallback.
 */
public class UnityBridge extends BleModuleBridge {

    /**
     * The explanation view is found and removed by this tag. addPermissionDescription and
     * removePermissionDescription must use the same value.
     */
    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";
    /**
     * These OTA fields are filled together by bleOta and read by doBleOta. Because of that,
     * doBleOta takes no arguments and can run later, after bleOta has returned early to ask for
     * storage permission.
     */
    public String otaDeviceAddress;
    public String otaDeviceName;
    public String otaFileName;
    public String otaFilePath;
    public int otaType;
    public String otaUri;
    /**
     * doBleOta replaces this for each run with the implementation that matches otaType.
     */
    public OtaBridge otaBridge;
    /**
     * Created on the first getInstance call and reused for every later one.
     */
    protected static UnityBridge instance;
    private UnityBridgeCallback unityBridgeCallback;
    private BaseA mActivity;
    private BaseVM mViewModel;
    /**
     * Gate for every outgoing Unity message. It stays false until initUnityParams, so calls made
     * earlier are dropped silently rather than sent.
     */
    private boolean shouldCallUnity = false;
    /**
     * Default receiver object name. initUnityParams overwrites it, and the two-argument callUnity
     * reads it.
     */
    public String unityGameObjectName = "GameManager";

    public static UnityBridge getInstance() {
        if (instance == null) {
            instance = new UnityBridge();
        }
        return instance;
    }

    /**
     * Sends to the object name held by the shared instance, so the message reaches whichever Unity
     * object initUnityParams named last.
     */
    public void callUnity(String method, String jsonString) {
        if (!shouldCallUnity) {
            return;
        }
        callUnity(getInstance().unityGameObjectName, method, jsonString);
    }

    /**
     * Lets a caller name the receiving object directly, as getAppAndDeviceInfo does for
     * "Launcher". The shouldCallUnity gate still applies.
     */
    public void callUnity(String unityObjectName, String method, String jsonString) {
        if (!shouldCallUnity) {
            return;
        }
        UnityPlayer.UnitySendMessage(unityObjectName, method, jsonString);
    }

    /**
     * Must run before most other methods. It opens the gate, stores the activity and view model,
     * and creates mApi from the activity and appId.
     */
    public void initUnityParams(String unityGameObjectName, BaseA activity, BaseVM viewModel) {
        shouldCallUnity = true;
        this.unityGameObjectName = unityGameObjectName;
        mActivity = activity;
        mViewModel = viewModel;

        mApi = WXAPIFactory.createWXAPI(activity, appId);
        // Removing before adding keeps a repeated initUnityParams from registering the same
        // callback object twice, which would send every BLE event to Unity twice.
        BleModule.getInstance().removeBleCallback(unityBleCallback);
        BleModule.getInstance().addBleCallback(unityBleCallback);
    }

    /**
     * Reports Wi-Fi as 1 and anything else as 0, both as the return value and as the text "1"/"0"
     * sent to Unity.
     */
    public int getNetWorkType(String data) {
        callUnity("getNetWorkType", NetworkUtil.isWifi(mActivity) ? "1" : "0");
        return NetworkUtil.isWifi(mActivity) ? 1 : 0;
    }

    /**
     * Unity receives the token inside a JSON object, e.g. {"token":"abc"}. As in most methods
     * here, a JSONException becomes an unchecked RuntimeException.
     */
    public int getUserInfo(String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", GM.getToken());
            callUnity("getUserInfo", json.toString());
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The request is built on the UI thread and the method returns 0 at once. The outcome arrives
     * later through the view model, tagged with request id 10000, and not through this return
     * value.
     */
    public int deleteAccount(String data) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // clientEventTime is the current time in milliseconds since the epoch. The same
                // map goes to both repository calls.
                Map<String, Object> maps = mViewModel.setParams("appId", 1, "clientEventTime", new Date().getTime());
                mViewModel.addRequest(10000, false, true, ((MyRepository) mViewModel.model).unsubscribeByToken(maps), ((MyRepository) mViewModel.model2).unsubscribeByToken(maps));
            }
        });

        return 0;
    }

    /**
     * Same shape as deleteAccount, but it calls logout on both repositories under request id
     * 10001.
     */
    public int logout(String data) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> maps = mViewModel.setParams("appId", 1, "clientEventTime", new Date().getTime());
                mViewModel.addRequest(10001, false, true, ((MyRepository) mViewModel.model).logout(maps), ((MyRepository) mViewModel.model2).logout(maps));
            }
        });
        return 0;
    }

    /**
     * Makes no server call. It only tells Unity's "logout" handler {"code":"0"}, with the code as
     * a string.
     */
    public int switchAccount(String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", "0");
            callUnity("logout", json.toString());
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Asks the host to show fragment 1. Nothing happens if no callback is set, and the return is 0
     * either way.
     */
    public int rebindAccount(String data) {
        if (unityBridgeCallback != null) {
            unityBridgeCallback.showFragment(1);
        }
        return 0;
    }

    /**
     * Same as rebindAccount but with fragment index 2.
     */
    public int changePW(String data) {
        if (unityBridgeCallback != null) {
            unityBridgeCallback.showFragment(2);
        }
        return 0;
    }


    /**
     * osVersion is the API level as an int. deviceId is turned into a String by concatenation with
     * "", so Unity always gets text for it.
     */
    public int getAppAndDeviceInfo(String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", "1");
            json.put("osVersion", Build.VERSION.SDK_INT);
            json.put("deviceModel", Build.MODEL);
            json.put("language", LanguageSettingUtilKt.getLocale().getLanguage());
            json.put("clientVersion", CommonUtils.getVersionName(mActivity));
            json.put("clientVersionCode", CommonUtils.getVersionCode(mActivity));
            String deviceID = "" + CommonUtils.getUniquePsuedoID();
            json.put("deviceId", deviceID);
            json.put("bundleId", mActivity.getPackageName());
            json.put("subAppId", "6");
            json.put("env", NPC.INSTANCE.getENV());
            callUnity("getAppAndDeviceInfo", json.toString());
            // The same payload also goes to a fixed object named "Launcher", so it reaches Unity
            // whether or not that object is the configured receiver.
            callUnity("Launcher", "getAppAndDeviceInfo", json.toString());
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Parsing happens inside the UI-thread runnable. A malformed payload therefore throws on the
     * UI thread, while the caller has already received 0.
     */
    public int reportEvent(String data) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(data);
                    // get(...).toString() passes eventData on as its JSON text when it is an
                    // object, e.g. {"a":1} becomes the string "{\"a\":1}".
                    EventReport.eventReport(mViewModel, mActivity, json.get("eventId").toString(), json.get("eventData").toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return 0;
    }

    @Deprecated
    public int updateUnityVersionCode(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // getString also accepts a numeric value and stores it as text, so 12 is stored as
            // "12".
            GM.Asp.put("hotUpdateVersion", json.getString("hotUpdateVersion"));
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Deprecated
    public int getReloginUnityTag() {
        JSONObject json = new JSONObject();
        try {
            // The flag is always true, whatever the state.
            json.put("hasUnloadUnity", true);
            callUnity("getReloginUnityTag", json.toString());
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * width and height are required ints. They set both the crop aspect ratio and the maximum
     * output size through ImageFileCropEngine and buildOptions.
     */
    public int pickPhoto(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int width = json.getInt("width");
            int height = json.getInt("height");
            // Selection mode 1 with the oldest-modified items first. The picker result returns to
            // the activity under the request code set in forSelectResult, not to this method.
            forSelectResult(PictureSelector.create(mActivity)
                    .openGallery(SelectMimeType.ofAll())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCropEngine(new ImageFileCropEngine(width, height))
                    .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                    .setSelectionMode(1)
                    .setQuerySortOrder("date_modified ASC"));
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void forSelectResult(PictureSelectionModel model) {
        // The activity must handle request code 188 to receive the picked or cropped files.
        model.forResult(188);
    }

    /**
     * Builds a text view explaining why a permission is needed and attaches it to the picker's
     * root view. The wording depends only on permissionArray[0], and isInCameraList decides both
     * the audio wording and which layout params are used.
     */
    private static void addPermissionDescription(boolean isInCameraList, ViewGroup rootView, String[] permissionArray) {
        int marginPx = DensityUtil.dip2px(rootView.getContext(), 10);
        int paddingPx = DensityUtil.dip2px(rootView.getContext(), 15);
        MediumBoldTextView explainView = new MediumBoldTextView(rootView.getContext());
        explainView.setTag(TAG_EXPLAIN_VIEW);
        explainView.setTextSize(14);
        explainView.setTextColor(Color.parseColor("#333333"));
        explainView.setPadding(marginPx, paddingPx, marginPx, paddingPx);


        String titleText = "";
        String explainText = "";

        // Only the first entry is compared, so an empty array throws
        // ArrayIndexOutOfBoundsException. Any permission that is neither camera nor audio gets the
        // storage wording.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            titleText = "相机权限使用说明";
            explainText = titleText + "\n" + "用户app用于拍照/录视频";
        } else if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
            if (isInCameraList) {
                titleText = "麦克风权限使用说明";
                explainText = titleText + "\n" + "用户app用于录视频时采集声音";
            } else {
                titleText = "录音权限使用说明";
                explainText = titleText + "\n" + "用户app用于采集声音";
            }
        } else {
            titleText = "存储权限使用说明";
            explainText = titleText + "\n" + "用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息";
        }

        // The span covers exactly the title, ending before the "\n". For example "相机权限使用说明" has 8
        // characters, so the spans cover [0, 8) and the body stays at the default 14sp.
        int textLen = titleText.length() + 0;//记录标题文本的长度
        //改变标题样式 前闭后开
        SpannableStringBuilder styledText = new SpannableStringBuilder(explainText);
        //1.设置字体大小（绝对值,单位：像素）
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtil.dip2px(rootView.getContext(), 16), false);
        // The title gets 16dp, converted to pixels here because the span is given a pixel size
        // (its second argument is false).
        styledText.setSpan(ass, 0, textLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //2.设置字体颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF333333);
        styledText.setSpan(foregroundColorSpan, 0, textLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        explainView.setText(styledText);

        // The params class must match the root's layout type. The relative variant sits below the
        // status bar, and the constraint variant sits under the library's title_bar view.
        if (isInCameraList) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.topMargin = DensityUtil.getStatusBarHeight(rootView.getContext());
            params.leftMargin = marginPx;
            params.rightMargin = marginPx;
            rootView.addView(explainView, params);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.topToBottom = com.luck.picture.lib.R.id.title_bar;
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftMargin = marginPx;
            params.rightMargin = marginPx;
            rootView.addView(explainView, params);
        }
    }

    /**
     * Removes the view added by addPermissionDescription. Each call adds one view, so each dismiss
     * is expected to remove one.
     */
    private static void removePermissionDescription(ViewGroup rootView) {
        View view = rootView.findViewWithTag(TAG_EXPLAIN_VIEW);
        rootView.removeView(view);
    }

    /**
     * The aspect ratio and the maximum result size both come from the requested size. For 300×200
     * the crop box is locked to 3:2 and the output is at most 300×200 pixels.
     */
    private UCrop.Options buildOptions(int focalWidth, int focalHeight) {
        UCrop.Options options = new UCrop.Options();
        options.isCropDragSmoothToCenter(false);
        // The user cannot skip cropping when several items are chosen, so each of them goes
        // through the crop step.
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        options.withAspectRatio(focalWidth, focalHeight);
        options.withMaxResultSize(focalWidth, focalHeight);
        return options;
    }

    /**
     * No message is sent to Unity. The answer is only the return value: 0 when image read access
     * is granted, 1 otherwise.
     */
    public int pickPhotoPermission(String data) {
        boolean result = PermissionChecker.getInstance().isCheckReadStorage(SelectMimeType.ofImage(), mActivity);
        if (result) {
            return 0;
        } else {
            return 1;
        }
    }

    public int openAgreement(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // agreementType values 0 to 3 open their page. Any other value opens nothing but still
            // returns 0.
            int agreementType = json.getInt("agreementType");

            switch (agreementType) {
                case 0:
                    //用户协议
                    openUrl(mActivity, "https://portal.app.example/manage/protocol/WebUserProto_cn.html");
                    break;
                case 1:
                    //隐私政策
                    openUrl(mActivity, "https://portal.app.example/manage/protocol/WebPrivacyPolicy_cn.html");
                    break;
                case 2:
                    //儿童协议
                    openUrl(mActivity, "https://portal.app.example/manage/protocol/WebChildren_cn.html");
                    break;
                case 3:
                    //产品权限和功能说明
                    openUrl(mActivity, "https://portal.app.example/manage/protocol/WebPermission_cn.html");
                    break;
                default:
                    break;
            }
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW. If no such app exists, it only logs a
     * warning.
     */
    private void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        // web intent
        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
        // EXTRA_APPLICATION_ID tells the browser which app sent the link, so a browser may reuse
        // one window for links from this app.
        webIntent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        try {
            context.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            // todo 无浏览器的处理
            Log.w("URLSpan", "Actvity was not found for intent, $intent");
        }
    }


    /**
     * Opens the URL in GanWebActivity. Orientation and extra function are read from the URL's own
     * query string.
     */
    public int OpenUrlInBleModel(String data) {
        Log.e("OpenUrlInBleModel", data);

        try {
            JSONObject json = new JSONObject(data);
            String url = json.getString("url");

            Uri uri = Uri.parse(url);
            String screenOrientation = uri.getQueryParameter("screen"); //landscape           portrait
            String exFunc = uri.getQueryParameter("exFunc");

            Intent intent = new Intent(mActivity, GanWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Url", url);
            if (!StringUtils.isEmpty(screenOrientation)) {
                intent.putExtra("screenOrientation", screenOrientation);
            }
            if (!StringUtils.isEmpty(exFunc)) {
                intent.putExtra("exFunc", exFunc);
            }

            // The activity receives the result under request code 89999.
            mActivity.startActivityForResult(intent, 89999);
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    //////////////////以下是登录相关交互///////////
    public interface UnityBridgeCallback {
        /**
         * Called when Unity reports its SDK as ready, through sdkInit.
         */
        void onSdkInit();

        /**
         * Receives Unity's raw JSON unchanged, forwarded by showLoginView.
         */
        void onShowLoginView(String data);

        /**
         * Receives 1 from rebindAccount and 2 from changePW.
         */
        void showFragment(int index);
    }

    public UnityBridgeCallback getUnityBridgeCallback() {
        return unityBridgeCallback;
    }

    /**
     * May be null. Every shown caller checks for null before using it.
     */
    public void setUnityBridgeCallback(UnityBridgeCallback unityBridgeCallback) {
        this.unityBridgeCallback = unityBridgeCallback;
    }

    /**
     * 初始化完成
     */
    public int sdkInit(String data) {
        // Without a registered callback the call is ignored and still returns 0.
        if (unityBridgeCallback != null) {
            unityBridgeCallback.onSdkInit();
        }
        return 0;
    }

    /**
     * 显示登录界面
     */
    public int showLoginView(String data) {
        // The data string is passed on without parsing.
        if (unityBridgeCallback != null) {
            unityBridgeCallback.onShowLoginView(data);
        }
        return 0;
    }

    /**
     * data
     * {
     * "lastUserId": "10001",
     * "playerInfoList": [{
     * "nickName": "玩家",
     * "userId": "10001",
     * "avatar": "",
     * "sCity": "",
     * "sCountry": "",
     * "email": "user@mail.example",
     * "expireTime": 0,
     * "phone": "138****0000",
     * "signature": "",
     * "sProvince": "",
     * "iRegTime": 1700000000
     * }]
     */
    public int loadOldAccount(String data) {
        Log.e("*********", "loadOldAccount:" + data);
        // Import runs only while LOAD_OLD_ACCOUNT is false. The flag is set inside the loop, so it
        // turns true only after at least one item is stored. A payload without lastUserId, or with
        // an empty list, leaves it false and a later call tries again.
        if (!GM.Asp.getBoolean("LOAD_OLD_ACCOUNT", false)) {
            try {
                JSONObject json = new JSONObject(data);
                boolean hasItem = json.has("lastUserId");
                if (hasItem) { //有旧账号
                    String lastUserId = json.getString("lastUserId");
                    JSONArray playerInfoList = json.getJSONArray("playerInfoList");
                    for (int i = 0; i < playerInfoList.length(); i++) {
                        // Every field in each item is required. If, say, the second of two items
                        // lacks "email", the first item is already stored and the flag already
                        // set, and the JSONException is rethrown unchecked.
                        JSONObject item = playerInfoList.getJSONObject(i);
                        String nickName = item.getString("nickName");
                        String userId = item.getString("userId");
                        String avatar = item.getString("avatar");
                        String sCity = item.getString("sCity");
                        String sCountry = item.getString("sCountry");
                        String email = item.getString("email");
                        Long expireTime = item.getLong("expireTime");
                        String phone = item.getString("phone");
                        String signature = item.getString("signature");
                        String sProvince = item.getString("sProvince");
                        Long iRegTime = item.getLong("iRegTime");
                        //转换


                        UserInfoEntity userInfoEntity = new UserInfoEntity(0, 0,
                                userId, avatar, "", sCity, sCountry,
                                email, expireTime, nickName, phone, signature,
                                sProvince, 1, "", "", iRegTime, 0L);
                        // Every listed account is added to the local account list, whether or not
                        // it was the last one used.
                        GM.addUserInfo(new LocalUserInfoEntity(userInfoEntity, 0L, "x"));

                        // Only the entry whose userId equals lastUserId becomes the saved current
                        // user. If none match, no current user is saved, but the accounts are
                        // still added.
                        if (lastUserId.equals(userId)) { //最近登陆过的
                            GM.saveUserInfo(userInfoEntity);
                        }
                        GM.Asp.put("LOAD_OLD_ACCOUNT", true);
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return 0;
    }

////////////BLE相关通信/////////////////////
    ///////引用父类BleModuleBridge///////

    String appId = AppApplication.APP_SECRET_WEICHAT;
    /**
     * Null until initUnityParams. The mini-program, customer and share methods all use it without
     * a null check.
     */
    private IWXAPI mApi;

    /**
     * BLE events go to Unity under their own names, with the payloads the web screen gives its page.
     */
    private final BleCallback unityBleCallback = new BleCallback() {
        // keyValues alternate key and value. For example send("onConnect", "address", "AA",
        // "errorCode", 0) gives {"address":"AA","errorCode":0}. No arguments give "{}", and an odd
        // count throws ArrayIndexOutOfBoundsException.
        private void send(String method, Object... keyValues) {
            JSONObject json = new JSONObject();
            try {
                for (int i = 0; i < keyValues.length; i += 2) {
                    json.put((String) keyValues[i], keyValues[i + 1]);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            callUnity(method, json.toString());
        }

        @Override
        public void onPermissionUpdated(boolean[] permissions) {
            // The flags arrive as the text of Arrays.toString, e.g. "[true, false]", not as a JSON
            // array.
            send("onPermissionUpdated", "permissions", Arrays.toString(permissions));
        }

        @Override
        public void onScanStarted() {
            send("onScanStarted");
        }

        @Override
        public void onScanFound(String deviceInfo) {
            // The device info string goes to Unity as is, without being wrapped in an object.
            callUnity("onScanFound", deviceInfo);
        }

        @Override
        public void onScanCompleted() {
            send("onScanCompleted");
        }

        @Override
        public void onConnect(String mac, int status) {
            send("onConnect", "address", mac, "errorCode", status);
        }

        @Override
        public void onDisconnect(String mac, int status) {
            send("onDisconnect", "address", mac, "reason", status);
        }

        @Override
        public void onCharacteristicRead(String mac, String service, String characteristic, byte[] value, int status) {
            // Bytes are sent as signed decimal text. For example {0x01, 0xFE} becomes "[1, -2]",
            // so Unity has to parse that string itself.
            send("onCharacteristicRead", "address", mac, "service", service, "characteristic", characteristic, "data", Arrays.toString(value), "errorCode", status);
        }

        @Override
        public void onCharacteristicChange(String mac, String service, String characteristic, byte[] value) {
            send("onCharacteristicChange", "address", mac, "service", service, "characteristic", characteristic, "data", Arrays.toString(value));
        }

        @Override
        public void onReceiveJSONData(String data) {
            // Already JSON text, so it is passed through without wrapping.
            callUnity("onReceiveJSONData", data);
        }

        // This and the following event handlers send nothing to Unity.
        @Override
        public void onCharacteristicWrite(String mac, String service, String characteristic, int status) {
        }

        @Override
        public void onEnableNotification(String mac, String service, String characteristic, boolean enable, int status) {
        }

        @Override
        public void onEnableIndications(String mac, String service, String characteristic, boolean enable, int status) {
        }

        @Override
        public void onRequestConnectionPriority(String mac, int status) {
        }

        @Override
        public void onWriteDescriptor(String mac, String service, String descriptor, int status) {
        }
    };


    @Override
    public boolean bleConnect(String macAddress) {
        // The MAC is recorded only when super reports success. A failed attempt leaves the
        // previously recorded address in place.
        boolean connected = super.bleConnect(macAddress);

        if (connected) { //连接成功 记录设备
            BleModule.getInstance().setLastBleMacAddress(macAddress);
        }
        return connected;
    }


    @Override
    public boolean bleIsConnected(String macAddress) {
        // Returns false whenever no device has ever been recorded, whatever macAddress is given.
        // Otherwise the question goes to super.
        if (BleModule.getInstance().getLastBleMacAddress().isEmpty()) {
            return false;
        }
        return super.bleIsConnected(macAddress);
    }


    @Override
    public boolean bleDisconnect(String macAddress) {
        // A null or empty address means "the last connected device". The call goes straight to
        // BleModule instead of super, and succeeds when disconnect returns 0. The recorded address
        // is left unchanged.
        if ((macAddress == null || macAddress.isEmpty()) && !BleModule.getInstance().getLastBleMacAddress().isEmpty()) {
            macAddress = BleModule.getInstance().getLastBleMacAddress();
        }
        boolean disConnected = BleModule.getInstance().disconnect(macAddress) == 0;

        return disConnected;
    }

    @Override
    public boolean bleWrite(String peripheralId, String serviceId, String characteristicId, byte[] message) {

        // When the device's command model says it decrypts, the message is encrypted before
        // sending. encrypt's return value is not used, so super receives whatever message holds
        // after the call.
        if (BleModule.getInstance().getCommandModel(peripheralId).isDecrypt()) {
            BleModule.getInstance().getCommandModel(peripheralId).encrypt(message);
        }

        return super.bleWrite(peripheralId, serviceId, characteristicId, message);
    }


    /**
     * data
     * {
     * "macAddress": "11:EA:21:04:22:43",
     * "serviceId": "0e9fee02-0001-4000-800e-00805f9b345f",
     * "characteristic":"0e9fee02-0034-4000-800e-00805f9b345f",
     * "message": "{msgType:100, msgSubType:1, version: 3, data: []}"
     * }
     */

    public int sendJSONData(String data) {
        // Parsing and sending happen in BleModule. Its return code goes back to Unity unchanged.
        return BleModule.getInstance().sendJSONData(data);
    }

    /**
     * data
     * {
     * "macAddress": "11:EA:21:04:22:43",
     * "serviceId": "0e9fee02-0001-4000-800e-00805f9b345f",
     * "characteristic":"0e9fee02-0034-4000-800e-00805f9b345f"
     * }
     */

    public int enableNotification(String data) {
        // Same pass-through pattern as sendJSONData.
        return BleModule.getInstance().enableNotification(data);
    }

    /**
     * 小程序唤起
     */
    public int launchMiniProgram(String data) {
        // userName and path are both required. The request always targets the release version of
        // the mini-program.
        try {
            JSONObject json = new JSONObject(data);
            String userName = json.getString("userName");
            String path = json.getString("path");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            mApi.sendReq(req);
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public int launchCustomer(String data) {
        // The request is sent only when the installed WeChat reports an API level at or above this
        // constant. Otherwise nothing is sent and 0 is still returned.
        if (mApi.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
            mApi.sendReq(req);
        }
        return 0;
    }

    /**
     * contentType and scene default to 0 when missing. scene goes to the SDK unchanged, and a
     * contentType outside 1 to 4 sends nothing while still returning 0.
     */
    public int launchShare(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int contentType = json.optInt("contentType", 0); //0-无效 1-文本 2-图片 3-webpage网页分享 4-video vlog分享
            int scene = json.optInt("scene", 0);
            switch (contentType) {
                case 1: { //文本
                    String text = json.getString("text");
                    WXTextObject textObj = new WXTextObject();
                    textObj.text = text;

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    msg.description = text;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "share_text";
                    req.message = msg;
                    req.scene = scene;
                    mApi.sendReq(req);
                }
                break;
                case 2: { //图片
                    Bitmap bmp = null;
                    // A file path takes precedence over the base64 "image" field. If neither key
                    // is present, getString throws and the call fails with a RuntimeException.
                    if (json.has("imagePath")) {
                        String imagePath = json.getString("imagePath");
                        bmp = ImageUtils.getBitmapByFile(new File(imagePath));
                    } else {
                        String image = json.getString("image");
                        bmp = ConvertUtils.base642Bitmap(image);
                    }
                    String thumb = json.optString("thumb", "");
                    WXImageObject imgObj = new WXImageObject(bmp);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    Bitmap thumbBmp;
                    // Without a base64 "thumb", the thumbnail is the full image scaled to 200×200,
                    // ignoring its aspect ratio.
                    if (StringUtils.isEmpty(thumb)) {
                        thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
                    } else {
                        thumbBmp = ConvertUtils.base642Bitmap(thumb);
                    }
                    msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, 32);
                    // Recycled only after the image object and the thumbnail bytes have both been
                    // built from it, since both read its pixels.
                    bmp.recycle();

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "share_img";
                    req.message = msg;
                    req.scene = scene;
                    mApi.sendReq(req);
                }
                break;
                case 3: { //webpage 分享
                    String url = json.getString("url");
                    // "image" is required even when a thumb is given, because it is decoded first
                    // and recycled afterwards.
                    String image = json.getString("image");
                    String thumb = json.optString("thumb", "");

                    Bitmap bmp = ConvertUtils.base642Bitmap(image);

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    // The title defaults to the app name and the description to an empty string.
                    msg.title = json.optString("text", mActivity.getString(com.priretia.mvvmhabit.R.string.app_name));
                    msg.description = json.optString("desc", "");
                    Bitmap thumbBmp;
                    if (StringUtils.isEmpty(thumb)) {
                        thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
                    } else {
                        thumbBmp = ConvertUtils.base642Bitmap(thumb);
                    }
                    msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, 32);
                    bmp.recycle();

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "share_web";
                    req.message = msg;
                    req.scene = scene;
                    mApi.sendReq(req);

                }

                break;
                case 4: { //video vlog 分享
                    String url = json.getString("url");
                    WXVideoObject video = new WXVideoObject();
                    video.videoUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(video);
                    msg.title = json.optString("text", mActivity.getString(com.priretia.mvvmhabit.R.string.app_name));
                    msg.description = json.optString("desc", "");
                    // The video thumbnail is always the app logo resource, PNG-encoded, whatever
                    // the payload holds.
                    Bitmap thumbBmp
                            = BitmapFactory.decodeResource(mActivity.getResources(), com.priretia.main.R.drawable.ic_logo_gancube);
                    msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.PNG);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "share_video";
                    req.message = msg;
                    req.scene = scene;
                    mApi.sendReq(req);

                }
                break;
            }
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    int orderId = 9;
    /**
     * Holds the orderId of the latest launchPay until its result is reported, then it is reset to
     * "". A second launchPay before the first result overwrites it.
     */
    String payOrderId = "";


    public int launchPrePay(String data) {


        Log.e("GanPayManager", "launchPrePay");
        // The counter is incremented before use, so the first call in a process appends 10, the
        // next 11, and so on.
        orderId++;
        Map<String, Object> map = mViewModel.setParams("bizOrderId", "O2025090101" + orderId, "total", "1", "currency", "CNY", "channel", "ALIPAY_APP", "subject", "测试支付");
        mViewModel.addRequest(88888, false, true, ((MyRepository) mViewModel.model).createPayment(map), ((MyRepository) mViewModel.model2).createPayment(map));
        return 0;
    }

    /**
     * data
     * {
     * "payType":100,
     * "orderId":"订单号",
     * "orderString":"支付串",
     * }
     */
    public int launchPay(String data) {
        //sdk层处理 统一回调通知
        try {
            Log.e("GanPayManager", "launchPay：" + data);
            JSONObject json = new JSONObject(data);
            int payType = json.getInt("payType");
            payOrderId = json.getString("orderId");
            // The payment method is chosen by name. For example payType 100 looks up
            // doPayBy100(String, String, GanPayCallback). An unknown type ends in
            // NoSuchMethodException, which is only logged; Unity gets no reply and the return is
            // still 0.
            Method method = GanPayManager.getInstance().getClass().getMethod("doPayBy" + payType, String.class, String.class, GanPayManager.GanPayCallback.class);
            method.invoke(GanPayManager.getInstance(), AppApplication.APP_SECRET_WEICHAT, data, new GanPayManager.GanPayCallback() {
                //支付结果需要通知unity侧回收horizontal
                @Override
                public int payResult(Object msg) {
                    JSONObject json = new JSONObject();
                    try {
                        // Orientation changes twice: portrait right after the payment is started,
                        // and user landscape when the result arrives.
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                        Map<String, String> map = (Map<String, String>) msg;
                        // A status of "9000" becomes code 0, and any other status is forwarded
                        // unchanged. If resultStatus is missing, the put receives null, which
                        // removes the key, so the reply carries only orderId.
                        if ("9000".equals(String.valueOf(map.get("resultStatus")))) { //成功
                            json.put("code", 0);
                        } else {
                            json.put("code", map.get("resultStatus"));
                        }
                        json.put("orderId", payOrderId);
                        callUnity("launchPay", json.toString());
                        payOrderId = "";
                        return 0;
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });

            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (JSONException e) {
            // Covers a missing payType or orderId, and also a malformed payload.
            Toasts.show("PayType Is Null");
            Log.e("GanJS", e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e("GanJS", e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("GanJS", e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("GanJS", e.getMessage());
        }
        return 0;
    }

    /**
     * 三方平台的商店名称可查AppApplication#MARKET_PACKAGE_NAME
     */
    public int launchApp(String data) {
        // Returns 1 only when the configured store's activity was started. Every other path
        // returns 0.
        Context ctx = mActivity.getApplicationContext();
        String marketName = AppApplication.MARKET_PACKAGE_NAME;
        String marketUrl = AppApplication.APP_DOWNLOAD_URL;
        Log.d("ChangePackage", "print marketName：" + marketName);
        if (checkApkInstalled(ctx, marketName)) {
            try {
                // 指定应用市场 直接跳转详情界面
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                intent.setPackage(marketName);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                Log.e("LaunchApp1", "Success to Handle Intent：" + marketName);
                return 1;
            } catch (ActivityNotFoundException e) {
                //指定商店拉起失败时，三星和Google Play商店改用web端打开下载地址
                if (!marketName.equals("com.sec.android.app.samsungapps") &&
                        !marketName.equals("com.android.vending")) {
                    marketUrl = null;
                }

                Log.e("LaunchApp2", "No Activity to Handle Intent：" + marketName);
                if (marketUrl != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                    Log.e("LaunchApp2", "Success to Handle Web Intent：" + marketUrl);
                }
                return 0;
            }

        } else {
            // Reached when the store package is not installed, or when its name is empty.
            Toast.makeText(mActivity, "No app store, Please goto app store download new version", Toast.LENGTH_LONG).show();
            // 无应用市场 打开官网
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example"));
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
        return 0;
    }

    /**
     * A null or empty name is reported as not installed without asking the package manager.
     */
    public static boolean checkApkInstalled(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
            // data.
            context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * data
     * {
     * "codeValue":"二维码表示的字符串",
     * "size": 400
     * }
     */
    public int generateQRCode(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String codeValue = json.getString("codeValue");
            // size is the side length in pixels of the square code. Both fields are required.
            int size = json.getInt("size");
            Bitmap bitmap = CodeUtils.createQRCode(codeValue, size);
            // Also writes the code as a PNG under the external storage's Pictures folder before
            // replying.
            FileUtil.saveFile(Environment.getExternalStorageDirectory() + "/Pictures/" + "1.png", bitmap);
            // Unity receives the same bitmap as base64 PNG text in "codeImage".
            String base64Image = ConvertUtils.byte2Base64(ConvertUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG));
            JSONObject json1 = new JSONObject();
            json1.put("code", 0);
            json1.put("codeImage", base64Image);
            getInstance().callUnity("generateQRCode", json1.toString());
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public int scanQRCode(String data) {
        // No transition animation. The scan result goes to the activity under request code 11111,
        // not back through this method.
        ARouter.getInstance()
                .build("/app/Qrcode_Scan")
                .withTransition(0, 0)
                .navigation(mActivity, 11111);
        return 0;
    }

    public int getLocation(String data) {
        // If either location permission is missing, both are requested and the method returns
        // without any Unity message. Unity has to call again once permission has been granted.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 请求定位权限
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return 0;
        }

        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // A cached GPS fix is answered at once. Only when there is none does the method start live
        // updates.
        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        JSONObject json = new JSONObject();
        try {
            if (lastKnownLocation == null) {
                List<String> providers = locationManager.getProviders(true);
                String locationProvider;
                // The network provider is preferred over GPS when both are enabled. With neither
                // enabled, the user sees a toast and Unity gets no reply.
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationProvider = LocationManager.NETWORK_PROVIDER;
                } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    locationProvider = LocationManager.GPS_PROVIDER;
                } else {
                    Toast.makeText(mActivity, "Please Open Your GPS or Location Service", Toast.LENGTH_SHORT).show();
                    return 0;
                }

                // An array, so that the anonymous listener and the handler can share a flag they
                // are allowed to change.
                final boolean[] hadLocation = {false};
                // Updates every 1000 ms with no minimum distance. The first fix unregisters the
                // listener and replies, so only one real position is sent.
                locationManager.requestLocationUpdates(locationProvider, 1000, 0, new LocationListener() {

                    @Override
                    public void onLocationChanged(@NonNull Location location) {
                        Log.e("", "getLocation onLocationChanged ");
                        locationManager.removeUpdates(this);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", 0);
                            json.put("longitude", location.getLongitude());
                            json.put("latitude", location.getLatitude());
                            callUnity("getLocation", json.toString());
                            hadLocation[0] = true;
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        Log.e("getLocation", "getLocation onStatusChanged " + provider + " " + status);
                        // 0-服务不可用 1-暂时不可用 2-可用

                        JSONObject json = new JSONObject();
                        // For these two statuses a zero position is sent right away. Unity may
                        // therefore receive more than one getLocation message for one request.
                        if (status == 0 || status == 1) {
                            try {
                                json.put("code", 0);
                                json.put("longitude", 0);
                                json.put("latitude", 0);
                                callUnity("getLocation", json.toString());
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                        Log.e("getLocation", "getLocation onProviderEnabled " + provider);
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                        Log.e("getLocation", "getLocation onProviderDisabled " + provider);
                    }
                });

                // The plain Handler constructor binds to the current thread's looper, so it is
                // created on the UI thread where a looper is present.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler() {
                            @Override
                            public void dispatchMessage(@NonNull Message msg) {
                                super.dispatchMessage(msg);
                                // After 10 seconds without a fix, a zero position is sent. If a
                                // fix has already been reported, nothing happens.
                                if (hadLocation[0]) return;
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("code", 0);
                                    json.put("longitude", 0);
                                    json.put("latitude", 0);
                                    callUnity("getLocation", json.toString());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }.sendEmptyMessageDelayed(0, 10000);
                    }
                });

            } else {
                json.put("code", 0);
                json.put("longitude", lastKnownLocation.getLongitude());
                json.put("latitude", lastKnownLocation.getLatitude());
                callUnity("getLocation", json.toString());
            }

            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 1 means location services are off, 4 means permission is granted, and 0 means services are
     * on but permission is missing. Only the return value is used, with no Unity message.
     */
    public int getAuthorizationStatus(String data) {

        if (!BleModule.getInstance().hasLocationService()) {
            return 1;
        }

        return BleModule.getInstance().hasLocationPermission() ? 4 : 0;
    }


    /**
     * unity调用，开始执行ota
     * <p>
     * macAddress 需要升级的设备macAddress
     */
    public int ota(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // "updateJson" is passed as the download URI. The file name is always empty here, so a
            // non-empty updateJson leads doBleOta to download, and an empty one starts with an
            // empty file name.
            String updateJson = json.getString("updateJson");
            int otaType = json.getInt("type");
            String macAddress = json.getString("address");

            Log.e("ota", "data:" + data);

            // Runs on a new thread so the call returns 0 at once. Progress and status arrive later
            // as onOtaStatusChange and onOtaProgressChange messages.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bleOta(macAddress, updateJson, "", otaType);
                }
            }).start();

            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * unity调用，检测ota版本
     * <p>
     */
    public int otaVersion(String data) {
        // Asynchronous. Answers come as "otaVersion" messages, possibly none, and the return is
        // always 0.
        otaVersionCheck();
        return 0;
    }

    /**
     * unity调用，请求定位权限
     */
    public int requestLocationAuth(String data) {

        // With location services off, the system settings screen opens if something can handle it.
        // Permission is asked for only when services are already on.
        if (!BleModule.getInstance().hasLocationService()) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(intent);//打开定位服务设置界面
            }

        } else if (!BleModule.getInstance().hasLocationPermission()) {
            // Fine and coarse are checked and requested one after the other with the same request
            // code.
            mActivity.runOnUiThread(() -> {
                if (mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
                if (mActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
            });
        }

        return 0;
    }

    private void requestLocationAuthResult(String data) {
        mActivity.runOnUiThread(() -> {
            JSONObject json = new JSONObject();
            try {
                // Sends 4 or 0 under the "requestLocationAuth" name, on the UI thread, using the
                // same values as getAuthorizationStatus.
                json.put("authorizationStatus", BleModule.getInstance().hasLocationPermission() ? 4 : 0);
                callUnity("requestLocationAuth", json.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }


    /**
     * unity调用，保存并应用语言
     */
    public int restartAndroid(String data) {
        Log.d("GanJS", "RestartAndroid");

        try {
            JSONObject json = new JSONObject(data);
            String language = json.getString("language");
            // The language string from Unity is turned into a Locale and saved first, so the
            // relaunch started by applyLanguage reads the new value.
            LanguageSettingUtilKt.saveLang(LanguageSettingUtilKt.getLocaleByUnity(language));
            // The true argument asks LanguageUtils to relaunch the app so the locale takes effect.
            LanguageUtils.applyLanguage(LanguageSettingUtilKt.getLocale(), true);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return 0;
    }


////////////BLE相关通信//////////////////引用父类BleModuleBridge//////////////////////

    public void bleOta(String macAddress, String updateUri, String fileName, int otaType) {

        // An empty address ends the request with no message to Unity.
        if (macAddress == null || macAddress.isEmpty()) {
            return;
        }
        BleDeviceInfo otaDevice = BleModule.getInstance().findConnectedDeviceByAddress(macAddress);
        // Not-connected devices still go ahead, with an empty device name.
        String deviceName = otaDevice == null ? "" : otaDevice.name;
        // The file is expected in the public Downloads folder. With an empty name the path ends in
        // "/".
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + fileName;

        this.otaDeviceAddress = macAddress;
        this.otaDeviceName = deviceName;
        this.otaFileName = fileName;
        this.otaFilePath = path;
        this.otaType = otaType;
        this.otaUri = updateUri;

        // Below API 33, a missing storage permission triggers a request under code 10001 and stops
        // here. The stored fields let doBleOta be run once it is granted.
        if (Build.VERSION.SDK_INT < 33) {
            // Check if the app has permission to write to external storage
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted, request it
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        10001);
                return;
            }
        }

        doBleOta();
    }

    public void doBleOta() {
        // Type 0, 1 or 2 picks the bridge implementation. Any other value leaves otaBridge as it
        // was from the previous run.
        if (0 == this.otaType) {
            Log.e("GanJS", "OtaBridge init ！");
            otaBridge = new OtaBridge(mActivity);
        } else if (1 == this.otaType) {
            Log.e("GanJS", "Ota66Bridge init ！");
            otaBridge = new Ota66Bridge(mActivity);
            // Only type 1 disconnects the device from BleModule before the update begins.
            BleModule.getInstance().disconnect(this.otaDeviceAddress); //disconnect ble device

        } else if (2 == this.otaType) {
            Log.e("GanJS", "OtaWCHBridge init ！");
            otaBridge = new OtaWCHBridge(mActivity);
        }
        //注册状态回调
        otaBridge.setOtaStatusCallback(new OtaStatusCallback() {
            @Override
            public void onOtaStatusChange(String status) {
                JSONObject json = new JSONObject();
                try {
                    // Status text is parsed as a double and then truncated, e.g. "42.7" becomes
                    // 42. Non-numeric text throws NumberFormatException, which is not caught.
                    json.put("status", Double.valueOf(status).intValue());
                    callUnity("onOtaStatusChange", json.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onOtaProgressChange(String progress) {
                JSONObject json = new JSONObject();
                try {
                    json.put("progress", Double.valueOf(progress).intValue());
                    callUnity("onOtaProgressChange", json.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Called before either branch below, so the bridge has the device address and name before
        // downloading or starting.
        otaBridge.preUpdateAction(this.otaDeviceAddress, this.otaDeviceName);  //前置钩子 初始化OTA数据

        // A URI means the bridge downloads the image itself. Otherwise the stored file name and
        // path are handed to startUpdateAction.
        if (this.otaUri != null && !this.otaUri.isEmpty()) {
            otaBridge.downloadBin(this.otaUri);
        } else {
            otaBridge.startUpdateAction(this.otaFileName, this.otaFilePath);  //开始OTA
        }
    }


    /**
     * check ota version
     */
    public void otaVersionCheck() {
        // The callback runs on an OkHttp worker thread. Network failures are ignored and Unity
        // gets no reply.
        OtaResourceManager.getInstance().getOtaResource(NPC.environment.getOtaUrl(), new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (200 == response.code()) {
                    // string() reads the whole body and closes it. Non-200 responses are closed in
                    // the else branch instead.
                    String body = response.body().string();
                    try {
                        JSONObject json = new JSONObject(body);
                        JSONObject datas = json.getJSONObject("datas");
                        // Each key of "datas" is a device name prefix. For key "AB" with connected
                        // devices "AB12" and "AB34", only "AB12" triggers a message because of the
                        // break, so each key yields at most one message.
                        Iterator<String> iterator = datas.keys();
                        while (iterator.hasNext()) {
                            String otaProductKey = iterator.next();
                            JSONObject otaInfo = (JSONObject) datas.get(otaProductKey);
                            //只处理名称以otaProductKey开头的已连接设备
                            for (BleDeviceInfo bleDeviceInfo : BleModule.getInstance().getConnectedDeviceList()) {
                                if (bleDeviceInfo.name.startsWith(otaProductKey)) {
                                    JSONObject json1 = new JSONObject();
                                    json1.put("version", otaInfo.getString("version"));
                                    json1.put("updateJson", otaInfo.getString("updateJson"));
                                    json1.put("force", otaInfo.getString("force"));
                                    // type defaults to 1. The other fields are required, and
                                    // getString turns numbers into text. A missing field stops the
                                    // remaining keys, and the error is only logged.
                                    json1.put("type", otaInfo.optInt("type", 1));
                                    json1.put("ignore", otaInfo.getString("ignore"));
                                    callUnity("otaVersion", json1.toString());
                                    break;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("otaVersionCheck", "" + e.getMessage());
                    }
                } else {
                    response.close();
                }
            }


        });
    }


    public int appRoute(String json) {
        try {
            JSONObject data = new JSONObject(json);

            // Missing "aoute" gives "", and missing "data" gives null. The H5 route needs "data",
            // so a null there fails in appRouteH5.
            String aoute = data.optString("aoute");
            Log.e("appRoute", aoute + " " + json);
            JSONObject appdata = data.optJSONObject("data");

            int displayMode = data.optInt("type", 0);// 0-h5 网页全屏  2-flutter 原生页面  3-BaseA子类 原生页面 4-外部
            switch (displayMode) {
                case 0:
                    appRouteH5(aoute, appdata);
                    break;
                case 2:
                    // This mode ignores aoute and data and opens the fixed Flutter route.
                    ARouter.getInstance()
                            .build("/app/Flutter")
                            .withTransition(0, 0)
                            .navigation(mActivity);
                    break;
                case 3:
                    // The whole raw request is posted as a sticky event, so a subscriber that
                    // registers later still receives it.
                    RxBus.getDefault().postSticky(new UnityAouteMessage(json));
                    break;
                case 4:
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(aoute));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // When no app can handle aoute as a link, the same route opens in the in-app
                    // H5 screen instead.
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                        mActivity.startActivity(intent);
                    } else {
                        appRouteH5(aoute, appdata);

                    }
                    break;
                default:
                    break;
            }
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void appRouteH5(String aoute, JSONObject appdata) throws JSONException {
        Intent intent = new Intent(mActivity, GanMiniProgramActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.putExtra("Url", aoute + "?token=" + URLEncoder.encode(GM.getToken(), "utf-8"));
            intent.putExtra("AppData", appdata.toString());
            // "screen" is required in the route data. Without it a JSONException reaches appRoute
            // and is rethrown unchecked.
            intent.putExtra("screenOrientation", appdata.getString("screen"));
            intent.putExtra("exFunc", appdata.optString("exFunc", ""));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        mActivity.startActivity(intent);
    }


    /**
     * unity调用，用浏览器打开网址
     */
    public int openUrlExternal(String data) {
        // Any failure, including bad JSON or no app for the link, is logged and returns 1 instead
        // of throwing.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            JSONObject json = new JSONObject(data);

            String url = json.getString("url");
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
            return 0;
        } catch (Exception e) {
            Log.e("openUrlExternal", e.getMessage());
            return 1;
        }
    }

    public int IsAutoTest(String data) {
        try {
            JSONObject json = new JSONObject();
            // The value is BleModule's boolean auto-test flag, sent as true or false.
            json.put("code", BleModule.getInstance().isAutoTest());
            callUnity("IsAutoTest", json.toString());
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    public void isShouldShowLaunchScreenAds() {
    }

    /**
     * Starts as an empty object. setLastNotifyMsgRoute replaces it, and lastNotificationsMsg reads
     * it and may reset it.
     */
    private JSONObject lastNotifyMsgJson = new JSONObject();

    public void setLastNotifyMsgRoute(JSONObject json) {
        this.lastNotifyMsgJson = json;
    }

    public int lastNotificationsMsg(String data) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", 0);
            // If null was stored, the put removes the key and the reply carries only "code".
            json.put("data", lastNotifyMsgJson);
            Log.e("GanJS", "lastNotificationsMsg:" + json.toString());

            callUnity("lastNotificationsMsg", json.toString());

            // After delivery the stored message is cleared, unless data is exactly "Native"; then
            // it stays for a later call.
            if (!"Native".equals(data)) { //手动清除
                lastNotifyMsgJson = new JSONObject();
            }
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 通知权限管理
     */

    public int checkNotificationsPermission(String data) {
        // 1 means notification permission is missing and 0 means it is granted. The code is both
        // returned and sent to Unity.
        int code = 0;
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            //没有授权
            code = 1;
        } else {
            code = 0;

        }
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            callUnity("checkNotificationsPermission", json.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return code;
    }


    /**
     * Asks only when the permission is missing. Unity gets no reply here and has to query again.
     */
    public int requestNotificationsPermission(String data) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            //没有授权
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    1);
        }
        return 0;
    }


////////////清理缓存///////////////////////////////


    public int clearCache(String data) {
        Log.d("GanJS", "clearCache");
        // The directory depends on the stored version, so the files are deleted before the version
        // is reset to 0.
        int Theme_Version = GM.Asp.getInt("Theme_Version");
        // The directory's contents are deleted first, then the directory itself.
        FileUtils.deleteFilesInDir(mActivity.getFilesDir() + "/CubeStation/theme/" + Theme_Version);
        FileUtils.delete(mActivity.getFilesDir() + "/CubeStation/theme/" + Theme_Version);

        GM.Asp.put("Theme_Version", 0);
        GM.Asp.remove("Theme_type_login_bg", true);
        GM.Asp.remove("Theme_img_login_bg", true);
        GM.Asp.remove("Theme_anim_arr_login_bg", true);
        GM.Asp.remove("Theme_video_login_bg", true);

        GM.Asp.remove("Theme_img_logo", true);
        GM.Asp.remove("Theme_img_action_btn", true);
        GM.Asp.remove("Theme_img_customer", true);
        GM.Asp.remove("Theme_col_version_txt", true);

        return 0;
    }


    /**
     * Returns the language string directly and sends no Unity message.
     */
    public String getLanguage(String data) {
        String lang = LanguageSettingUtilKt.getLanguageStr(LanguageSettingUtilKt.getLocale());
        Log.e("getLanguage", "init Language = " + lang);
        return lang;
    }

////////////闹钟事件///////////////////////////////////////

    public int getEventPermissionStatus(String data) {
        // Status 3 needs both read and write calendar permission; missing either gives 0.
        JSONObject json = new JSONObject();
        try {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                //没有授权
                json.put("status", 0);
            } else {
                json.put("status", 3);
            }
            callUnity("getEventPermissionStatus", json.toString());
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Both calendar permissions are requested together when either one is missing. No reply is
     * sent.
     */
    public int requestEventPermission(String data) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

            //没有授权
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1);

        }
        return 0;
    }


    public int addEvent(String data) {

        try {
            JSONObject json = new JSONObject(data);
            String title = json.optString("title");
            // Unity sends seconds and the calendar helper gets milliseconds, e.g. 1700000000
            // becomes 1700000000000. Missing dates become 0.
            long startDate = json.optLong("startDate", 0) * 1000;
            long endDate = json.optLong("endDate", 0) * 1000;
            long alarmDate = json.optLong("alarmDate", 0) * 1000;
            CalendarReminderUtils.addCalendarFromSleepAlarm(mActivity, title, "", startDate, endDate, alarmDate);

            JSONObject json1 = new JSONObject();
            json1.put("code", 0);
            // Code 0 is sent whenever parsing succeeded, whatever the calendar helper did.
            callUnity("addEvent", json1.toString());
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }
///////相册相关///////////////////////////////////////

    public int requestAlbumnPermission(String data) {

        JSONObject json = new JSONObject();
        // From API 33 on, image access is checked through READ_MEDIA_IMAGES instead of the storage
        // permissions.
        if (Build.VERSION.SDK_INT >= 33) { //适配android 13读取图片新规则
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {

                //没有授权
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);

            }
            try {
                // The permission request is asynchronous, so this check still shows the state
                // before the user answers. A fresh request therefore reports status 0.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    json.put("status", 0);
                } else {
                    json.put("status", 3);
                }
                callUnity("requestAlbumnPermission", json.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        } else {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                //没有授权
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            }
            try {
                // Status 0 only when read and write storage are both missing; having either one
                // reports 3.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    json.put("status", 0);
                } else {
                    json.put("status", 3);
                }
                callUnity("requestAlbumnPermission", json.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return 0;
    }


    /**
     * Same status rules as requestAlbumnPermission, but nothing is requested.
     */
    public int getAlbumnPermissionStatus(String data) {
        JSONObject json = new JSONObject();
        try {
            if (Build.VERSION.SDK_INT >= 33) {//适配android 13读取图片新规则
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    json.put("status", 0);
                } else {
                    json.put("status", 3);
                }
                callUnity("getAlbumnPermissionStatus", json.toString());
            } else {
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    json.put("status", 0);
                } else {
                    json.put("status", 3);
                }
                callUnity("getAlbumnPermissionStatus", json.toString());
            }
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    public int saveImageToAlbumn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // A missing imagePath gives "", and the file is still passed to the decoder.
            String imagePath = json.optString("imagePath");
            Bitmap bmp = ImageUtils.getBitmapByFile(new File(imagePath));
            FileUtil.saveImageToGallery(mActivity, bmp);

            JSONObject json1 = new JSONObject();
            json1.put("code", 0);
            // Code 0 is sent without checking the save.
            callUnity("saveImageToAlbumn", json1.toString());
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Carries the width and height given to pickPhoto into the crop step. The picker calls
     * onStartCrop with its source and destination URIs.
     */
    private class ImageFileCropEngine implements CropFileEngine {

        int width = 0;
        int height = 0;

        public ImageFileCropEngine(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri currentUri, Uri destinationUri, ArrayList<String> dataSources, int requestCode) {
            UCrop.Options options = buildOptions(width, height);
            UCrop uCrop = UCrop.of(currentUri, destinationUri, dataSources);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Preview images load at the requested crop size.
                    Glide.with(context).load(url).override(width, height).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .override(maxWidth, maxHeight)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The crop library receives the decoded bitmap. When Glide
                                    // clears the target, it receives null instead.
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (call != null) {
                                        call.onCall(null);
                                    }
                                }
                            });
                }
            });
            // The crop result returns under the picker's request code, delivered through its
            // fragment.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    private static class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {
        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            // Attaches the explanation only when the fragment's root is a ViewGroup. It always
            // passes false, so the ConstraintLayout params are used.
            View container = fragment.requireView();
            if (container instanceof ViewGroup) {
                addPermissionDescription(false, (ViewGroup) container, permissionArray);
            }
        }

        @Override
        public void onDismiss(Fragment fragment) {
            // Casts the root without the instanceof check that onPermissionDescription does.
            ViewGroup container = (ViewGroup) fragment.requireView();
            removePermissionDescription(container);
        }
    }
}
