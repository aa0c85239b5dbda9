/*
 * Turns rows of the per-user geofencing table into Play services Geofence objects, and gathers the
 * tags of stored fences for removal, clearing each tag's shared-preference entry as it goes. Both
 * list builders read the same select-all cursor from getGeofenceListCursor, swallow errors and
 * close the cursor in finally, so each returns whatever it collected before a failure.
 * getGeofenceByTag gives its cursor to the caller, who must close it.
 */
package com.zoho.cliq.chatclient.local.queries

import android.database.Cursor
import android.util.Log
import androidx.core.content.edit
import com.google.android.gms.location.Geofence
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.CommonUtil

object GeofenceQueries {

    /**
     * Each row becomes a circular fence whose request id is TAG. Example: LAT 12.5, LNG 80.1 and
     * RADIUS 200 give a 200 metre circle centred at (12.5, 80.1).
     */
    fun getGeofenceList(cliqUser: CliqUser?): ArrayList<Geofence> {
        val geofenceList = ArrayList<Geofence>()
        var cursor: Cursor? = null
        try {
            cursor = getGeofenceListCursor(cliqUser = cliqUser)
            // A missing column throws from getColumnIndexOrThrow and ends the loop, but fences
            // already added stay in the returned list.
            while (cursor.moveToNext()) {
                val geofenceTag = cursor.getString(cursor.getColumnIndexOrThrow("TAG"))
                val lat: Float = cursor.getFloat(cursor.getColumnIndexOrThrow("LAT"))
                val lng: Float = cursor.getFloat(cursor.getColumnIndexOrThrow("LNG"))
                val radius: Int = cursor.getInt(cursor.getColumnIndexOrThrow("RADIUS"))
                geofenceList.add(
                        Geofence.Builder()
                                .setRequestId(geofenceTag)
                                .setCircularRegion(lat.toDouble(), lng.toDouble(), radius.toFloat())
                                .setExpirationDuration(Long.MAX_VALUE)
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                                .build()
                )
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            // Close is wrapped on its own, so a failing close cannot replace the returned list
            // with an exception.
            try {
                cursor?.close()
            }catch (e: Exception) {Log.getStackTraceString(e)}
        }
        return geofenceList
    }

    /**
     * Returns all columns of every row with this TAG, with no limit.
     */
    fun getGeofenceByTag(cliqUser: CliqUser?, tag: String): Cursor {
        return CursorUtility.INSTANCE.executeQuery(cliqUser, "geofencing", null, "TAG=?", arrayOf(tag), null, null,null,null)
    }

    /**
     * Collects every stored tag and removes that tag's key from this user's shared preferences,
     * which are keyed by zuid; the geofencing rows themselves are left in place.
     */
    fun getGeofenceListToRemove(cliqUser: CliqUser): ArrayList<String> {
        val removeFenceList = ArrayList<String>()
        var cursor: Cursor? = null
        try {
            cursor = getGeofenceListCursor(cliqUser)
            while (cursor.moveToNext()) {
                val tag = cursor.getString(cursor.getColumnIndexOrThrow("TAG"))
                // The androidx edit block applies its change asynchronously by default, so each
                // tag gets a separate apply.
                CommonUtil.getMySharedPreference(cliqUser.zuid).edit {
                    remove(tag)
                }
                removeFenceList.add(tag)
            }
        }catch (e: Exception)
        {
            Log.getStackTraceString(e)
        }
        finally {
            try {
                cursor?.close()
            }catch (e: Exception) {Log.getStackTraceString(e)}
        }
        return removeFenceList
    }

    /**
     * Select-all that returns every column of every fence row in table order.
     */
    fun getGeofenceListCursor(cliqUser: CliqUser?): Cursor {
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser,"select * from geofencing")
    }
}
