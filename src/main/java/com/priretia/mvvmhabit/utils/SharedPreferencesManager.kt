/*
 * Wraps one private SharedPreferences file named after the package. set and get pick the typed
 * accessor from the runtime type of the value or the default. getString tells a missing key apart
 * from stored text. The serializable helpers store objects as JSON strings through getString and
 * set.
 */
package com.priretia.mvvmhabit.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.GsonUtils
import com.priretia.mvvmhabit.app.AppApplication
import java.util.UUID

/**
 * Created when this file first loads, so the application instance must exist by then.
 */
var manager: SharedPreferences =
    AppApplication.getInstance().applicationContext.getSharedPreferences(
        AppApplication.getInstance().applicationContext.packageName,
        Context.MODE_PRIVATE
    )

fun <T> set(key: String, value: T) {
    val editor = manager.edit()
    // Values of any type other than these five are skipped silently.
    when (value) {
        is Long -> editor.putLong(key, value)
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
    }
    editor.apply()
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T> get(key: String, defValue: T): T? {
    return try{
        // The branch follows defValue, not T. Reading an Int key that holds a String throws
        // ClassCastException, and the catch turns that into null.
        val result: Any? = when (defValue) {
            is String -> {
                manager.getString(key, defValue)
            }
            is Int -> manager.getInt(key, defValue)
            is Boolean -> manager.getBoolean(key, defValue)
            is Float -> manager.getFloat(key, defValue)
            is Long -> manager.getLong(key, defValue)
            else -> null
        }
        result as T?
    }catch (e:Throwable){
        e.printStackTrace()
        null as(T?)
    }

}
fun getString(key: String):String?{
    // A fresh random default cannot match stored text in practice, so getting it back means the
    // key is absent.
    val default = UUID.randomUUID().toString()
    return try{
        val value = manager.getString(key, default)
        if(value == default){
            null
        }else {
            value
        }
    }catch (e:Throwable){
        e.printStackTrace()
        null
    }
}

inline fun  <reified T> getSerializableList(key: String): List<T>? {
    return try {

        val value = getString( key)
        if (value != null) {
            GsonUtils.fromJson(value, GsonUtils.getListType(T::class.java)) as List<T>
        } else {
            null
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

inline fun <reified T>  getSerializableObject(key: String): T? {
    return try {
        val value = getString(key)
        if (value != null) {
            GsonUtils.fromJson(value, T::class.java)
        } else {
            null
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}
fun setSerializableObject(key: String, value: Any?) {
    try {
        if (value != null) {
            val string = GsonUtils.toJson(value)
            // Null values write nothing, so an older entry under the same key survives.
            if (string != null) {
                set(key, string)
            }
        }

    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
