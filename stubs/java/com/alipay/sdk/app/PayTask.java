// A plain stand-in for the Alipay SDK's pay task (com.alipay.sdk.app, not served; a billing service): no payment
// service is here, so nobody pays: payV2 answers every order unpaid (resultStatus 4000, "payment failed").
// The field paid is for the tests alone (set by reflection) to see the app's paid branch.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static boolean paid;

    public PayTask(Activity activity) {
    }

    /** The SDK's answer map: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        System.out.println("PayTask payV2 " + orderInfo + " -> " + (paid ? "paid" : "unpaid"));
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", paid ? "9000" : "4000");
        answer.put("result", "");
        answer.put("memo", paid ? "" : "unpaid");
        return answer;
    }
}
