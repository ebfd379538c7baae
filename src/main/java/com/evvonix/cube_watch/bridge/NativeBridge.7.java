package com.evvonix.cube_watch.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.privalix.bluetooth.BleDeviceInfo;
import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bridge.BleModuleBridge;
import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.ota.OtaBridge;
import com.privalix.ota.OtaStatusCallback;
import com.priretia.mvvmhabit.app.AppApplication;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.utils.OtaManager;
import com.priretia.mvvmhabit.utils.Toasts;
import com.priretia.mvvmhabit.utils.UploadManager;
import com.ota66.sdk.Ota66Bridge;
import com.zenmerel.ota.OtaWCHBridge;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBridge extends BleModuleBridge {
    private Activity mActivity;

    @JavascriptInterface
    public String get_system_info(String paramsJson) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("release", Build.VERSION.RELEASE);

            jsonObject.put("sdk", Build.VERSION.SDK_INT);
            jsonObject.put("board", Build.BOARD);
            jsonObject.put("device", Build.DEVICE);
            jsonObject.put("display", Build.DISPLAY);
            jsonObject.put("fingerprint", Build.FINGERPRINT);
            jsonObject.put("host", Build.HOST);
            jsonObject.put("id", Build.ID);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public void ble_show_scan(String paramsJson) {
        if (mBridgeCallback != null) {
            mBridgeCallback.bleShowScan();
        }
    }

    @JavascriptInterface
    public int sendJSONData(String hexJson) {
        return BleModule.getInstance().sendJSONData(hexJson);
    }


    @JavascriptInterface
    public void keep_screen_on(String s) {
        mBridgeCallback.keep_screen_on();
    }

    @JavascriptInterface
    public void keep_screen_off(String s) {
        mBridgeCallback.keep_screen_off();
    }

    @JavascriptInterface
    public void cube_size(String i) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge != null == false) {
            return;
        }
        if ("2".equals(i)) {
            cubeNativeBridge.cubeSize(2);
        } else {
            cubeNativeBridge.cubeSize(3);
        }
    }

    @JavascriptInterface
    public void ota_version_check(String s) {
        OtaManager.getInstance().getOtaResource(AppApplication.OTA_URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (200 == response.code()) {
                    String result = response.body().string();
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject datas = json.getJSONObject("datas");
                        Iterator<String> keys = datas.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONObject value = (JSONObject) datas.get(key);
                            boolean done = false;
                            for (BleDeviceInfo info : BleModule.getInstance().getConnectedDeviceList()) {
                                if (info.name.toLowerCase().startsWith(value.getString("prefix").toLowerCase())) {
                                    JSONObject params = new JSONObject();
                                    params.put("version", value.getString("version"));
                                    params.put("updateJson", value.getString("updateJson"));
                                    params.put("force", value.getString("force"));
                                    params.put("otaType", value.optInt("otaType",1));
                                    params.put("ignore", value.getString("ignore"));
                                    mBridgeCallback.result("ota_version_check", params);
                                    done = true;
                                    break;
                                }
                            }
                            if (done)
                                return;
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }
            }
        });
    }

    public OtaBridge otaBridge;

    @JavascriptInterface
    public void ble_ota(String jsonstr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            String uri = jsonObject.optString("uri");
            String fileName = jsonObject.optString("fileName");
            int otaType = jsonObject.getInt("type");
            String address = BleModule.getInstance().getLastBleMacAddress();
            String name = BleModule.getInstance().findConnectedDeviceByAddress(BleModule.getInstance().getLastBleMacAddress()).name;
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String binFilePath = downloadDir.getAbsolutePath() + "/" + fileName;
            if (address == null || address.isEmpty()) {
                return;
            }
            if ((uri == null || uri.isEmpty()) && !isInsideDir(downloadDir, binFilePath)) {
                return;
            }
            if (0 == otaType) {
                otaBridge = new OtaBridge(mActivity);
            } else if (1 == otaType) {
                Log.e("GanJS", "Ota66Bridge init ！");
                otaBridge = new Ota66Bridge(mActivity);
                BleModule.getInstance().disconnect(address);
            } else if (2 == otaType) {
                Log.e("GanJS", "OtaWCHBridge init ！");
                otaBridge = new OtaWCHBridge(mActivity);
            }
            otaBridge.setOtaStatusCallback(new OtaStatusCallback() {
                @Override
                public void onOtaStatusChange(String status) {
                    mBridgeCallback.result("ota_status_change", status);
                }

                @Override
                public void onOtaProgressChange(String progress) {
                    mBridgeCallback.result("ota_progress_change", progress);
                }
            });
            otaBridge.preUpdateAction(address, name);
            if (uri == null || uri.isEmpty()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                    Log.e("GanJS", "checkSelfPermission ");
                    return;
                }
                otaBridge.startUpdateAction(fileName, binFilePath);
            } else {
                otaBridge.downloadBin(uri);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    private static boolean isInsideDir(File baseDir, String path) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 禁用陀螺仪
     */
    @JavascriptInterface
    public void disable_gyroscope(int disable) {
        if (getCubeNativeBridge() != null) {
            getCubeNativeBridge().getCommandModel().disableGyroscope = disable;
        }
    }

    ////////////  game info
    @JavascriptInterface
    public String getToken(String s) {
        return GM.getToken();
    }

    @JavascriptInterface
    public void appRoute(String jsonstr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            String route = jsonObject.optString("aoute");
            JSONObject params = jsonObject.optJSONObject("data");
            int target = jsonObject.optInt("type", 0);
            // type: 0-h5，2-flutter，3-unity，4-其他app
            switch (target) {
                case 0:
                    mBridgeCallback.appRouteH5(route, params.toString(), params.getString("screen"), params.getString("exFunc"));
                    break;
                case 1:
                    break;
                case 2:
                    ARouter.getInstance().build("/app/Flutter")
                            .withTransition(0, 0)
                            .navigation(mActivity);
                    break;
                case 3:
                    mBridgeCallback.appRouteUnity(jsonstr);
                    break;
                case 4:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(route));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                        mActivity.startActivity(intent);
                    } else {
                        mBridgeCallback.appRouteH5(route, params.toString(), params.getString("screen"), "0");
                    }
                    break;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    @JavascriptInterface
    public void device(String json) {
        BleModule.getInstance().setLastBleMacAddress(json);
    }

    @JavascriptInterface
    public void goBack(String json) {
        mBridgeCallback.goBack();
    }


    @JavascriptInterface
    public String switchFace(String formatStr) {
        String result = formatStr.replace("U", "X").replace("D", "U").replace("X", "D").replace("R", "Y").replace("L", "R").replace("Y", "L");
        if (mBridgeCallback != null) mBridgeCallback.result("switchFace", result);

        return result;
    }


    public String swap(String str, int i, int j) {
        StringBuffer sb = new StringBuffer(str);
        char swap = sb.charAt(i);
        sb.setCharAt(i, sb.charAt(j));
        sb.setCharAt(j, swap);
        return sb.toString();
    }


    /**
     * 截屏
     */
    @JavascriptInterface
    public void screen_capture(String s) {
        if (mBridgeCallback != null) {
            mBridgeCallback.screenCapture(s);
        }
    }

    public static String swapCharacters(String str, int i, int j) {
        if (i < 0 || i >= str.length() || j < 0 || j >= str.length()) {
            return str;
        }

        char[] chars = str.toCharArray();

        char temp = chars[i];
        chars[i] = chars[j];
        chars[j] = temp;

        return new String(chars);
    }


    /**
     * 跳转到应用详情页面
     */
    @JavascriptInterface
    public void goToAppSetting(String s) {
        // 创建Intent
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // 获取应用包名
            Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
            intent.setData(uri);
            // 启动应用详情页面
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toasts.show("无法打开应用详情页面");
        }
    }

    @JavascriptInterface
    public void logNative(String msg) {
        LoggerUtil.e("logNative", msg);
    }
    /**
     * 打开日志开关
     */
    @JavascriptInterface
    public void logOpen(String msg) {
        LoggerUtil.MYLOG_WRITE_TO_FILE = true;
        LoggerUtil.MYLOG_SWITCH = true;
    }
    /**
     * 关闭日志开关
     */
    @JavascriptInterface
    public void logClose(String msg) {
        LoggerUtil.MYLOG_WRITE_TO_FILE = false;
        LoggerUtil.MYLOG_SWITCH = false;
    }

    @JavascriptInterface
    public void logUpload(String id) {
        String name = id + "_cube_log.txt";
        try {
            UploadManager.getInstance().getFileUrl("https://prod-api.example/upload/upload/simple?type=logs&file_name=" + name + "&app_id=1&is_custom_name=0", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("url");
                        File file = new File(mActivity.getFilesDir() + com.privalix.bluetooth.LoggerUtil.MYLOG_PATH_SDCARD_DIR);
                        if (file.exists()) {
                            File[] files = file.listFiles();
                            if (files.length > 0) {
                                File newFile = new File(mActivity.getFilesDir() + com.privalix.bluetooth.LoggerUtil.MYLOG_PATH_SDCARD_DIR, files[files.length - 1].getName());
                                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                builder.addFormDataPart("file", URLEncoder.encode(newFile.getName()),
                                        RequestBody.create(MediaType.parse("image/*"), newFile));
                                UploadManager.getInstance().putFile(url, builder.build(), new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.e("UploadManager", "onFailure" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        LoggerUtil.delFile();
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveImage(String jsonstr) {
        Bitmap bitmap = null;
        try {
            bitmap = base64ToPicture(jsonstr);
            savePictureToAlbum(mActivity, bitmap);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (mBridgeCallback != null) mBridgeCallback.result("saveImage", "");

    }

    public static Bitmap base64ToPicture(String strBase64) throws Exception {
        if (strBase64.contains(",")) {
            strBase64 = strBase64.split(",")[1];
        }
        byte[] decode = Base64.decode(strBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }

    /**
     * 保存bitmap到相册
     *
     * @param context 上下文
     * @param bitmap  bitmap 对象
     */
    public static void savePictureToAlbum(Context context, Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            return;
        }
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, System.currentTimeMillis() + "", null);
        Uri uri = Uri.parse("file:///sdcard/namecard/");
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    @JavascriptInterface
    public void downloadFile(String url) {
        String destFileDir = mActivity.getFilesDir() + "/CubeStation" + "/download";
        String filename = getUrlFileName(url);
        DownLoadManager.getInstance().load(url, new ProgressCallBack<Object>(destFileDir, filename) {
            @Override
            public void onSuccess(Object t) {
                Log.e("downloadFile", "success");
                if (mBridgeCallback != null) mBridgeCallback.result("downloadFile", destFileDir + "/" + filename);

            }

            @Override
            public void progress(long progress, long total) {
                // 输出下载进度
                Log.e("downloadFile", "progress:" + progress + "/" + total);

            }

            @Override
            public void onError(Throwable e) {
                Log.e("downloadFile", e.getMessage());
            }
        });
    }

    public String getUrlFileName(String urlString) {
        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            File file = new File(path);
            String fileName = file.getName();
            System.out.println("文件名: " + fileName);
            return fileName;
        } catch (MalformedURLException e) {
            System.err.println("URL格式错误: " + e.getMessage());
        }
        return "";
    }

    @JavascriptInterface
    public String get_device_id(String jsonStr) {
        String deviceId = "1234567890-";
        return deviceId;
    }



    @JavascriptInterface
    public String get_version(String jsonStr) {
        String version = "1.0.1";
        return version;
    }


    public interface BridgeCallback {
        void result(String action, Object jsonstr);

        void keep_screen_on();

        void keep_screen_off();

        void appRouteH5(String aoute, String jsonParams, String screen, String exParams);

        void appRouteUnity(String jsonParams);

        void screenCapture(String fileName);

        void bleShowScan();

        void forbidBack(boolean forbid);

        void goBack();
    }

    BridgeCallback mBridgeCallback;


}
