/*
 * Holds one shared Gson that reads dates as yyyy-MM-dd HH:mm:ss, with fromJson overloads for a
 * plain class or a generic Type.
 */
package com.renneno.knight.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

public final class JsonUtils {

    private static final Gson gson
            = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        Object object = gson.fromJson(json, (Type) classOfT);
        // wrap maps int.class to Integer.class, so the cast also works when a primitive class is
        // requested.
        return Primitives.wrap(classOfT).cast(object);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

}
