/*
 * Converts a nullable list of strings to and from one JSON string, so Room can store it in a
 * single column. The Gson instance comes once from the Hilt singleton component through an entry
 * point.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.entities

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.cliq.chatclient.CliqSdk
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@StabilityInferred(parameters = 0)
class AliasListConverter {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DataHelperEntryPoint{
        fun getGson(): Gson
    }


    private fun getGson(appContext: Context): Gson {
        val entryPoint = EntryPointAccessors.fromApplication(appContext, DataHelperEntryPoint::class.java)
        return entryPoint.getGson()
    }
    /**
     * Resolved once per converter instance at construction, using the application context that
     * CliqSdk returns.
     */
    private val gson: Gson = getGson(CliqSdk.getAppContext())

    @TypeConverter
    fun fromLastMessageInfo(alias: List<String>?): String? {
        return  gson.toJson(alias)
    }

    @TypeConverter
    fun toLastMessageInfo(alias: String?): List<String>? {
        // The TypeToken keeps the List<String> element type that erasure would drop, so Gson
        // builds a list of strings.
        val type = object :TypeToken<List<String>?>(){}.type
        return  gson.fromJson<List<String>?>(alias,type)
    }
}
