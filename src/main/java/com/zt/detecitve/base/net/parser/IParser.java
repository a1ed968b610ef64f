/*
 * Contract for Gson-backed conversion of string maps to JSON and of JSON back into objects.
 */
package com.zt.detecitve.base.net.parser;

import com.google.gson.Gson;

import java.util.Map;

public interface IParser<T> {
    Gson getGson();

    String mapToJson(Map<String, String> map);

    <T> T fromJson(String json, Class<T> classOfT);
}
