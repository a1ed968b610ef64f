// Stand-in for JPush's JPushInterface (cn.jpush.android.api): no push service; the registration id is
// a fixed local one (the device's ANDROID_ID, else "local").
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "local";
    }
}
