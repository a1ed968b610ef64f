/*
 * Holds a single app-wide key string as a compile-time constant.
 */
package com.zt.detecitve.base.net.configs;

public class Constant {
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
}
