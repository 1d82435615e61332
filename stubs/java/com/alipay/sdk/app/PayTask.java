// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android 15.8.40, which the pom
// brings; this class takes the place of the SDK's own). The served PayTask pays through Alipay's
// app or Alipay's servers, neither of which can be had here: it answers as on a phone that can't
// reach Alipay, unpaid with resultStatus "6002" (network error), never "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Alipay's answer: resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}
