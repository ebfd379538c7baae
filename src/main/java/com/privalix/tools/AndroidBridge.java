/*
 * A Unity game on Android calls into Java through one shared instance of this class, which holds
 * the Unity activity and forwards each call to a per-feature helper: device tools, image picking,
 * WeChat, Facebook, QQ or OTA. Results go back to the game through CallUnity, which sends a
 * message to the registered game object using method names stored by initUnityParams. setActivity
 * must run before any forwarding method, because every helper is null until it does. CallUnity
 * does nothing until initUnityParams has run. onActivityResult passes each activity result to the
 * image picker, the Facebook callback manager and the QQ bridge.
 */
package com.privalix.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.privalix.facebook.FaceBookBridge;
import com.privalix.ota.OtaBridge;
import com.privalix.qq.QQBridge;
import com.privalix.wx.MainActivity;
import com.privalix.wx.WeChatBridge;
import com.unity3d.player.UnityPlayer;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class AndroidBridge {
    /**
     * Static so that GetAndroidID and the UDID methods can reach the activity given to
     * setActivity.
     */
    private static Activity m_UnityMainActivity;
    private AndroidTools andTools;
    protected static AndroidBridge instance;
    protected PickImageUtils pickImageUtils;
    private MainActivity mainActivity;
    private WeChatBridge weChatBridge;
    private FaceBookBridge faceBookBridge;
    private QQBridge qqBridge;

    public OtaBridge otaBridge;

    /**
     * Stays false until initUnityParams runs, and CallUnity drops every message while it is false.
     */
    private boolean shouldCallUnity = false;

    /**
     * Receives every message sent by CallUnity, and the other unity*Name fields name methods on
     * it.
     */
    public String unityGameObjectName = "";
    public String unityWxLoginOKName = "";
    public String unityWxLoginErrorName = "";
    public String unitySendToWxResultName = "";
    public String unityTakePickActivityName = "";

    public String unityTakePhotoActivityName = "";
    public String unityTakePhotoResultName = "";

    public String unityGetCopyStringName = "";

    /**
     * Holds a one-shot value: GetLaunchArgs hands it out once and then resets it to "".
     */
    public String launchArgs = "";

    public String unitySendToQQResultName = "";
    public String unitySendToQQOpenId = "";
    public String unityQQLoginErrorName = "";

    public String unityOTAStatusName = "";
    public String unityOTAProgressName = "";

    public String unityTencentReviewResultName = "";

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    static public AndroidBridge getInstance() {
        if (instance == null) {
            instance = new AndroidBridge();
        }
        return instance;
    }

    private AndroidBridge() {

    }

    public void setActivity(Activity activity) {
        m_UnityMainActivity = activity;

        andTools = new AndroidTools();
        andTools.init(activity);

        // Any Activity other than MainActivity throws ClassCastException here, after andTools is
        // built but before the other helpers exist.
        mainActivity = (MainActivity)activity;
        pickImageUtils = new PickImageUtils(activity);
        weChatBridge = new WeChatBridge(activity);
        faceBookBridge = new FaceBookBridge(activity);
        qqBridge = new QQBridge(activity);
        otaBridge = new OtaBridge(activity);

    }

    /**
     * Stores every name exactly as given, with no null or empty check, so a bad value reaches
     * UnitySendMessage unchanged.
     */
    public void initUnityParams(String gameobjectName,
                                String wxLoginOKFuncName, String wxLoginErrorFuncName, String sendToWxResultFuncName,
                                String takeAlbumActivityName,
                                String takePhotoActivityName, String takePhotoActivityResultFuncName,
                                String getCopyStringFuncName,
                                String sendToQQResultFuncName, String sendToQQOpenId, String qqLoginErrorFuncName,
                                String otaStatusFuncName, String otaProgressFuncName,
                                String tencentReviewResultFuncName
    ) {
        shouldCallUnity = true;
        unityGameObjectName = gameobjectName;
        unityWxLoginOKName = wxLoginOKFuncName;
        unityWxLoginErrorName = wxLoginErrorFuncName;
        unitySendToWxResultName = sendToWxResultFuncName;
        unityTakePickActivityName = takeAlbumActivityName;

        unityTakePhotoActivityName = takePhotoActivityName;
        unityTakePhotoResultName = takePhotoActivityResultFuncName;

        unityGetCopyStringName = getCopyStringFuncName;

        unitySendToQQResultName = sendToQQResultFuncName;
        unitySendToQQOpenId = sendToQQOpenId;
        unityQQLoginErrorName = qqLoginErrorFuncName;

        unityOTAStatusName = otaStatusFuncName;
        unityOTAProgressName = otaProgressFuncName;

        unityTencentReviewResultName = tencentReviewResultFuncName;
    }

    public void CallUnity(String messageMethodName,String msg) {
        if(!shouldCallUnity){
            return;
        }
        // Reads the game object name from the singleton, which is this object whenever it was
        // obtained through getInstance.
        UnityPlayer.UnitySendMessage(AndroidBridge.getInstance().unityGameObjectName,messageMethodName,msg);
    }

    /************** 工具类接口 *************/
    /* ***********************************/
    public int GetBattery() {
        // This and every other device-tool method below need setActivity to have run, since
        // andTools is created there.
        return andTools.GetBattery();
    }

    public int GetNetWorkState() {
        return andTools.GetNetWorkState();
    }

    public void CopyString(String s) {
        andTools.CopyString(s);
    }

    public void GetCopyString() {
        andTools.GetCopyString();
    }

    public void SetLaunchArgs(String into) {

        // Null becomes "" so that GetLaunchArgs never returns null.
        if(into == null)
            launchArgs = "";
        else
            launchArgs = into;
    }

    public String GetLaunchArgs() {
        // Copies the value before clearing it, so a second call returns "" until SetLaunchArgs
        // runs again.
        String newS = "" + launchArgs;
        launchArgs = "";
        return newS;
    }


    public void InstallApk(String srcfile) {
        andTools.InstallApk(srcfile);
    }

    public String GetSystemVersion() {
        return andTools.GetSystemVersion();
    }

    public String GetSystemModel() {
        return andTools.GetSystemModel();
    }

    public String GetDeviceBrand() {
        return andTools.GetDeviceBrand();
    }

    public String GetDeviceCPU() {
        return andTools.GetDeviceCPU();
    }

    public void Toast(String s) {
        andTools.toast(s);
    }

    @SuppressLint("NewApi")
    public void SetHasForceUpdate(boolean isNeedForceUpdate) {
        andTools.setHasForceUpdate(isNeedForceUpdate);
    }

    public String GetAndroidID() {
        // Reads through the content resolver of the activity stored by setActivity, so it cannot
        // run before setActivity.
        String ANDROID_ID = Settings.System.getString(m_UnityMainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return ANDROID_ID;
    }

    public String GetSerialNumber() {
        String serial = android.os.Build.SERIAL;
        return serial;
    }

    @SuppressLint("HardwareIds")
    public String GetMacAddress() {
        try {
            // Scans every network interface and uses only the one named wlan0, compared without
            // case.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                // An interface that exists but has no hardware address gives "", which differs
                // from the fallback value returned at the end.
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, so six bytes build
                    // 18 characters, and dropping the trailing colon below leaves 17, such as
                    // 0A:1B:2C:3D:4E:5F.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                return res1.toString();
            }
        } catch (Exception ex) {
        }
        // Returned when no wlan0 interface is found or when any exception is thrown during the
        // scan.
        return "02:00:00:00:00:00";
    }

    /*************** 读写本地uuid ***************/
    /**************************************/
    public String GetUDID() {
        // Each UDID method passes the static activity, so setActivity must have run first.
        return UserID.getUDID(m_UnityMainActivity);
    }

    public boolean dumpUUIDToExternalStorage() {
        return UserID.dumpUUIDToExternalStorage(m_UnityMainActivity);
    }

    public boolean readUUIDFromExternalStorage() {
        return UserID.readUUIDFromExternalStorage(m_UnityMainActivity);
    }

    public void clearUDID() {
        UserID.clearUDID();
    }

    /*************** 文件读写相关 ***************/
    /**************************************/
    public void copyFile(String from, String to) {
        Util.copyFile(from, to);
    }

    public void deleteFile(String path) {
        Util.deleteFile(path);
    }

    public byte[] readFromFile(String filePath) {
        return Util.readFromFile(filePath, 0, -1);
    }

    /*************** WeChat 相关 ***************/
    /**************************************/
    public void WechatInit(String appid) {
        weChatBridge.WechatInit(appid);
    }

    public void LoginWechat(String state) {
        weChatBridge.LoginWechat(state);
    }

    public boolean IsWechatInstalled() {
        return weChatBridge.IsWechatInstalled();
    }

    public int shareWebPageToWeChat(String title, String description, String url, int scene, String iconUrl , int width, int height, boolean isSync)
    {
        return weChatBridge.shareWebPageToWeChat(title, description, url, scene, iconUrl, width, height, isSync);
    }
    public int shareTextToWeChat(String text, int scene)
    {
        return weChatBridge.shareTextToWeChat(text, scene);
    }
    public int shareImageToWeChat(String imageUrl, int scene, String thumbUrl, int width, int height, boolean isSync)
    {
        return weChatBridge.shareImageToWeChat(imageUrl, scene, thumbUrl, width, height, isSync);
    }

    /************** QQ 相关 ******************/
    /**************************************/
    public boolean IsQQInstalled() {
        return qqBridge.IsQQInstalled();
    }
    public void QQInit(String appid) {
        qqBridge.QQInit(appid);

        Log.d("Unity","\u958b\u59cb\u5553\u52d5\u6578\u64da\u842c\u8c61\u670d\u52d9:");
        // QQInit also starts the andTools service, so that service runs only after QQInit has been
        // called.
        andTools.initService();
    }

    public void LoginQQ(String appid) {
        qqBridge.LoginQQ(appid);
    }

    public int shareWebPageToQQ(String title, String summary, String targetUrl,int sceneValue)
    {
        // targetUrl moves to the first argument, ahead of title and summary.
        return qqBridge.shareWebPageToQQ(targetUrl,title,summary,sceneValue);
    }


    /*********** Facebook 登录相关**********************/
    /**************************************/

    public void FaceBookInit() {
        faceBookBridge.FaceBookInit();
    }
    public void FacebookLogin() {
        faceBookBridge.FaceBookLogin();
    }

    public void ShareFaceBookWebPage(String url, String title, String description, int scene, String iconUrl , int width, int height, boolean isSync) {
        faceBookBridge.FacebookShareLink(url);
    }

    public void ShareFaceBookImage(String url, int scene, String iconUrl , int width, int height, boolean isSync)
    {
        faceBookBridge.FaceBookShareImage(url);
    }



    /****************** 公共导向方法 **********************/
    /**************************************/
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // There is no requestCode filtering here, so every helper receives every result and must
        // ignore codes that are not its own.
        pickImageUtils.onActivityResult(requestCode,resultCode,data);
        Log.d("Unity","onActivityResult:");
        faceBookBridge.GetCallBackManager().onActivityResult(requestCode,resultCode,data);
        qqBridge.onActivityResult(requestCode,resultCode,data);
    }

    public void TakePhoto() {
        pickImageUtils.TakePhoto();
    }

    public void TakePick(String gameObject, int mImageSize, int mThubSize, float mAspectRatio, int mImageQuality) {
        pickImageUtils.TakePick(gameObject,mImageSize,mThubSize,mAspectRatio,mImageQuality);
    }

    /**
     * 快速启动app
     *  @return: 快速启动返回成功或失败
     *
     * @param appName app名称，未使用
     * @param appPackName 目标app包名
     */
    public boolean LaunchApp(String appName, String appPackName)
    {
        boolean isSuccess = andTools.LaunchApp(appPackName);
        return isSuccess;
    }

    /**
     * 开启OTA流程
     * @param newVersion  新版本号
     * @param url 下载新包路径
     * @param fileName  APK名称
     */
    public void OtaStart(String newVersion, String url, String fileName){
        // preUpdateAction gets the version and file name before downloadBin starts the download
        // from url.
        otaBridge.preUpdateAction(newVersion, fileName);
        otaBridge.downloadBin(url);
    }

    /**
     * 统一调用管理方法
     * @param command 命令种类
     * @param param 命令参数，以#分隔
     */
    public void commands(String command, String param){
        // A null command is ignored, but a null param with the "ota" command throws
        // NullPointerException at the split.
        if (command == null) return;
        switch (command){
            case "ota":
                // param must have at least three '#'-separated parts: "2.0#u#app.apk" gives
                // version "2.0", url "u" and file "app.apk". "2.0#u#" splits into only two parts
                // because split drops trailing empty strings, so the log line below then throws
                // ArrayIndexOutOfBoundsException. Any parts after the third are ignored.
                String[] params = param.split("#");
                Log.d("AndroidBridge", "切割后：" +params[0] + params[1] +params[2]);
                OtaStart(params[0],params[1],params[2]);
                break;
            default:
                Log.d("AndroidBrige","no command found " + command);
                break;
        }
    }

    /**
     * 发起腾讯数据万象服务文本审核
     */
    public void ToReviewText(String text, String bizType, String callbackId){
        // Both review methods pass bizType and callbackId to andTools unchanged, and they need
        // setActivity to have run.
        andTools.OnTencentTextReview(text,bizType,callbackId);
    }

    /**
     * 发起腾讯数据万象服务图片审核
     */
    public void ToReviewImage(String temporaryAddress, String bizType, String callbackId){
        andTools.OnTencentImageReview(temporaryAddress, bizType,callbackId);
    }

    /**
     * Like the user-data call below, this goes straight to andTools and returns nothing to the
     * caller.
     */
    public void ToThinkingMark(String strEventName, String key, String value){
        andTools.ToThinkingMark(strEventName,key,value);
    }
    public void ToThinkingUserData(String str){
        andTools.ToThinkingUserData(str);
    }
}
