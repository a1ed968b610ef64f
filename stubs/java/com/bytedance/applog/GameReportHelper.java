// Stand-in for ByteDance AppLog's GameReportHelper (com.bytedance.applog): events are not reported.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventLogin(String method, boolean isSuccess) {}

    public static void onEventUpdateLevel(int level) {}

    public static void onEventAccessPaymentChannel(String channel, boolean isSuccess) {}
}
