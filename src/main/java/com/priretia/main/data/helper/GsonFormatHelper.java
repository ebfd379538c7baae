/*
 * Converts an object into another shape by writing it to JSON with one shared Gson and parsing
 * that JSON back as the target class or Type. Fields with no match in the target are dropped.
 */
package com.priretia.main.data.helper;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * @description : gson转化工具类
 */
public class GsonFormatHelper {
    static volatile Gson gson = new Gson();

    public static Object transform(Object O, Class transformClass) {
        try {
            String paramsStr = gson.toJson(O);
            // Any failure is printed and yields null, so callers must check for null before
            // casting the result.
            return gson.fromJson(paramsStr, transformClass);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public static Object transformByList(Object O, Type type) {
        try {
            String paramsStr = gson.toJson(O);
            // Taking a Type rather than a Class keeps generic arguments, so a list can come back
            // with a given element class instead of as raw maps.
            return gson.fromJson(paramsStr, type);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
