/*
 * Reads and writes the NearbyPlaces table through CursorUtility: the list query returns every row
 * unfiltered, and the insert-or-update call passes its arguments through unchanged.
 */
package com.zoho.cliq.chatclient.local.queries

import android.content.ContentResolver
import android.database.Cursor
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility

object NearByPlacesQueries {

    fun getNearByPlacesList(cliqUser: CliqUser?): Cursor? {
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select * from NearbyPlaces")

    }
    fun insertOrUpdateLocNearby(currentUser: CliqUser?, resolver: ContentResolver?, name: String?, vicinity: String?, latitude: Double?, longitude: Double?){
        CursorUtility.INSTANCE.insertorUpdateLocNearby(currentUser, resolver, name, vicinity, latitude, longitude)
    }
}
