/*
 * Starts a payment through one of two SDKs, WeChat or Alipay. doPayBy0 builds a WeChat PayReq from
 * JSON order fields and sends it to the installed WeChat app. doPayBy1 runs an Alipay payV2 call
 * on a new thread and posts the result back through a Handler to the stored callback. initGANPay
 * must run first, because both paths use the activity and WXAPI it stores. One lazily created
 * instance is shared, and a later doPayBy1 call replaces the callback of an earlier one.
 */
package com.privalix.pay;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.AlipayApi;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GanPayManager {

    /**
     * For doPayBy1, obj is the Map<String,String> returned by payV2; the handler ignores the
     * returned int.
     */
    public interface GanPayCallback {
        int payResult(Object obj);
    }

    private IWXAPI mApi;

    private static GanPayManager instance;

    private Activity mActivity;
    private GanPayCallback mGanPayCallback;

    /**
     * Built while the singleton is constructed, so it uses that thread's looper. msg.what is not
     * checked, so every message forwards msg.obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
            if (mGanPayCallback != null) {
                mGanPayCallback.payResult(msg.obj);
            }
        }
    };

    public static GanPayManager getInstance() {
        if (instance == null) {
            instance = new GanPayManager();
        }
        return instance;
    }

    public int initGANPay(Activity activity) {
        mApi = WXAPIFactory.createWXAPI(activity, "");
        mActivity = activity;
        return 0;
    }

    /**
     * payInfo must be a JSON object with partnerid, prepayid, package, noncestr, timestamp and
     * sign strings; a missing key is rethrown as a RuntimeException.
     */
    public void doPayBy0(String appId, String payInfo, GanPayCallback callback) {
        // Without the app, a long toast is shown and no request is sent.
        if (!mApi.isWXAppInstalled()) {
            Toast.makeText(mActivity,
                    "请先安装微信",
                    Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject payObj = new JSONObject(payInfo);

            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = payObj.getString("partnerid");
            request.prepayId = payObj.getString("prepayid");
            request.packageValue = payObj.getString("package");
            request.nonceStr = payObj.getString("noncestr");
            request.timeStamp = payObj.getString("timestamp");
            request.sign = payObj.getString("sign");

            mApi.sendReq(request);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public int doPayBy1(String appId, String payInfo, GanPayCallback callback) {

        // Stored before the thread starts so the handler can deliver the result.
        mGanPayCallback = callback;

        AlipayApi.registerApp(mActivity, appId);
        try {
            JSONObject jsonObj = new JSONObject(payInfo);
            // A missing orderString key throws before any thread starts.
            final String orderInfo = jsonObj.getString("orderString");

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    // payV2 blocks until the payment flow ends, which is why it runs off the
                    // calling thread.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    // Forces portrait orientation after the payment flow returns.
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // 0 only means the thread was started; the outcome arrives later through the callback.
        return 0;
    }

    /**
     * Starts no payment and reports 0.
     */
    public int doPayByNone(String appId, String payInfo, GanPayCallback callback) {
        return 0;
    }
}
