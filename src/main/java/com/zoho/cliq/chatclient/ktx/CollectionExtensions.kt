/*
 * Helpers for loosely typed data. Most take an object that should be a Hashtable and read its
 * "value" entry, while others read a named key from a Hashtable or JSONObject. A wrong input type
 * or failed cast gives null or the given default instead of an exception. There are also a few
 * collection utilities.
 */
package com.zoho.cliq.chatclient.ktx

import android.util.Log
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.ArrayList
import java.util.Hashtable
import org.json.JSONObject

fun <T> MutableCollection<T>.addWithinLimitItems(
    limit: Int,
    secondaryList: Collection<T>
) {
    // Adds nothing once size has reached limit. Example: size 3, limit 5, secondary list of 4 adds
    // only the first 2.
    if (size < limit) if (size + secondaryList.size > limit) {
        addAll(secondaryList.take(limit - size))
    } else addAll(secondaryList)
}

/**
 * Because the function is inline, this return exits findItemIndex at the first match rather than
 * just the lambda.
 */
inline fun <T> Iterable<T>.findItemIndex(predicate: (T) -> Boolean): Int {
    forEachIndexed { index, t ->
        if (predicate(t)) {
            return index
        }
    }
    return -1
}

/**
 * Any input that is not a Hashtable gives defaultValue. ZCUtil.getBoolean converts the "value"
 * entry.
 */
fun getBooleanFromValue(baseObject: Any?, defaultValue: Boolean = false): Boolean {
    return if (baseObject is Hashtable<*, *>) {
        ZCUtil.getBoolean(baseObject["value"], defaultValue)
    } else defaultValue
}

fun getHashtableFromValue(baseObject: Any?): Hashtable<*, *>? {
    var hashtable: Hashtable<*, *>? = null
    try {
        if (baseObject is Hashtable<*, *>) {
            // A "value" entry that is not a Hashtable throws ClassCastException here, so the
            // function returns null.
            hashtable = baseObject["value"] as Hashtable<*, *>?
        }
    } catch (e: Exception) {
        Log.getStackTraceString(e)
    }
    return hashtable
}

/**
 * Returns the value stored under [key] as Hashtable if it is one
 */
fun Any?.getHashtableOrNull(key: String): Hashtable<*, *>? {
    try {
        if (this is Hashtable<*, *>) {
            val valueObj = this[key]
            if (valueObj is Hashtable<*, *>) {
                return valueObj
            }
        }
    } catch (e: Exception) {

    }
    return null
}

fun getIntFromValue(baseObject: Any?, defaultValue: Int = -1): Int {
    return if (baseObject is Hashtable<*, *>) {
        ZCUtil.getInteger(baseObject["value"], defaultValue)
    } else defaultValue
}

fun <T> getListFromValue(baseObject: Any?): List<T>? {
    var list: List<T>? = null
    try {
        if (baseObject is Hashtable<*, *>) {
            // The cast is unchecked: it only verifies that the value is a List. Elements of the
            // wrong type fail later, where they are used.
            list = baseObject["value"] as List<T>
        }
    } catch (e: Exception) {
        Log.getStackTraceString(e)
    }
    return list
}

fun getLongFromValue(baseObject: Any?, defaultValue: Long = -1L): Long {
    return if (baseObject is Hashtable<*, *>) {
        ZCUtil.getLong(baseObject["value"], defaultValue)
    } else defaultValue
}

/**
 * Returns JSON data value as Long if exists
 */
fun JSONObject.getLongOrNull(key: String): Long? {
    // Only Int or Long values count. A Double, a numeric string or any other type gives null.
    if (has(key)) {
        val valueObj = get(key)
        if (valueObj is Int) {
            return valueObj.toLong()
        } else if (valueObj is Long) {
            return valueObj
        }
    }
    return null
}

fun getStringFromValue(baseObject: Any?, defaultValue: String? = null): String? {
    // Unlike the sibling helpers, a non-Hashtable input gives null, not defaultValue.
    return if (baseObject is Hashtable<*, *>) {
        ZCUtil.getString(baseObject["value"], defaultValue)
    } else null
}

/**
 * Returns JSON data value as String if exists
 */
fun JSONObject.getStringOrNull(key: String): String? {
    var stringValue: String? = null
    try {
        // getString throws on a missing key, and the catch turns that into null. Present
        // non-string values are coerced to text, not rejected.
        stringValue = getString(key)
    } catch (e: Exception) {

    }
    return stringValue
}

/**
 * Returns the value stored under [key] as String if exists
 */
fun Any?.getStringValueOrNull(key: String): String? {
    try {
        if (this is Hashtable<*, *>) {
            val valueObj = this[key]
            // A missing key and an explicit null both give null. A non-String value also gives
            // null.
            if (valueObj == null || valueObj is String) {
                return valueObj as String?
            }
        }
    } catch (e: Exception) {

    }
    return null
}

/**
 * Only String elements get preFix and postFix, and other elements use toString. Example: ["a", 1]
 * with ",", "'", "'" gives "'a',1".
 */
inline fun <T>ArrayList<T>.joinToString(separator: String, preFix:String, postFix:String):String{
    return this.joinToString(separator){
        if (it is String){
            preFix + it + postFix
        }else it.toString()
    }
}
