// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): no payment can be made here, so every
// order answers resultStatus 6001 (cancelled by the user), never a success.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String MEMO = "Alipay is not available: payment not made";

    public PayTask(Activity activity) {}

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", MEMO);
        return result;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={6001};memo={" + MEMO + "};result={}";
    }
}
