// A plain stand-in for the Alipay SDK's app registration (com.alipay.sdk.app, not served): there is no Alipay app
// here to register with, so it keeps nothing.
package com.alipay.sdk.app;

import android.content.Context;

public class AlipayApi {
    public static void registerApp(Context context, String appId) {
    }
}
