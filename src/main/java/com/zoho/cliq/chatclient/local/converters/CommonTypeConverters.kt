/*
 * Lets Room store a List<String> column as one JSON text value and read it back, using the Gson
 * instance that Hilt provides from the singleton component.
 */
package com.zoho.cliq.chatclient.local.converters

import android.content.Context
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.cliq.chatclient.CliqSdk
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class CommonTypeConverters {

    /**
     * Fetched through the entry point when Room creates the converter, so the application context
     * and its Hilt graph must already exist by then.
     */
    private val gson = getGson(CliqSdk.getAppContext())

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DataHelperEntryPoint {
        val gson: Gson
    }


    private fun getGson(appContext: Context): Gson {
        return EntryPointAccessors.fromApplication(
            appContext,
            DataHelperEntryPoint::class.java
        ).gson
    }

    @TypeConverter
    fun fromStringList(stringList: List<String>?): String? {
        // An empty list is stored as null, so it reads back as null rather than as an empty list;
        // listOf("a","b") becomes the text ["a","b"].
        return if (stringList == null || stringList.isEmpty()) {
            null
        } else {
            gson.toJson(stringList)
        }
    }

    @TypeConverter
    fun toStringList(string: String?): List<String>? {
        return if (string.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(string,
                object : TypeToken<List<String>>() {}.type)
        }
    }
}
