/*
 * Hosts a full-screen web page and links it to the native side in both directions. Page calls on
 * the bridge object named "GanJS" come back through the NativeBridge.BridgeCallback methods. Their
 * results, and the events from BleModule, are pushed into the page as window.GanEvent(event, data)
 * calls through sendEvent. onCreate builds the views, the WebView settings and clients, and
 * registers the BLE callback; 500 ms later webViewHandler installs the bridge and loads the "Url"
 * extra. A device-scan panel fragment, right-side in landscape and bottom in portrait, sits over
 * the page and reports back through doScan, connect, disconnect and dismiss. When initDisplay has
 * found a presentation display, a second WebView there receives the same events and takes H5 route
 * requests.
 */
package com.evvonix.cube_watch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.webkit.WebViewClientCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privalix.bluetooth.BleCallback;
import com.privalix.bluetooth.BleDeviceInfo;
import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.LoggerUtil;
import com.priretia.mvvmhabit.entity.DeviceItem;
import com.priretia.mvvmhabit.entity.UnityAouteMessage;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.mounts.CommonCallback;
import com.priretia.mvvmhabit.game.role.BaseLF;
import com.priretia.mvvmhabit.game.store.BleBottomDialog;
import com.priretia.mvvmhabit.game.store.BleDialogInterface;
import com.priretia.mvvmhabit.game.store.BleRightDialog;
import com.priretia.mvvmhabit.utils.UploadManager;
import com.evvonix.cube_watch.bridge.NativeBridge;
import com.evvonix.cube_watch.lib.GanWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.bus.RxBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GanWebActivity extends AppCompatActivity implements BaseLF.BleFragmentCallback, CommonCallback {

    /**
     * Log tag for the WebView error logs; the BLE callbacks log under their own literal tag
     * instead.
     */
    private static final String TAG = "WebActivity";
    /**
     * Main page view; onDestroy sets it to null, so code that can run later must check it first.
     */
    GanWebView webView;
    /**
     * Taken from the "AppData" extra and handed to each scan panel that setFragments creates; null
     * when the extra is absent.
     */
    private String appData;
    /**
     * Same object as mFragment, seen through the panel interface; BLE scan and connection events
     * are forwarded to it only once a panel exists.
     */
    private BleDialogInterface bleDialog;
    private FrameLayout mLayout;
    /**
     * Full-screen view handed over by onShowCustomView; non-null exactly while such a view is on
     * screen.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private BleCallback bleCallback;
    /**
     * Current scan panel; its class (BleRightDialog or BleBottomDialog) records the orientation it
     * was built for, and setFragments checks that class.
     */
    private Fragment mFragment;
    /**
     * Parsed from the "exFunc" extra and defaults to 0; only 0 keeps the top bar visible.
     */
    private int exFunc;
    private ConstraintLayout clLoadingLayout;
    private ProgressBar mBar;
    private SeekBar mSeekbar;
    /**
     * Second WebView placed on a presentation display by initDisplay; stays null when no such
     * display was set up.
     */
    GanWebView webViewOnDisplay;
    /**
     * One bridge instance, installed as "GanJS" in both WebViews, so either page reaches the same
     * callbacks.
     */
    NativeBridge nativeBridge;

    /**
     * Callable from any thread, for example from BLE callbacks; the script runs on the UI thread
     * because WebView calls must be made there. Example: sendEvent("onScanStarted", "{}") runs
     * window.GanEvent("onScanStarted", "{}"), so the page gets the data as a string and must parse
     * it itself.
     */
    protected synchronized void sendEvent(String event, String data) {
        runOnUiThread(() -> {
            // 参数作为JS字符串字面量转义，避免注入
            String script = "javascript:window.GanEvent(" + JSONObject.quote(String.valueOf(event)) + ", "
                    + JSONObject.quote(String.valueOf(data)) + ")";
            // The runnable can run after onDestroy has cleared webView, so both views are
            // null-checked; each view that exists gets the same event.
            if (webView != null) {
                webView.evaluateJavascript(script, null);
            }
            if (webViewOnDisplay != null) {
                webViewOnDisplay.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Hook run right after "GanJS" is installed and before the first loadUrl, so any interface
     * added here is already present when the page first runs; it does nothing here.
     */
    protected void addOtherBridge() {
        //添加自己定义的桥接事件
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested before setContentView so the first layout already fills the
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideStatusBar(this);
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(com.priretia.mvvmhabit.R.style.day_theme_style);
        setContentView(R.layout.fragment_web_gan);
        clLoadingLayout = findViewById(R.id.cl_loading_layout);
        mBar = findViewById(R.id.bar);
        mSeekbar = findViewById(R.id.seekbar);
        webView = findViewById(R.id.webView);
        mLayout = findViewById(R.id.fl_video);
        final ImageView mBack = findViewById(R.id.top_bar_close);
        // Same rule as the hardware back key: step back through page history, and close the
        // activity only when there is none.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else
                    finish();
            }
        });
        final ImageView mMore = findViewById(R.id.top_bar_more);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog();
            }
        });
        // Callbacks from page calls on the bridge; the methods that touch views or start
        // activities post their work to the UI thread because bridge calls may arrive on another
        // thread.
        nativeBridge = new NativeBridge(this, new NativeBridge.BridgeCallback() {

            @Override
            public void result(String method, Object result) {
                // Wraps every result under "data". Example: result("screen_capture", "") sends the
                // event "screen_capture" with the string {"data":""}; a JSONObject result arrives
                // nested as an object.
                try {
                    JSONObject data = new JSONObject().put("data", result);
                    sendEvent(method, data.toString());
                } catch (JSONException e) {
                    // A JSON failure here is rethrown unchecked, so it escapes to the caller of
                    // result instead of being logged.
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void bleShowScan() {
                // Opens the scan panel, the same as the top-bar "more" button.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        showMoreDialog();
                    }
                });
            }

            @Override
            public void keep_screen_on() {
                // Keeps the screen on only while this window is visible; keep_screen_off clears
                // the same flag.
                runOnUiThread(() -> getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            }

            @Override
            public void keep_screen_off() {
                runOnUiThread(() -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            }

            @Override
            public void goBack() {
                // After the step back, the close button is shown or hidden to match the new
                // history; when finish() was called the visibility change no longer matters.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else
                            finish();
                        if (webView.canGoBack()) {
                            mBack.setVisibility(View.VISIBLE);
                        } else {
                            mBack.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void forbidBack(boolean menuTitle) {
                // Only stores the flag on the GanWebView; that view decides what it blocks.
                webView.forbiddenSwipeBack = menuTitle;
            }

            @Override
            public void appRouteH5(String url, String appData, String screenOrientation, String exFunc) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a presentation display, the URL opens in a new
                        // GanMiniProgramActivity with the user token appended as "?token=" plus
                        // the UTF-8 URL-encoded token; with one, the same URL loads into the
                        // second WebView and this activity stays as it is.
                        if (currentDisplay == null) {
                            Intent intent = new Intent(GanWebActivity.this, GanMiniProgramActivity.class);
                            // NEW_TASK is added so the mini-program activity starts in its own
                            // task rather than on this activity's back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                intent.putExtra("Url", url + "?token=" + URLEncoder.encode(GM.getToken(), "utf-8"));
                                intent.putExtra("AppData", appData);
                                intent.putExtra("screenOrientation", screenOrientation);
                                intent.putExtra("exFunc", exFunc);

                            } catch (UnsupportedEncodingException e) {
                                // UTF-8 is always supported, so this rethrow is only there to
                                // satisfy the checked exception.
                                throw new RuntimeException(e);
                            }
                            startActivity(intent);
                        } else {
                            try {
                                webViewOnDisplay.loadUrl(url + "?token=" + URLEncoder.encode(GM.getToken(), "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException(e);
                            }

                        }
                    }
                });

            }

            @Override
            public void appRouteUnity(String appData) {
                // Returns AppData to whoever started this activity for a result, then closes. The
                // sticky RxBus post means a subscriber that registers later still receives the
                // message.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("AppData", appData);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                RxBus.getDefault().postSticky(new UnityAouteMessage(appData));

            }

            @Override
            public void screenCapture(String msg) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Measures at the current width but with an unspecified height, so the
                        // WebView takes the height it asks for and the capture can cover more than
                        // the visible part.
                        webView.measure(View.MeasureSpec.makeMeasureSpec(webView.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
                        // The cache is destroyed, enabled, destroyed and rebuilt so
                        // getDrawingCache returns a fresh drawing rather than a stale one.
                        webView.destroyDrawingCache();
                        webView.setDrawingCacheEnabled(true);
                        webView.destroyDrawingCache();
                        webView.buildDrawingCache();
                        Bitmap cache = webView.getDrawingCache();
                        // A null cache, for example when the view has no size, still answers the
                        // page with an empty screen_capture result.
                        if (cache == null) {
                            webView.setDrawingCacheEnabled(false);
                            result("screen_capture", "");
                            return;
                        }
                        // Copies the cache because destroyDrawingCache below releases the view's
                        // own bitmap.
                        Bitmap bitmap = Bitmap.createBitmap(cache);
                        webView.setDrawingCacheEnabled(false);
                        webView.destroyDrawingCache();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        // Saved in the app's external Pictures directory, named by local time down
                        // to the second; two captures in the same second write the same file name.
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), sdf.format(new Date()) + ".png");
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            // msg must be JSON with string fields "token" and "entrantToken"; a
                            // missing key throws, and the catch below reports an empty result, by
                            // which point an empty file has already been created.
                            JSONObject payload = new JSONObject(msg);
                            String token = payload.getString("token");
                            String entrantToken = payload.getString("entrantToken");

                            // PNG is lossless, so Android ignores the quality value of 90 for this
                            // format.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            multipartBodyBuilder.addFormDataPart("file", URLEncoder.encode(file.getName()),
                                    RequestBody.create(MediaType.parse("image/*"), file));
                            // The upload is asynchronous, and its callbacks run on the HTTP
                            // client's thread; result still reaches the page because sendEvent
                            // moves the work to the UI thread. The two tokens from msg are passed
                            // to the upload call.
                            UploadManager.getInstance().putFile("https://cube.example/api/upload/image", multipartBodyBuilder.build(), new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                    result("screen_capture", "");
                                }

                                @Override
                                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                    try {
                                        // A successful response body must be JSON; it is forwarded
                                        // as an object under "data", and a body that does not
                                        // parse becomes an empty result.
                                        JSONObject jsonObject = new JSONObject(response.body().string());
                                        result("screen_capture", jsonObject);
                                    } catch (JSONException e) {
                                        result("screen_capture", "");
                                    }
                                }
                            }, token, entrantToken);

                            // The bitmap can be released right away because the upload reads the
                            // PNG file, not the bitmap.
                            bitmap.recycle();
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            result("screen_capture", "");
                        }
                    }
                });

            }


        });
        webView.clearHistory();
        // The second WebView built in initDisplay repeats these settings except the user-agent
        // suffix; a change to one list usually belongs in both.
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        // Pages and their resources are fetched from the network on each load instead of the HTTP
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Pages loaded from file URLs cannot read other files or reach other origins, while file
        // access for normal content stays on.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
