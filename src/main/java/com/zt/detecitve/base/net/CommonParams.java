package com.zt.detecitve.base.net;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.zt.detecitve.base.pojo.LoginInfoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: the per-app ones sent with every request, and a fresh map holding the token.
 */
public class CommonParams {

    private static final CommonParams instances = new CommonParams();

    public static CommonParams getInstances() {
        return instances;
    }

    /**
     * A new mutable map per call, with the token stored at this moment.
     */
    public Map<String, String> getTokenMap() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginInfoHelper.getToken());
        return map;
    }

    public Map<String, String> getCommonParamsOfMap() {
        Map<String, String> map = new HashMap<>();
        map.put("client", "a");
        map.put("version", AppUtils.getAppVersionName());
        map.put("car", Build.MODEL);
        return map;
    }
}
