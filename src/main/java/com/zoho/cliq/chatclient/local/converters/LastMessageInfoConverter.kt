/*
 * Lets Room store a LastMessageInfo column as JSON text and rebuild it on read, with the Gson
 * instance taken from Hilt's singleton component through the nested entry point.
 */
package com.zoho.cliq.chatclient.local.converters

import android.content.Context
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.local.entities.pin.LastMessageInfo
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class LastMessageInfoConverter {


    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DataHelperEntryPoint {
        val gson: Gson
    }

    private val gson = getGson(CliqSdk.getAppContext())


    private fun getGson(appContext: Context): Gson {
        return EntryPointAccessors.fromApplication(
            appContext,
            DataHelperEntryPoint::class.java
        ).gson
    }

    @TypeConverter
    fun fromLastMessageInfo(lastMessageInfo: LastMessageInfo?): String? {
        // Unlike the list converter, there is no empty or null short cut here; the value goes
        // straight to Gson.
        return gson.toJson(lastMessageInfo)
    }

    @TypeConverter
    fun toLastMessageInfo(lastMessageInfoString: String?): LastMessageInfo? {
        return gson.fromJson(lastMessageInfoString, LastMessageInfo::class.java)
    }

}
