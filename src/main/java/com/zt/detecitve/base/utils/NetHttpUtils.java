package com.zt.detecitve.base.utils;

import com.qq.gdt.action.GDTAction;

/**
 * Conversion reports to the ad platform: 1 registration, 2 purchase.
 */
public class NetHttpUtils {
    public static void upJuliangData(int type) {
        GDTAction.logAction(type == 1 ? "REGISTER" : "PURCHASE");
    }
}
