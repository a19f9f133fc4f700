/*
 * One shared Gson setup turns JSON text into a requested type.
 */
package com.telteria.client.utilities.encoding;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

/**
 * Reads JSON text into plain values: maps, lists, strings, Long or Double numbers, booleans.
 */
public class JsonMapper {
    private static final JsonMapper instance = new JsonMapper();
    /**
     * Numbers read into Object slots become Long when whole and Double otherwise: "3" gives 3L and
     * "3.5" gives 3.5.
     */
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static JsonMapper getInstance() {
        return instance;
    }

    public <T> T readValue(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }
}
