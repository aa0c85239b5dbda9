/*
 * Converts LaunchSync values for Room through Gson, passing null through unchanged in both
 * directions and otherwise building a fresh Gson for each call.
 */
package com.zoho.accounts.oneauth.v2.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.accounts.oneauth.v2.model.LaunchSync;

import java.lang.reflect.Type;

/**
 * Room type converters between {@link LaunchSync} and its JSON form.
 *
 * @see DataConverter#launchSyncToJson(LaunchSync)
 * @see DataConverter#jsonToLaunchSync(String)
 */
class DataConverter {

    public DataConverter() {}

    @TypeConverter
    public LaunchSync jsonToLaunchSync(String value){
        if (value == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<LaunchSync>() {}.getType();
        // Gson throws JsonSyntaxException when the stored text is not valid JSON for this type.
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String launchSyncToJson(LaunchSync launchSync) {
        if (launchSync == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<LaunchSync>() {}.getType();
        // The same TypeToken type is used on both sides, so the text written here reads back into
        // a LaunchSync.
        String json = gson.toJson(launchSync, type);
        return json;
    }
}
