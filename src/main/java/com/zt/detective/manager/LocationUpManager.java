package com.zt.detective.manager;

import java.util.HashMap;
import java.util.Map;

public class LocationUpManager {

    /**
     * Place ids whose arrive/leave notice MainWorkService has seen, keyed by id.
     */
    public static Map<String, String> stringMap = new HashMap<>();
}
