/*
 * Gates each call on DebugConfigs.isLog.
 */
package com.zt.detecitve.base.utils;

import android.util.Log;

import com.zt.detecitve.base.net.configs.DebugConfigs;

/**
 * Logs only while DebugConfigs.isLog is set; dDetail adds the calling method.
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        if (DebugConfigs.isLog) {
            // String.valueOf turns a null msg into "null", so Log.e never gets null.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void dDetail(String tag, String msg) {
        if (DebugConfigs.isLog) {
            // Index 0 is dDetail itself, so index 1 is the method that called it.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.d(tag, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber() + " " + msg);
        }
    }
}
