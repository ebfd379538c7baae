// A stand-in for the WeChat app on the phone (package com.tencent.mm, an outside app), as the WeChat open SDK meets
// it: its comm provider (token, mini program and customer-service requests, its settings) and its entry screen, which
// takes the SDK's requests (login, share, pay). It prints each request it gets. Its signed-in user (OPEN_ID) accepts
// a login at once: the answer goes back through the calling app's <package>.wxapi.WXEntryActivity with a login code
// "wxcode.<openid>.<n>" that the backend stand-in takes for that WeChat user (once); a share is answered "sent".
// A pay request is printed and left unanswered. ./start puts it on the Robolectric phone (AppDriver.installWeChat).
package standin.wechat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public class StandInWeChat extends ContentProvider {
    public static final String PACKAGE = "com.tencent.mm", AUTHORITY = "com.tencent.mm.sdk.comm.provider";
    /** The open id of the WeChat user signed in on this phone. */
    public static final String OPEN_ID = "oStandInWeChatUser01";
    /** The open SDK level this WeChat supports (customer-service chat needs 0x2800163A or more). */
    public static final int SUPPORT_API = 0x28003A00;
    private static final AtomicLong codes = new AtomicLong(System.currentTimeMillis());

    /** WeChat as the package manager knows it: signed with WeChat's certificate (the SDK holds it), its SDK level. */
    public static PackageInfo packageInfo() throws Exception {
        java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo p = new PackageInfo();
        p.packageName = PACKAGE;
        p.signatures = new Signature[]{new Signature((String) sig.get(null))};
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = PACKAGE;
        p.applicationInfo.metaData = new Bundle();
        p.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", SUPPORT_API);
        p.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        return p;
    }

    /** A login code of that WeChat user, new each time. */
    public static String code(String openId) {
        return "wxcode." + openId + "." + codes.incrementAndGet();
    }

    /** WeChat's entry screen gets a request an app started: prints it; returns the answer to start in that app, or null. */
    public static Intent take(Context context, Intent request) {
        Bundle b = request.getExtras() == null ? new Bundle() : request.getExtras();
        String app = b.getString("_mmessage_appPackage", "");
        int command = b.getInt("_wxapi_command_type");
        BaseResp resp;
        if (command == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req req = new SendAuth.Req(b);
            System.out.println("[wechat] login request from " + app + ": scope " + req.scope + ", state " + req.state
                    + "; " + OPEN_ID + " allows it");
            SendAuth.Resp r = new SendAuth.Resp();
            r.code = code(OPEN_ID);
            r.state = req.state;
            r.transaction = req.transaction;
            resp = r;
        } else if (command == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.fromBundle(b);
            WXMediaMessage m = req.message;
            String scene = req.scene == SendMessageToWX.Req.WXSceneTimeline ? "moments" : req.scene == SendMessageToWX.Req.WXSceneFavorite ? "favourites" : "a chat";
            StringBuilder s = new StringBuilder("[wechat] share to " + scene + " from " + app + ": ");
            if (m.mediaObject instanceof WXTextObject) s.append("text \"").append(((WXTextObject) m.mediaObject).text).append('"');
            else if (m.mediaObject instanceof WXWebpageObject) s.append("web page ").append(((WXWebpageObject) m.mediaObject).webpageUrl);
            else if (m.mediaObject instanceof WXVideoObject) s.append("video ").append(((WXVideoObject) m.mediaObject).videoUrl);
            else if (m.mediaObject instanceof WXImageObject) s.append("image of ").append(((WXImageObject) m.mediaObject).imageData == null ? 0 : ((WXImageObject) m.mediaObject).imageData.length).append(" bytes");
            else s.append(m.mediaObject == null ? "nothing" : m.mediaObject.getClass().getSimpleName());
            if (m.title != null) s.append(", title \"").append(m.title).append('"');
            if (m.description != null && !m.description.isEmpty()) s.append(", description \"").append(m.description).append('"');
            s.append(", thumbnail ").append(m.thumbData == null ? 0 : m.thumbData.length).append(" bytes");
            System.out.println(s);
            SendMessageToWX.Resp r = new SendMessageToWX.Resp();
            r.transaction = req.transaction;
            resp = r;
        } else if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq req = new PayReq();
            req.fromBundle(b);
            System.out.println("[wechat] pay request from " + app + ": partner " + req.partnerId + ", prepay id " + req.prepayId + " (not answered)");
            return null;
        } else {
            System.out.println("[wechat] request " + command + " from " + app + ": " + new java.util.TreeSet<>(b.keySet()) + " (not answered)");
            return null;
        }
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.openId = OPEN_ID;
        System.out.println("[wechat] answers " + app + ".wxapi.WXEntryActivity: " + resp.getClass().getName().replaceAll(".*\\.", "")
                + " ok" + (resp instanceof SendAuth.Resp ? ", code " + ((SendAuth.Resp) resp).code : ""));
        Bundle out = new Bundle();
        resp.toBundle(out);
        String content = "weixin://sendresp?appid=" + Uri.parse(b.getString("_mmessage_content", "")).getQueryParameter("appid");
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(out)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String what = uri.getLastPathSegment();
        if ("genTokenForOpenSdk".equals(what)) {
            MatrixCursor c = new MatrixCursor(new String[]{"token"});
            c.addRow(new Object[]{"standin-wechat-token"});
            return c;
        }
        if ("sharedpref".equals(what)) return new MatrixCursor(new String[]{"_id", "key", "type", "value"});
        if ("launchWXMiniprogram".equals(what))
            System.out.println("[wechat] open mini program for app " + arg(args, 0) + ": user name " + arg(args, 1) + ", path " + arg(args, 2)
                    + ", type " + arg(args, 3));
        else if ("openCustomerServiceChat".equals(what))
            System.out.println("[wechat] open customer-service chat for app " + arg(args, 0) + ": corp " + arg(args, 1) + ", url " + arg(args, 2));
        else System.out.println("[wechat] " + what + " " + Arrays.toString(args));
        return new MatrixCursor(new String[]{"result"});
    }

    private static String arg(String[] args, int i) {
        return args != null && i < args.length ? args[i] : "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
