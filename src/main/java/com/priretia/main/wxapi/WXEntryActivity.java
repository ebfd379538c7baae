package com.priretia.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priretia.main.app.TupApplication;
import com.priretia.mvvmhabit.app.AppApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens in this app (<package>.wxapi.WXEntryActivity) to answer a request. An
 * authorised login leaves its code in TupApplication.WECHAT_LOGIN_CODE with WECHAT_LOGIN_STATUS 1,
 * which LoginActivity.onResume sends to the server; every answer then closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppApplication.APP_SECRET_WEICHAT, false);
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            TupApplication.WECHAT_LOGIN_CODE = ((SendAuth.Resp) resp).code;
            TupApplication.WECHAT_LOGIN_STATUS = 1;
        }
        finish();
    }
}
