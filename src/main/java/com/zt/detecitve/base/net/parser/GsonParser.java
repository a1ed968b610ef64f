/*
 * Keeps one Gson behind a singleton and sends map serialization and parsing into a class through
 * it, so every caller shares one configuration.
 */
package com.zt.detecitve.base.net.parser;

import com.google.gson.Gson;

import java.util.Map;

/**
 * The one Gson the app parses replies with.
 */
public class GsonParser implements IParser<Object> {

    private static final GsonParser instance = new GsonParser();
    private final Gson gson = new Gson();

    public static GsonParser getInstance() {
        return instance;
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public String mapToJson(Map<String, String> map) {
        // Example: a map {uid=7} becomes {"uid":"7"}; values stay JSON strings.
        return gson.toJson(map);
    }

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
