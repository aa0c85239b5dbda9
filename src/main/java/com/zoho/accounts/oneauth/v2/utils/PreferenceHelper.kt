/*
 * Wraps SharedPreferences access: defaultPrefs and customPrefs open two separate files, and the
 * get and set operator extensions read and write typed values by key from either. set goes through
 * the edit helper, so every single assignment is its own asynchronous apply. deleteAll wipes only
 * the custom file, saving and restoring two keys around a synchronous commit.
 */
package com.zoho.accounts.oneauth.v2.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PreferenceHelper {

    private const val PREF_NAME = "com.zoho.myzoho.prefs"

    /**
     * This file is separate from the one customPrefs opens, so deleteAll leaves it untouched.
     */
    fun defaultPrefs(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun customPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    // Clears all preferences but keeps the FCM id and the public key
    fun deleteAll(context: Context) {
        val fcmId = customPrefs(context).getString(PrefKeys.FCM_ID,null)
        val publicKey = customPrefs(context).getString(PrefKeys.PREF_KEY_PUBLIC_KEY, "")
        // commit writes synchronously and returns success, so the saved keys are restored only
        // after the clear actually succeeded.
        if (customPrefs(context).edit().clear().commit()) {
            // A missing FCM id comes back as null, and set writes null through putString, which
            // removes the key instead of storing a value.
            customPrefs(context).set(PrefKeys.FCM_ID,fcmId)
            customPrefs(context).set(PrefKeys.PREF_KEY_PUBLIC_KEY,publicKey)

        }
    }

    /**
     * Batches whatever the lambda puts on the editor and applies it once, asynchronously, without
     * reporting success.
     */
    inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = this.edit()
        operation(editor)
        editor.apply()
    }


    /**
     * Dispatches on the reified type; without a default, Int, Float and Long fall back to -1 and
     * Boolean to false, so get<Int>("x") on a missing key gives -1, and any other type throws.
     */
    inline operator fun <reified T: Any> SharedPreferences.get(key: String, defaultValue: T? = null): T? {
        return when (T::class) {
            String::class -> getString(key, defaultValue as? String) as T?
            Int::class -> getInt(key, (defaultValue as? Int)?: -1) as T?
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T?
            Float::class -> getFloat(key,defaultValue as? Float ?: -1F) as T?
            Long::class -> getLong(key, defaultValue as? Long ?: -1L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    operator fun <T: Any> SharedPreferences.set(key: String, value: T?) {
        when (value) {
            // null is matched first, so a null of any declared type is written as a String.
            null, is String? -> edit{ it.putString(key, value) }
            is Int -> edit{ it.putInt(key, value) }
            is Boolean -> edit{it.putBoolean(key, value) }
            is Float -> edit { it.putFloat(key, value) }
            is Long -> edit{it.putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

}