// no multiple windows
        settings.setSupportMultipleWindows(false);
// media auto play
        settings.setMediaPlaybackRequiresUserGesture(false);
// support video play with normal tag
        settings.setPluginState(WebSettings.PluginState.ON);
// UA
        settings.setUserAgentString(settings.getUserAgentString() + " GAN/" + new Date().getTime());
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        // Geolocation data is kept in a private "database" directory of the app.
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.supportMultipleWindows();
        // 开启地理定位
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Safe Browsing can only be set on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            webView.getSettings().setSafeBrowsingEnabled(true);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress 100 hides the loading overlay and resets both bars to 0, so the next
                // load starts from an empty bar; any lower value shows the overlay with that
                // value.
                if (newProgress == 100) {
                    clLoadingLayout.setVisibility(View.GONE);
                    mBar.setProgress(0);
                    mSeekbar.setProgress(0);
                } else {
                    clLoadingLayout.setVisibility(View.VISIBLE);
                    mBar.setProgress(newProgress);
                    mSeekbar.setProgress(newProgress);
                }

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one custom view is shown at a time; a second request is refused at once by
                // reporting it hidden.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;

                // The view goes into the fl_video container, which is brought above the page, and
                // the screen turns to landscape for full-screen video.
                mLayout.addView(mCustomView);

                mLayout.setVisibility(View.VISIBLE);

                mLayout.bringToFront();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // A hide without a shown view, or a second hide, does nothing.
                if (mCustomView == null)
                    return;
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                // An exception from the callback is ignored so the orientation still returns to
                // portrait.
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception ignored) {

                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        webView.setWebViewClient(new WebViewClientCompat() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Each navigation the page starts shows the close button and, 500 ms later, forces
                // portrait; returning the parent's answer lets the WebView load the URL itself.
                mBack.setVisibility(View.VISIBLE);
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                },500);

                return super.shouldOverrideUrlLoading(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page view is made visible after each finished load.
                webView.setVisibility(View.VISIBLE);
                webView.canGoForward();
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
        // Hardware layer for the page view; the second WebView gets the same.
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // Turns each BLE event into a page event with a JSON string payload. Byte arrays are sent
        // as Arrays.toString text, for example {0x01, 0xFE} becomes "[1, -2]" because Java bytes
        // are signed.
        bleCallback = new BleCallback() {
            @Override
            public void onPermissionUpdated(boolean[] permissions) {
                Log.d("MainActivity", "onPermissionUpdated: " + Arrays.toString(permissions));
                try {
                    // The permission flags arrive as a text list such as "[true, false]", not as a
                    // JSON array.
                    JSONObject payload = new JSONObject().put("permissions", Arrays.toString(permissions));
                    sendEvent("onPermissionUpdated", payload.toString());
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
            public void onScanFound(String deviceInfo) {
                // Device data is forwarded to the page unchanged and also to the open scan panel.
                sendEvent("onScanFound", deviceInfo);
                if (bleDialog != null) {
                    bleDialog.onScanFound(deviceInfo);
                }
            }

            @Override
            public void onScanCompleted() {
                Log.d("MainActivity", "onScanCompleted: ");
                sendEvent("onScanCompleted", "{}");
                if (bleDialog != null) {
                    bleDialog.onScanCompleted();
                }
            }

            @Override
            public void onConnect(String mac, int status) {
                Log.d("MainActivity", "onConnect: " + mac + " = " + status);
                try {
                    // status is passed through as "errorCode"; the page has to read it to tell a
                    // good connection from a failed one.
                    JSONObject payload = new JSONObject().put("address", mac).put("errorCode", status);
                    sendEvent("onConnect", payload.toString());
                    if (bleDialog != null) {
                        bleDialog.onConnect(mac);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "onConnect JSON error: ", e);
                }
            }

            @Override
            public void onDisconnect(String mac, int status) {
                Log.d("MainActivity", "onDisconnect: " + mac + " = " + status);
                try {
                    // The device is removed from the connected list first, so a later doScan no
                    // longer lists it as connected.
                    BleModule.getInstance().removeConnectedDevice(mac);
                    JSONObject payload = new JSONObject().put("address", mac).put("reason", status);
                    sendEvent("onDisconnect", payload.toString());
                    if (bleDialog != null) {
                        bleDialog.onDisConnect(mac);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "onDisconnect JSON error: ", e);
                }
            }

            @Override
            public void onCharacteristicRead(String deviceMac, String service, String characteristic, byte[] value, int status) {
                try {
                    JSONObject payload = new JSONObject()
                            .put("address", deviceMac)
                            .put("service", service)
                            .put("characteristic", characteristic)
                            .put("data", Arrays.toString(value))
                            .put("errorCode", status);
                    sendEvent("onCharacteristicRead", payload.toString());
                } catch (JSONException e) {
                    // Unlike the connection events, a JSON error here is rethrown instead of
                    // logged.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onCharacteristicWrite(String deviceMac, String service, String characteristic, int status) {

            }

            @Override
            public void onCharacteristicChange(String deviceMac, String service, String characteristic, byte[] value) {
                try {
                    JSONObject payload = new JSONObject()
                            .put("address", deviceMac)
                            .put("service", service)
                            .put("characteristic", characteristic)
                            .put("data", Arrays.toString(value));
                    sendEvent("onCharacteristicChange", String.valueOf(payload));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onEnableNotification(String deviceMac, String service, String characteristic, boolean enable, int status) {
                Log.d("MainActivity", "onEnableNotification: " + deviceMac + " = " + service + " = " + characteristic + " = " + enable + " = " + status);
            }

            @Override
            public void onEnableIndications(String deviceMac, String service, String characteristic, boolean enable, int status) {
                Log.d("MainActivity", "onEnableIndications: " + deviceMac + " = " + service + " = " + characteristic + " = " + enable + " = " + status);
            }

            @Override
            public void onWriteDescriptor(String deviceMac, String service, String descriptor, int status) {
                Log.d("MainActivity", "onWriteDescriptor: " + deviceMac + " = " + service + " = " + descriptor + " = " + status);
            }

            @Override
            public void onRequestConnectionPriority(String deviceMac, int priority) {
                Log.d("MainActivity", "onRequestConnectionPriority: " + deviceMac + " = " + priority);
            }

            @Override
            public void onReceiveJSONData(String data) {
                sendEvent("onReceiveJSONData", data);
            }
        };

// 初始化蓝牙模块
        BleModule.getInstance().initBleModule("1234567890abcdef", false);    // 传入授权key
// 设置上下文
        BleModule.getInstance().setActivity(this);
// 设置蓝牙回调
        BleModule.getInstance().addBleCallback(bleCallback);
        // The BLE module was set up and this callback registered just above; the bridge and the
        // first page load are put off by 500 ms through webViewHandler.
        webViewHandler.sendEmptyMessageDelayed(0, 500);
        if (getIntent().hasExtra("AppData")) {
            appData = getIntent().getStringExtra("AppData");
        }
        // "vertical" gives portrait, and any other value gives landscape; without the extra the
        // orientation is left as it is.
        if (getIntent().hasExtra("screenOrientation")) {
            if ("vertical".equals(getIntent().getStringExtra("screenOrientation"))) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        if (getIntent().hasExtra("exFunc")) {
            String ex = getIntent().getStringExtra("exFunc");
            // An empty string counts as 0; a value that is not a number makes Integer.parseInt
            // throw out of onCreate.
            exFunc = ex.isEmpty() ? 0 : Integer.parseInt(ex);
        }
        // The top bar is shown only when exFunc is 0.
        findViewById(R.id.blll_top_bar).setVisibility(exFunc == 0 ? View.VISIBLE : View.GONE);
        // Permissions are requested last; the outcome reaches the page through
        // onPermissionUpdated.
        BleModule.getInstance().requestPermissions();

    }

    /**
     * Shared entry point for the "more" button and the page's bleShowScan call.
     */
    private void showMoreDialog() {
        setFragments();
    }

    /**
     * Builds the second WebView on the first presentation display. When overlay permission is
     * missing it opens the system settings screen and then carries on without waiting for the
     * answer. currentDisplay keeps the first display chosen, even on later calls. With no
     * presentation display nothing is created and webViewOnDisplay stays null.
     */
    private void initDisplay() {
        if (!Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1010);
        }
        DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (displays.length > 0) {
            Display display = displays[0];
            if (currentDisplay == null) {
                currentDisplay = display;
            }
            // Views for another screen need a Context made for that display; the wrapper hands out
            // that display's WindowManager so the window is added there.
            Context displayContext = createDisplayContext(currentDisplay);
            WindowManager wm = (WindowManager) displayContext.getSystemService(WINDOW_SERVICE);
            // 生成了Display的Context后，需要为这个创建具备WindowManager的Context对象与Theme
            presentationContext = new ContextThemeWrapper(displayContext, android.R.style.Theme) {
                @Override
                public Object getSystemService(String name) {
                    // The name is compared by reference, which matches because the lookup below
                    // passes the same WINDOW_SERVICE constant.
                    if (Context.WINDOW_SERVICE == name) {
                        return wm;
                    }
                    return super.getSystemService(name);
                }
            };
            presentationWindowManager = (WindowManager) presentationContext.getSystemService(WINDOW_SERVICE);
            // Inflates the same layout as the activity but keeps only its WebView for this
            // display.
            View rootView = LayoutInflater.from(presentationContext).inflate(R.layout.fragment_web_gan, null);
            webViewOnDisplay = rootView.findViewById(R.id.webView);
            webViewOnDisplay.clearHistory();
            WebSettings settings = webViewOnDisplay.getSettings();

            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
            settings.setSavePassword(false);
            settings.setSaveFormData(false);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
// no multiple windows
            settings.setSupportMultipleWindows(false);
// media auto play
            settings.setMediaPlaybackRequiresUserGesture(false);
// support video play with normal tag
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setLoadsImagesAutomatically(true);
            settings.setDatabaseEnabled(true);
            settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
            settings.supportMultipleWindows();
            // 开启地理定位
            settings.setGeolocationEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            if (Build.VERSION.SDK_INT >= 26) {
                webViewOnDisplay.getSettings().setSafeBrowsingEnabled(true);
            }

            webViewOnDisplay.setWebChromeClient(new WebChromeClient() {

            });
            webViewOnDisplay.setWebViewClient(new WebViewClientCompat() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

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
            webViewOnDisplay.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            // A fixed first page is shown; webViewOnDisplayHandler replaces it with the "Url"
            // extra about 500 ms after the view is added.
            webViewOnDisplay.loadUrl("http://www.baidu.com");
            // Adding an overlay-type window needs the overlay permission asked for above.
            presentationWindowManager.addView(rootView, buildLayoutParams());
            webViewOnDisplayHandler.sendEmptyMessageDelayed(0, 500);
        }

    }

    /**
     * Full-screen, transparent window parameters with no extra flags. API 26 and above require
     * TYPE_APPLICATION_OVERLAY, and older releases use TYPE_SYSTEM_ALERT.
     */
    private WindowManager.LayoutParams buildLayoutParams() {

        WindowManager.LayoutParams p;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            p = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 0,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    0,
                    PixelFormat.TRANSPARENT);
        } else {
            p = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 0,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    0,
                    PixelFormat.TRANSPARENT);
        }

        return p;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
//在该方法中记录新的url地址
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed on so the page stops and restarts its extra work along with
        // the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * 保存webView的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outSate) {
        super.onSaveInstanceState(outSate);
        // Page history is saved and restored with the activity state, so a recreated activity can
        // return to the same pages.
        webView.saveState(outSate);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    /**
     * 清除缓存，销毁Webview
     */
    @Override
    protected void onDestroy() {
//注销
        BleModule.getInstance().removeBleCallback(bleCallback);
        // Pending page-load messages are dropped so none runs against a destroyed view; the BLE
        // callback was removed just before so no new events arrive.
        webViewHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            ((ViewGroup) (webView.getParent())).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes without history navigation; the hardware back key is handled in onKeyDown, which
        // steps back through history first.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99999: any result other than OK closes the activity; on OK a payload of the
        // user's token and profile fields is built, and a JSON error is rethrown unchecked.
        if (requestCode == 99999) {
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject payload = new JSONObject();
                    payload.put("token", GM.getToken());
                    payload.put("nickName", GM.getUserInfo().getNickName());
                    payload.put("appUserId", GM.getUserInfo().getAppUserID());
                    payload.put("avatar", GM.getUserInfo().getAvatar());
                    payload.put("birthday", GM.getUserInfo().getBirthday());
                    payload.put("sex", GM.getUserInfo().getSex());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key and either steps back in page history or closes, so it never falls
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the orientation of the given context's current configuration, which setFragments uses
     * to pick the panel type.
     */
    public boolean isLandscapeOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void hideStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Below API 28 nothing is changed, so on those releases only the full-screen flag from
        // onCreate applies.
        if (Build.VERSION.SDK_INT >= 28) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            //刘海屏使用
            wl.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(wl);
            // 隐藏虚拟按键
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity. Each
     * message retries after 1000 ms while webView is null; otherwise it installs "GanJS" and then
     * loads the "Url" extra. The interface is added before loadUrl so it already exists on the
     * page that loads.
     */
    private Handler webViewHandler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (webView == null) {
                webViewHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                webView.addJavascriptInterface(nativeBridge, "GanJS");
                addOtherBridge();
                // Reads the current intent, so after onNewIntent a later message loads the new
                // URL.
                webView.loadUrl(getIntent().getStringExtra("Url"));
            }
        }
    };
    /**
     * First presentation display found by initDisplay; while it is null, appRouteH5 starts a new
     * activity instead of loading into the second view.
     */
    private Display currentDisplay = null;
    private Context presentationContext = null;
    private WindowManager presentationWindowManager = null;
    /**
     * Does for the second WebView what webViewHandler does for the main one, installing the same
     * bridge and then loading the "Url" extra.
     */
    private Handler webViewOnDisplayHandler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (webView == null) {
                webViewOnDisplayHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                webViewOnDisplay.addJavascriptInterface(nativeBridge, "GanJS");
                webViewOnDisplay.loadUrl(getIntent().getStringExtra("Url"));
            }
        }
    };

    /**
     * Shows the panel container and makes sure the panel matches the orientation. Trace: portrait
     * first call adds a BleBottomDialog; a second portrait call only shows it again; a landscape
     * call replaces it with a new BleRightDialog; a later portrait call builds a new
     * BleBottomDialog. Each new panel gets this activity as callback and the current appData.
     */
    private void setFragments() {
        findViewById(R.id.frameLayout).setVisibility(View.VISIBLE);

        //根据屏幕方向创建相应的fragment
        if (mFragment == null) {
            if (isLandscapeOrientation(this)) {
                bleDialog = (BleDialogInterface) (mFragment = new BleRightDialog());
                ((BleRightDialog) mFragment).setSkipFragmentCallback(this);
                bleDialog.setAppData(appData);

            } else {
                bleDialog = (BleDialogInterface) (mFragment = new BleBottomDialog());
                ((BleBottomDialog) mFragment).setSkipFragmentCallback(this);
                bleDialog.setAppData(appData);

            }
            addFragment(R.id.frameLayout, mFragment, "dialog");
        } else {
            // In landscape a new right panel is built on each call; in portrait the existing panel
            // is kept only if it is already a bottom panel.
            if (isLandscapeOrientation(this) || !(mFragment instanceof BleBottomDialog)) {
                if (isLandscapeOrientation(this)) {
                    bleDialog = (BleDialogInterface) (mFragment = new BleRightDialog());
                    ((BleRightDialog) mFragment).setSkipFragmentCallback(this);
                    bleDialog.setAppData(appData);

                } else {
                    bleDialog = (BleDialogInterface) (mFragment = new BleBottomDialog());
                    ((BleBottomDialog) mFragment).setSkipFragmentCallback(this);
                    bleDialog.setAppData(appData);
                }
                replaceFragment(R.id.frameLayout, mFragment, "dialog");
            }
        }
        showFragment(mFragment);
    }

    /**
     * Hides only the panel fragment; the frameLayout container stays visible.
     */
    protected void hideFragments() {
        //隐藏fragment
        hideFragment(mFragment);
    }

    /**
     * The first entry of the optional varargs, when given, is used as the fragment tag;
     * commitAllowingStateLoss avoids an exception after onSaveInstanceState, but such a change may
     * be lost if the activity is recreated.
     */
    public void addFragment(@IdRes int containerViewId, Fragment fragment, String... b) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (b != null && b.length > 0) {
            fragmentTransaction.add(containerViewId, fragment, b[0]);
        } else {
            fragmentTransaction.add(containerViewId, fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same tag and commit rules as addFragment, but it removes any fragment already in the
     * container first.
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment, String... b) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (b != null && b.length > 0) {
            fragmentTransaction.replace(containerViewId, fragment, b[0]);
        } else {
            fragmentTransaction.replace(containerViewId, fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Starts a scan and passes the already connected devices to the panel right away, each with
     * status 2, which is marked as connected; newly found devices arrive later through
     * onScanFound.
     */
    @Override
    public void doScan(String paireDevice) {
        BleModule.getInstance().startScan();
        List<BleDeviceInfo> paireList = BleModule.getInstance().getConnectedDeviceList();
        List<DeviceItem> deviceItems = new ArrayList<>();
        for (BleDeviceInfo bleDeviceInfo : paireList) {
            DeviceItem deviceItem = new DeviceItem();
            deviceItem.name = bleDeviceInfo.name;
            deviceItem.address = bleDeviceInfo.macAddress;
            // 已连接
            deviceItem.status = 2;
            deviceItems.add(deviceItem);
        }
        if (bleDialog != null) {
            bleDialog.doScan(deviceItems);
        }
    }

    @Override
    public void dismiss(int tag) {
        // Only tag 0 hides the panel; any other tag is ignored.
        switch (tag) {
            case 0:
                hideFragments();
            default:
                break;
        }
    }

    @Override
    public void connect(String mac) {
        // Only starts the connection; the outcome reaches the page and the panel later through
        // onConnect.
        BleModule.getInstance().connect(mac);
    }

    @Override
    public void disconnect(String mac) {
        // The disconnect outcome comes back through onDisconnect, which also removes the device
        // from the connected list.
        LoggerUtil.e("GanWebActivity", "GanWebActivity disconnect " + mac);
        BleModule.getInstance().disconnect(mac);
    }

    private void initDialogView(BaseViewHolder helper, Dialog dialog) {

    }
}
