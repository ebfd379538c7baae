/*
 * Wraps the WeChat OpenSDK for one activity. WechatInit creates and registers the API handle, plus
 * a broadcast receiver that registers it again; LoginWechat and the share methods then build
 * requests and pass them to sendReq. The share methods return 0 when sendReq accepts the request
 * and -1 when it refuses. The web page share returns -1 only on refusal, while the image share
 * also returns -1 when the image cannot be decoded. All three return -2 when timeline sharing is
 * asked of a client whose support level is too low. Images come from file paths through
 * extractThumbNail, and bmpToByteArray turns thumbnails into PNG bytes.
 */
package com.priretia.mvvmhabit.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WeChatBridge {

    /**
     * Stays null until WechatInit runs. The share methods and IsWechatInstalled call through it
     * without a check, so WechatInit must come first.
     */
    private IWXAPI wxAPI = null;

    private static final String TAG = "WxBridge";

    /**
     * Cap on decoded pixels, 1280 * 720 * 3 = 2,764,800; extractThumbNail raises the sample size
     * until the decoded image fits under it.
     */
    private static final int MAX_DECODE_PICTURE_SIZE = 1280 * 720 * 3;

    private Activity activity;
    /**
     * Static, so the app id from the first WechatInit call of any instance is visible to all
     * instances.
     */
    public static String APP_ID;

    static private int THUMB_SIZE = 200;

    public WeChatBridge (Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the first call per instance does anything; later calls return at once even with a
     * different appid, because wxAPI is already set.
     */
    public void WechatInit(final String appid) {
        if (wxAPI != null) {
            return;
        }

        APP_ID = appid;
        wxAPI = WXAPIFactory.createWXAPI(activity, appid);
        wxAPI.registerApp(appid);

        // 将该app注册到微信
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 the flagged overload is used with the exported flag, so the refresh
            // broadcast sent by another app can reach this receiver.
            activity.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    wxAPI.registerApp(appid);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    wxAPI.registerApp(appid);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    /**
     * Asks for sign-in with the user-info scope and sends the caller's state string with the
     * request. Without init it only logs and returns.
     */
    public void LoginWechat (String state) {
        if (wxAPI == null) {
            Log.e(TAG, "api is not inited.");
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        wxAPI.sendReq(req);
    }

    public boolean IsWechatInstalled () {
        return wxAPI.isWXAppInstalled();
    }

    public int shareWebPageToWeChat( String link, String title, String desc, int type, String thumbnailPath, int roundedW, int roundedH, boolean fill) {
        // A timeline share needs the SDK-reported support level to be at least 0x21020001; below
        // that, -2 is returned before anything is built.
        if (type == SendMessageToWX.Req.WXSceneTimeline && wxAPI.getWXAppSupportAPI() < 0x21020001) {
            return -2;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage SendMessageToWX = new WXMediaMessage(webpage);
        SendMessageToWX.title = title;
        SendMessageToWX.description = desc;
        // A missing or undecodable thumbnail only leaves thumbData unset, and the page is still
        // shared. bmpToByteArray recycles the thumbnail once it is compressed.
        if (thumbnailPath != null && thumbnailPath.length() > 0) {
            Bitmap thumb = extractThumbNail(thumbnailPath, roundedH, roundedW, fill);
            if (thumb != null) {
                SendMessageToWX.thumbData = bmpToByteArray(thumb, true);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpageShare");
        req.message = SendMessageToWX;
        req.scene = type;

        // 0 only means sendReq accepted the request, not that the share finished.
        if (wxAPI.sendReq(req)) {
            return 0;
        }

        return -1;
    }


    public int shareTextToWeChat(String text, int type) {
        if (type == SendMessageToWX.Req.WXSceneTimeline && wxAPI.getWXAppSupportAPI() < 0x21020001) {
            return -2;
        }

        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage SendMessageToWX = new WXMediaMessage();
        SendMessageToWX.mediaObject = textObj;
        SendMessageToWX.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = SendMessageToWX;
        req.scene = type;

        if (wxAPI.sendReq(req)) {
            return 0;
        }

        return -1;
    }

    public int shareImageToWeChat(String base64, int type, String thumbnailPath, int roundedW, int roundedH, boolean fill) {
        if (type == SendMessageToWX.Req.WXSceneTimeline && wxAPI.getWXAppSupportAPI() < 0x21020001) {
            return -2;
        }

        // The shared image itself is decoded from thumbnailPath into the roundedW x roundedH box;
        // if that fails, -1 is returned before any request is built.
        Bitmap bmp = extractThumbNail(thumbnailPath, roundedH, roundedW, fill);
        if (bmp == null) {
            return -1;
        }
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage SendMessageToWX = new WXMediaMessage();
        SendMessageToWX.mediaObject = imgObj;
        // The same file is decoded a second time into a 200 x 200 box for the preview; if that
        // fails, the image is still sent without one.
        Bitmap thumb = extractThumbNail(thumbnailPath, THUMB_SIZE, THUMB_SIZE, fill);
        if (thumb != null) {
            SendMessageToWX.thumbData = bmpToByteArray(thumb, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = SendMessageToWX;
        req.scene = type;

        if (wxAPI.sendReq(req)) {
            return 0;
        }

        return -1;
    }

    private String buildTransaction(final String type) {
        // The tag is the type prefix followed by the current epoch millis, e.g. "img" plus the
        // millis; a null type gives the millis alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 会把过大的图片缩小
    public static Bitmap extractThumbNail(final String path, int roundedH, int roundedW, boolean fill) {
        // One Options object serves both decodes: the bounds pass fills outWidth and outHeight,
        // which the sizing math and the real decode then read.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        double beX = 0;
        double beY = 0;

        try {
            options.inJustDecodeBounds = true;
            options.inMutable = true;
            if (!new File(path).exists()) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);

            // Zero bounds mean the file could not be read as an image, so null is returned.
            if (options.outWidth > 0 && options.outHeight > 0) {
                // This first decode only fills outWidth and outHeight and returns no bitmap.
                if (bitmap != null) {
                    bitmap.recycle();
                }

                // A non-positive box falls back to the image's own size, so only the memory cap
                // can shrink the result.
                if (roundedH <= 0f + 1e-8 || roundedW <= 0f + 1e-8) {
                    roundedH = options.outHeight;
                    roundedW = options.outWidth;
                }

                Log.d(TAG, "extractThumbNail: round=" + roundedW + "x" + roundedH + ", crop=" + fill);

                // These are the height and width shrink ratios. Example: a 4000 x 3000 (w x h)
                // image into a 200 x 200 box gives beX = 3000/200 = 15 and beY = 4000/200 = 20.
                beX = options.outHeight * 1.0 / roundedH;
                beY = options.outWidth * 1.0 / roundedW;

                Log.d(TAG, "extractThumbNail: extract beX = " + beY + ", beY = " + beX);

                if (fill) {
                    // Fill subsamples by the smaller ratio so the image still covers the box
                    // before cropping; fit uses the larger one. In the example, fill gives 15 and
                    // fit gives 20. Any ratio below 2 truncates to 1.
                    options.inSampleSize = (beX > beY ? beY : beX) > 1 ? (int) (beX > beY ? beY : beX) : 1;
                } else {
                    options.inSampleSize = (beX < beY ? beY : beX) > 1 ? (int) (beX < beY ? beY : beX) : 1;
                }
                if (options.inSampleSize <= 1) {
                    options.inSampleSize = 1;
                }

                // NOTE: out of memory error
                while (options.outHeight * options.outWidth / (options.inSampleSize * options.inSampleSize) > MAX_DECODE_PICTURE_SIZE) {
                    options.inSampleSize++;
                }

                int desWidth = 0;
                int desHeight = 0;
                // One side matches the box and the other keeps the aspect ratio. Fill matches the
                // smaller-ratio side so the other overflows the box; fit matches the larger-ratio
                // side so the other fits inside. Example: fill gives 266 x 200, fit gives 200 x
                // 150.
                if (fill) {
                    if (beX > beY) {
                        desWidth = roundedW;
                        desHeight = (int) (roundedW * 1.0 * options.outHeight / options.outWidth);
                    } else {
                        desHeight = roundedH;
                        desWidth = (int) (roundedH * 1.0 * options.outWidth / options.outHeight);
                    }
                } else {
                    if (beX < beY) {
                        desWidth = roundedW;
                        desHeight = (int) (roundedW * 1.0 * options.outHeight / options.outWidth);
                    } else {
                        desHeight = roundedH;
                        desWidth = (int) (roundedH * 1.0 * options.outWidth / options.outHeight);
                    }
                }

                options.inJustDecodeBounds = false;
                Log.i(TAG, "bitmap required size=" + desWidth + "x" + desHeight + ", orig=" + options.outWidth + "x" + options.outHeight + ", sample=" + options.inSampleSize);
                Bitmap bitmap2 = BitmapFactory.decodeFile(path, options);
                if (bitmap2 == null) {
                    Log.e(TAG, "bitmap decode failed");
                    return null;
                }

                Log.i(TAG, "bitmap decoded size=" + bitmap2.getWidth() + "x" + bitmap2.getHeight());
                // Subsampling only approximates the target, so the decoded bitmap is scaled to
                // exactly desWidth x desHeight.
                final Bitmap scale = Bitmap.createScaledBitmap(bitmap2, desWidth, desHeight, true);
                if (scale != null) {
                    bitmap2 = scale;
                }

                // Fill cuts a roundedW x roundedH window from the centre. In the example, x = (266
                // - 200) >> 1 = 33 and y = 0, giving 200 x 200.
                if (fill) {
                    // 先测量中间位置，再裁剪
                    /* 计算X,Y坐标 */
                    final int x = (bitmap2.getWidth() - roundedW) >> 1;
                    final int y = (bitmap2.getHeight() - roundedH) >> 1;

                    bitmap = Bitmap.createBitmap(bitmap2, x, y, roundedW, roundedH);
                    if (bitmap == null) {
                        return bitmap2;
                    }

                    Log.i(TAG, "bitmap croped size=" + bitmap.getWidth() + "x" + bitmap.getHeight());
                } else {
                    bitmap = bitmap2;
                }

                return bitmap;
            } else {
                return null;
            }
        } catch (OutOfMemoryError e) {
            // An out-of-memory error while decoding or scaling is logged and turned into null.
            Log.e(TAG, "decode bitmap failed: " + e.getMessage());
        }

        return null;
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. With needRecycle, the input
     * bitmap is recycled and must not be used afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        final byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
