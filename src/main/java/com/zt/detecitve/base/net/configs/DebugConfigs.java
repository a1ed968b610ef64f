package com.zt.detecitve.base.net.configs;

public class DebugConfigs {
    /**
     * LogUtils reads this on every call, so setting it to false turns logging off from then on.
     */
    public static boolean isLog = true;
}
