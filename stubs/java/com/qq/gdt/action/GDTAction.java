// Stand-in for GDT's GDTAction (com.qq.gdt.action): ad actions are not reported.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {}

    public static void setUserUniqueId(String userId) {}

    public static void logAction(String actionType) {}
}
