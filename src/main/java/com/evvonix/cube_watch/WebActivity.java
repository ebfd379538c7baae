/*
 * Hosts a WebView page and connects it to native code. The user picks or types a page address from
 * a remembered list, and the page is given two bridge objects, GanJS and CubeJS. Calls from the
 * page reach the bridge callbacks defined here, which handle navigation, screen flags and
 * screenshot upload. BLE module events travel the other way. Every reply to the page goes through
 * sendEvent, which calls window.GanEvent(event, json) on the UI thread. onCreate must build both
 * bridges and open the BLE module before the page can use them. onDestroy disconnects, closes and
 * releases everything again.
 */
package com.evvonix.cube_watch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebViewClientCompat;

import com.ding.library.ActivityResultPermissionUtils;
import com.ding.library.Listener;
import com.privalix.BleScanActivity;
import com.privalix.bluetooth.BleCallback;
import com.privalix.bluetooth.BleModule;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.utils.UploadManager;
import com.evvonix.cube_watch.bridge.CubeAlgorithmNativeBridge;
import com.evvonix.cube_watch.bridge.NativeBridge;
import com.evvonix.cube_watch.lib.GanWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends AppCompatActivity {
    /**
     * Created in onCreate and set to null in onDestroy. Any code that posts work to it assumes the
     * activity is still alive.
     */
    GanWebView webView;
    private static final String TAG = "WebActivity";
    NativeBridge nativeBridge;
    CubeAlgorithmNativeBridge cubeAlgorithmNativeBridge;
    RecyclerView recyclerView;

    /**
     * Callers may be on any thread, because the work is handed to runOnUiThread and WebView script
     * calls must run on the UI thread. Both arguments become single-quoted JS string literals. For
     * example, event onConnect with data {"address":"x"} runs window.GanEvent('onConnect',
     * '{"address":"x"}').
     */
    protected synchronized void sendEvent(String event, String data) {
        runOnUiThread(() -> {
            webView.evaluateJavascript("javascript:window.GanEvent('" + escapeJs(event) + "', '" + escapeJs(data) + "')", null);
        });
    }

    // 转义后放入单引号JS字符串，避免数据中的引号或反斜杠破坏脚本
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first. If this step came later, the backslash inserted before a
        // quote would itself be doubled. For example, a\b'c becomes a\\b\'c. U+2028 and U+2029 are
        // escaped because older JavaScript engines treat them as line terminators inside string
        // literals.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
    /**
     * Addresses shown in the picker list. The same set decides which hosts receive the user token
     * in appRouteH5. It grows each time a new address is confirmed and is saved back under the
     * Bluttooth_app key.
     */
    Set<String> appUrlSet;

    // 仅当目标地址与已保存的应用地址同源时才附带用户token
    private boolean isTrustedUrl(String url) {
        if (url == null || appUrlSet == null) {
            return false;
        }
        // An address without a scheme or host, such as a bare path, is rejected here rather than
        // matched.
        Uri target = Uri.parse(url);
        if (target.getHost() == null || target.getScheme() == null) {
            return false;
        }
        for (String app : appUrlSet) {
            Uri base = Uri.parse(app);
            if (target.getScheme().equalsIgnoreCase(base.getScheme())
                    && target.getHost().equalsIgnoreCase(base.getHost())
                    && target.getPort() == base.getPort()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested before setContentView so the window is laid out without a
        // status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(com.priretia.mvvmhabit.R.style.day_theme_style);
        setContentView(R.layout.fragment_web);
        webView = findViewById(R.id.webView);
        recyclerView = findViewById(R.id.rv_data);
        final EditText etUrl = findViewById(R.id.etUrl);
        // Restores the saved address set. If nothing has been saved yet, a built-in default list
        // is used instead.
        appUrlSet = GM.Asp.getStringSet("Bluttooth_app");
        if (appUrlSet == null || appUrlSet.isEmpty()) {
            appUrlSet = new HashSet<>();
            appUrlSet.add("http://10.168.1.195:5173/mobile/");
            appUrlSet.add("https://bt.sample-maker.example/");
            appUrlSet.add("https://trainer.sample-maker.example/");
            appUrlSet.add("https://trainer-two.sample-maker.example/");
            appUrlSet.add("https://test-a.sample-maker.example/");
            appUrlSet.add("https://test-b.sample-maker.example/");
        }
        UrlItemAdapter mUrlItemAdapter = new UrlItemAdapter();
        // Copies the set into a list because the adapter takes a List. HashSet iteration order is
        // unspecified, so the order of the picker entries is not stable.
        List<String> list=new ArrayList<>();
        for (String m:appUrlSet){
            list.add(m);
        }
        mUrlItemAdapter.submitList(list);
        mUrlItemAdapter.setCallbacks(new UrlItemAdapter.Callbacks() {
            @Override
            public void onItemClicked(String url, int pos) {
                // Tapping an entry only fills the input box. The page loads when the confirm
                // button is pressed.
                etUrl.setText(url);
            }

            @Override
            public void onNavigate(String url) {

            }
        });
        recyclerView.setAdapter(mUrlItemAdapter);

        // 加载输入的H5地址
        Button btnConfirm= findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Nothing happens when the input box is empty.
                if (!etUrl.getText().toString().isEmpty()) {
                    // Both bridge fields are assigned later in onCreate. A click can only arrive
                    // after onCreate returns, so the fields are set by then. Interfaces added to a
                    // WebView become visible to script on the next page load, which is why loadUrl
                    // comes straight after.
                    webView.addJavascriptInterface(nativeBridge, "GanJS");
                    webView.addJavascriptInterface(cubeAlgorithmNativeBridge, "CubeJS");

                    webView.loadUrl(etUrl.getText().toString());
                    recyclerView.setVisibility(android.view.View.GONE);
                    // The confirmed address is remembered and persisted, so it appears in the
                    // picker next time. A duplicate is ignored by the set.
                    appUrlSet.add(etUrl.getText().toString());
                    GM.Asp.put("Bluttooth_app", appUrlSet);
                    // Drops any BLE link left from the previously loaded page before the new page
                    // starts its own session.
                    nativeBridge.ble_disconnect(BleModule.getInstance().getLastBleMacAddress());
                }
            }
        });
        etUrl.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Tapping the input box brings the address picker back.
                recyclerView.setVisibility(android.view.View.VISIBLE);
            }
        });
        // Algorithm results are wrapped as {"data": result} before being sent. A JSON failure is
        // rethrown unchecked and is not reported to the page.
        cubeAlgorithmNativeBridge = new CubeAlgorithmNativeBridge(this, new CubeAlgorithmNativeBridge.BridgeCallback() {
            @Override
            public void result(String event, Object result) {
                try {
                    JSONObject message = new JSONObject();
                    message.put("data", result);
                    sendEvent(event, message.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Receives the page's GanJS requests. Each reply uses the same {"data": ...} wrapping
        // through result.
        nativeBridge = new NativeBridge(this, new NativeBridge.BridgeCallback() {

            @Override
            public void bleShowScan() {
                Intent intent = new Intent(WebActivity.this, BleScanActivity.class);
                startActivity(intent);
            }

            @Override
            public void result(String event, Object result) {
                try {
                    JSONObject message = new JSONObject();
                    message.put("data", result);
                    sendEvent(event, message.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void keep_screen_on() {
                // Window flags may only be changed on the UI thread, hence runOnUiThread for both
                // keep-screen calls.
                runOnUiThread(() -> getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            }

            @Override
            public void keep_screen_off() {
                runOnUiThread(() -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            }

            @Override
            public void goBack() {
                // Posted to the WebView's thread. When there is no page history left, the whole
                // activity closes.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                });

            }

            @Override
            public void forbidBack(boolean isForbidBack) {
                // Read by the custom WebView to block its swipe-back gesture while the page asks
                // for that.
                webView.forbiddenSwipeBack = isForbidBack;
            }

            @Override
            public void appRouteUnity(String routeName) {

            }

            @Override
            public void appRouteH5(String url, String v1, String v2, String v3) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isTrustedUrl(url)) {
                            webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "token=" + GM.getToken());
                        } else {
                            webView.loadUrl(url);
                        }
                    }
                });
            }

            @Override
            public void screenCapture(String data) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The width is kept exact and the height is left unspecified. The view
                        // then measures to its full content height, so the capture covers the
                        // whole page and not only the visible part.
                        webView.measure(View.MeasureSpec.makeMeasureSpec(webView.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());

                        // 开启缓存
                        webView.destroyDrawingCache();
                        webView.setDrawingCacheEnabled(true);
                        //获取webview缓存的Bitmap
                        webView.destroyDrawingCache();
                        webView.buildDrawingCache();
                        Bitmap cache = webView.getDrawingCache();
                        // A null cache is reported to the page as an empty path.
                        if (cache == null) {
                            webView.setDrawingCacheEnabled(false);
                            result("screen_capture", "");
                            return;
                        }
                        // Copies the cache bitmap so the drawing cache can be released before the
                        // copy is compressed and saved.
                        Bitmap bmp = Bitmap.createBitmap(cache);
                        webView.setDrawingCacheEnabled(false);
                        webView.destroyDrawingCache();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        // The yyyyMMddHHmmss pattern gives a 14-digit name in the app's picture
                        // folder. Two captures within the same second write to the same file.
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), sdf.format(new Date()) + ".png");
                        try (FileOutputStream output = new FileOutputStream(file)) {
                            // data must be a JSON object holding token and entrantToken. A missing
                            // key throws JSONException, which the catch below reports as an empty
                            // result.
                            JSONObject object = new JSONObject(data);
                            String token = object.getString("token");
                            String entrantToken = object.getString("entrantToken");
                            // The PNG is written before the upload is built, because the request
                            // body reads from the file.
                            bmp.compress(Bitmap.CompressFormat.PNG, 90, output);
                            MultipartBody.Builder builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            builder.addFormDataPart("file", URLEncoder.encode(file.getName())
                                    , RequestBody.create(MediaType.parse("image/*"), file));
                            //处理返回
                            UploadManager.getInstance().putFile("https://upload.sample-partner.example/api/upload/image", builder.build(), new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    result("screen_capture", file.getAbsolutePath());
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    Log.e("cubeEvalResult", response.body().string());
                                    result("screen_capture", file.getAbsolutePath());
                                }
                            }, token,entrantToken);


                            bmp.recycle();
                            output.flush();
                            output.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            result("screen_capture", "");
                        }
                    }
                });

            }
        });
        // Starts the WebView with no back history, so goBack finishes the activity until the user
        // has navigated within a page.
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);                 //支持js
        webSettings.setLoadWithOverviewMode(true);              // 缩放至屏幕的大小
        webSettings.setDefaultTextEncodingName("utf-8");        //设置编码格式
        webSettings.setDomStorageEnabled(true);                 //开启DOM storage
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // Pages are always fetched from the network, never from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);         //不使用缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // file: pages may load local files but may not read other file or web origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);                   //将图片调整到适合webView的大小
        webSettings.setSupportZoom(true);                       //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);               //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false);              //隐藏原生的缩放控件
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        //开启排版适应内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否在enable时自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //开启database storage API 功能
        webSettings.setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.supportMultipleWindows();
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Safe Browsing checking exists only from API 26, hence the version check.
            webView.getSettings().setSafeBrowsingEnabled(true);
        }
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClientCompat() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The view is shown and the zoom reset to 50 percent after every page finishes,
                // including navigations inside the page.
                webView.setVisibility(android.view.View.VISIBLE);
                webView.canGoForward();
                webView.setInitialScale(50);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "onReceivedError: " + description);
                Log.e(TAG, "onReceivedError: " + errorCode);
                Log.e(TAG, "onReceivedError: " + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

        });

        // Turns BLE module callbacks into page events. Each event carries a JSON object string, or
        // {} when there is no payload.
        BleCallback bleCallback = new BleCallback() {
            @Override
            public void onPermissionUpdated(boolean[] permissions) {
                Log.d("MainActivity", "onPermissionUpdated: " + Arrays.toString(permissions));
                try {
                    JSONObject message = new JSONObject();
                    // The boolean array is sent as its toString text, such as "[true, false]", and
                    // not as a JSON array.
                    message.put("permissions", Arrays.toString(permissions));
                    sendEvent("onPermissionUpdated", message.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "onPermissionUpdated JSON error: ", e);
                }
            }

            @Override
            public void onScanStarted() {
                Log.d("MainActivity", "onScanStarted: ");
                sendEvent("onScanStarted", "{}");
            }

            @Override
            public void onScanCompleted() {
                Log.d("MainActivity", "onScanCompleted: ");
                sendEvent("onScanCompleted", "{}");
            }

            @Override
            public void onScanFound(String data) {
                sendEvent("onScanFound", data);
            }

            @Override
            public void onConnect(String macAddress, int errorCode) {
                Log.d("MainActivity", "onConnect: " + macAddress + " = " + errorCode);
                try {
                    JSONObject message = new JSONObject();
                    message.put("address", macAddress);
                    message.put("errorCode", errorCode);
                    sendEvent("onConnect", message.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "onConnect JSON error: ", e);
                }
            }

            @Override
            public void onDisconnect(String macAddress, int reason) {
                Log.d("MainActivity", "onDisconnect: " + macAddress + " = " + reason);
                try {
                    // The device is removed from the module's connected list before the page hears
                    // about it. A page query made in response will then not report the device as
                    // still connected.
                    BleModule.getInstance().removeConnectedDevice(macAddress);
                    JSONObject message = new JSONObject();
                    message.put("address", macAddress);
                    message.put("reason", reason);
                    sendEvent("onDisconnect", message.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "onDisconnect JSON error: ", e);
                }
            }

            @Override
            public void onEnableNotification(String macAddress, String serviceUuid, String characteristicUuid, boolean has, int errorCode) {
                Log.d("MainActivity", "onEnableNotification: " + macAddress + " = " + serviceUuid + " = " + characteristicUuid + " = " + has + " = " + errorCode);
            }

            @Override
            public void onEnableIndications(String macAddress, String serviceUuid, String characteristicUuid, boolean has, int errorCode) {
                Log.d("MainActivity", "onEnableIndications: " + macAddress + " = " + serviceUuid + " = " + characteristicUuid + " = " + has + " = " + errorCode);

            }

            @Override
            public void onWriteDescriptor(String macAddress, String serviceUuid, String valueString, int errorCode) {
                Log.d("MainActivity", "onWriteDescriptor: " + macAddress + " = " + serviceUuid + " = " + valueString + " = " + errorCode);
            }

            @Override
            public void onRequestConnectionPriority(String macAddress, int errorCode) {
                Log.d("MainActivity", "onRequestConnectionPriority: " + macAddress + " = " + errorCode);
            }

            @Override
            public void onCharacteristicRead(String macAddress, String serviceUuid, String characteristicUuid, byte[] value, int errorCode) {
                try {
                    JSONObject message = new JSONObject();
                    message.put("address", macAddress);
                    message.put("service", serviceUuid);
                    message.put("characteristic", characteristicUuid);
                    // Arrays.toString gives signed values, so bytes 0x01 0xFE become "[1, -2]"
                    // inside a JSON string. The page must parse that text itself.
                    message.put("data", Arrays.toString(value));
                    message.put("errorCode", errorCode);
                    sendEvent("onCharacteristicRead", message.toString());
                } catch (JSONException e) {
                    // Unlike the connect and disconnect handlers, a JSON failure here and in
                    // onCharacteristicChange is rethrown rather than logged.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onCharacteristicWrite(String macAddress, String serviceUuid, String characteristicUuid, int errorCode) {

            }

            @Override
            public void onCharacteristicChange(String macAddress, String serviceUuid, String characteristicUuid, byte[] value) {
                try {
                    JSONObject message = new JSONObject();
                    message.put("address", macAddress);
                    message.put("service", serviceUuid);
                    message.put("characteristic", characteristicUuid);
                    message.put("data", Arrays.toString(value));
                    sendEvent("onCharacteristicChange", message.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onReceiveJSONData(String jsonData) {
                sendEvent("onReceiveJSONData", jsonData);
            }
        };
        // The module is initialised before open. open then registers this callback, and only after
        // that are permissions requested, so permission updates reach onPermissionUpdated.
        BleModule.getInstance().initBleModule("1234567890abcdef", false);
        BleModule.getInstance().open(this, bleCallback);
        // Back presses dispatched through the dispatcher go to onBackPressed, which ends the
        // process.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 处理返回按钮事件
                onBackPressed();

            }
        });
        BleModule.getInstance().requestPermissions();
        // From API 30 on, all-files access must be granted in system settings. The settings screen
        // opens when that access is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1024);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when the activity is reused for a new launch.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses WebView timers and script along with the activity, and onResume restarts them.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list into the bundle so onRestoreInstanceState can
        // rebuild it.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Disconnects the last device before closing the module. The disconnect call relies on the
        // module being still open.
        if (nativeBridge.ble_is_connected(BleModule.getInstance().getLastBleMacAddress())) {
            nativeBridge.ble_disconnect(BleModule.getInstance().getLastBleMacAddress());
        }
        if (BleModule.getInstance() != null) {
            BleModule.getInstance().close();
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            // The view is detached from its parent before destroy, and the field is cleared
            // afterwards so later code can detect that it is gone.
            ViewGroup parent = ((ViewGroup) webView.getParent());
            parent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Ends the whole process, not only this activity. BLE state and any other activities go
        // with it.
        finish();
        System.exit(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles request code 99999. On success it gathers the token and profile fields into
        // a JSON object; any other result closes the activity.
        if (requestCode == 99999) {
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("token", GM.getToken());
                    object.put("nickName", GM.getUserInfo().getNickName());
                    object.put("appUserId", GM.getUserInfo().getAppUserID());
                    object.put("avatar", GM.getUserInfo().getAvatar());
                    object.put("birthday", GM.getUserInfo().getBirthday());
                    object.put("sex", GM.getUserInfo().getSex());

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                finish();
            }
        }
    }

    public boolean requestWritePermission() {
        // The permission dialog is started on the UI thread. The method returns true at once,
        // before the user answers.
        runOnUiThread(() -> {
            ActivityResultPermissionUtils.requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permissions(new Listener.PermissionResultListener() {
                        @Override
                        public void permissionGranted() {
                        }

                        @Override
                        public void permissionDenied(String data, boolean isRational) {
                        }
                    });
        });
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and passed to the page as an onBack event with empty
        // data. The page can then decide to go back, for example through goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendEvent("onBack", "");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
