/*
 * Turns a list of ReminderEntity into a JSON string for one Room column and parses it back. The
 * Gson for both directions comes from the Hilt singleton component through the entry point below,
 * fetched once when the converter is built.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.converters

import android.content.Context
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.ReminderEntity
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class ReminderEntityConverter {

    /**
     * Fetched during construction, so Hilt must have set up the application component before Room
     * instantiates this class.
     */
    private val gson: Gson = getGson(CliqSdk.getAppContext())

    private fun getGson(appContext: Context): Gson {
        val entryPoint = EntryPointAccessors.fromApplication(appContext, DataHelperEntryPoint::class.java)

        return entryPoint.getGson()
    }

    @TypeConverter
    fun fromReminderEntityList(reminderEntities: List<ReminderEntity>?): String? {
        // An empty list becomes null just like a null one, so it round-trips to null.
        return if (reminderEntities.isNullOrEmpty()) null else gson.toJson(reminderEntities)
    }

    @TypeConverter
    fun toReminderEntityList(reminderEntitiesString: String?): List<ReminderEntity>? {
        return if (reminderEntitiesString.isNullOrEmpty()) null else {
            // The TypeToken subclass keeps the List<ReminderEntity> type at runtime, so Gson
            // yields ReminderEntity elements and not maps.
            val type = object : TypeToken<List<ReminderEntity>>() {}.type
            gson.fromJson(reminderEntitiesString, type)
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DataHelperEntryPoint {
        fun getGson(): Gson
    }
}
