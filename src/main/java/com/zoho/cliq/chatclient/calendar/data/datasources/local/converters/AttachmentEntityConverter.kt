/*
 * Stores a list of AttachmentsEntity in one Room column as a JSON string and reads it back. Both
 * directions use a Gson taken from the Hilt singleton component through the entry point below,
 * looked up once per converter instance.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.converters

import android.content.Context
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.AttachmentsEntity
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class AttachmentEntityConverter {

    /**
     * Looked up at construction, so the Hilt application component must already exist when Room
     * creates this converter.
     */
    private val gson: Gson = getGson(CliqSdk.getAppContext())

    private fun getGson(appContext: Context): Gson {
        val entryPoint = EntryPointAccessors.fromApplication(appContext, DataHelperEntryPoint::class.java)

        return entryPoint.getGson()
    }

    @TypeConverter
    fun fromAttachmentEntityList(attachmentEntities: List<AttachmentsEntity>?): String? {
        // A null list and an empty list are both stored as null, so an empty list reads back as
        // null.
        return if (attachmentEntities.isNullOrEmpty()) null else gson.toJson(attachmentEntities)
    }

    @TypeConverter
    fun toAttachmentEntityList(attachmentEntitiesString: String?): List<AttachmentsEntity>? {
        return if (attachmentEntitiesString.isNullOrEmpty()) null else {
            // The anonymous TypeToken keeps the element type that erasure would drop, so Gson
            // builds AttachmentsEntity objects rather than generic maps.
            val type = object : TypeToken<List<AttachmentsEntity>>() {}.type
            gson.fromJson(attachmentEntitiesString, type)
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DataHelperEntryPoint {
        fun getGson(): Gson
    }
}
