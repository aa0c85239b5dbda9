/*
 * Downloads the server's timezone list for a user into that user's shared preferences and reads it
 * back as Timezone objects. fetchTimeZone sends the stored list version with the request. It
 * parses a non-blank reply, stores the list and its version only when both are usable, and then
 * calls back. syncTimeZones chains that callback to record a separately keyed sync version. The
 * readers reparse the stored text on every call and fall back to the device zone when nothing
 * matches.
 */
package com.zoho.cliq.chatclient.timezone.data

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetTimeZonesTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import java.util.TimeZone

/**
 * timezoneApiFetched is set before the request is sent and cleared in failed() and when parsing
 * throws, so it stays true after a success or a blank body.
 */
object TimeZoneDataSource {

    /**
     * One flag for the whole object, shared by every user rather than kept per user.
     */
    var timezoneApiFetched = false

    fun fetchTimeZone(cliqUser: CliqUser, onSuccess: () -> Unit) {
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        // Defaults to 0 when no list has been stored yet. It is passed to the task as the version
        // the client already holds.
        val ver = prefs.getInt("timezoneversion", 0)
        timezoneApiFetched = true
        CliqExecutor.execute(GetTimeZonesTask(cliqUser, ver),
            object : CliqTask.Listener() {
                override fun completed(
                    cliqUser1: CliqUser,
                    response: CliqResponse
                ) {
                    super.completed(
                        cliqUser1,
                        response
                    )
                    try {
                        val data = response.data as String?
                        if (data != null) {
                            val val2 = data
                            //trim
                            var st = 0
                            var ed = val2.length - 1
                            var startFound = false

                            // Finds the first and last characters above code 32 without copying
                            // the string. For example, "  {}\n" ends with st=2 and ed=3. An
                            // all-blank body ends with st>ed, which gives an empty string and no
                            // callback.
                            while (st <= ed) {
                                val index = if (!startFound) st else ed
                                val isBlank = val2[index].code <= 32
                                if (!startFound) {
                                    if (!isBlank) {
                                        startFound = true
                                    } else {
                                        st++
                                    }
                                } else {
                                    if (!isBlank) {
                                        break
                                    }
                                    ed--
                                }
                            }

                            val `val` = data.subSequence(st, ed + 1).toString()
                            if (`val`.isNotEmpty()) {
                                // Only the blank check uses the trimmed text; the untrimmed data
                                // is what gets parsed.
                                val obj = HttpDataWraper.getObject(data)
                                val hashtable = obj as Hashtable<*, *>
                                // A missing or zero version, or an empty list, leaves the stored
                                // list untouched, yet onSuccess below still runs.
                                val version = ZCUtil.getInteger(hashtable["version"])
                                val timezones = hashtable["data"] as ArrayList<*>?
                                if (!timezones.isNullOrEmpty() && version > 0) {
                                    val editor = prefs.edit()
                                    editor.putString(
                                        "cliqtimezones",
                                        HttpDataWraper.getString(timezones)
                                    )
                                    editor.putInt("timezoneversion", version)
                                    // commit writes synchronously, so the new list can already be
                                    // read when onSuccess runs.
                                    editor.commit()
                                }
                                // This call is inside the try, so an exception thrown by the
                                // callback also clears timezoneApiFetched.
                                onSuccess()
                            }
                        }
                    } catch (e: Exception) {
                        // Also reached when the reply is not a Hashtable or its data entry is not
                        // an ArrayList.
                        timezoneApiFetched = false
                        Log.e("TimeZoneDataSource", Log.getStackTraceString(e))
                    }
                }

                override fun failed(
                    cliqUser1: CliqUser,
                    response: CliqResponse
                ) {
                    timezoneApiFetched = false
                    super.failed(cliqUser1, response)
                }
            })
    }

    /** The device's zone from the stored list; the device's own zone when the list does not hold it (or is not stored yet). */
    fun getDefaultTimeZone(cliqUser: CliqUser): Timezone? {
        val device = TimeZone.getDefault()
        val defaultTimeZoneId: String = device.id
        return getTimeZone(cliqUser, defaultTimeZoneId) ?: run {
            // rawOffset excludes daylight saving. For example, 19800000 ms gives 330 minutes and
            // "+05:30", while -12600000 ms gives -210 minutes and "-03:30".
            val minutes = device.rawOffset / 60000
            val offset = String.format(java.util.Locale.ENGLISH, "%s%02d:%02d", if (minutes < 0) "-" else "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)
            Timezone(device.id, offset, device.getDisplayName(false, TimeZone.LONG))
        }
    }

    /**
     * Does a linear, case-insensitive scan over a freshly parsed list. It returns the first match,
     * or null when no list is stored.
     */
    fun getTimeZone(cliqUser: CliqUser, timeZoneId: String): Timezone? {
        val timezones = getTimeZones(cliqUser)
        timezones.forEach {
            if (timeZoneId.equals(it.id, ignoreCase = true)) {
                return it
            }
        }
        return null
    }

    fun getTimeZoneVersion(cliqUser: CliqUser): Int {
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        // Reads the sync key written by updateTimeZoneVersion, not the "timezoneversion" key that
        // fetchTimeZone stores; -1 means no value has been recorded.
        return prefs.getInt("timezones_version", -1)
    }

    fun getTimeZones(cliqUser: CliqUser): List<Timezone> {
        return getTimeZones(cliqUser, null)
    }

    // Downloads the timezone list and, once it is stored, records the version the client sync
    // announced, so the download is not repeated for the same version.
    fun syncTimeZones(cliqUser: CliqUser, timeZoneVersion: Int) {
        fetchTimeZone(cliqUser) { updateTimeZoneVersion(cliqUser, timeZoneVersion) }
    }

    fun updateTimeZoneVersion(cliqUser: CliqUser, timeZoneVersion: Int) {
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        // apply writes asynchronously, unlike the commit in fetchTimeZone.
        prefs.edit().putInt("timezones_version", timeZoneVersion).apply()
    }

    /**
     * Keeps the stored order, except that an entry whose id equals defaultTimezone's id moves to
     * the front. For example, stored [A, B, C] with default B gives [B, A, C].
     */
    fun getTimeZones(cliqUser: CliqUser, defaultTimezone: Timezone?): List<Timezone> {
        val timezones: MutableList<Timezone> = ArrayList()
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val stored = prefs.getString("cliqtimezones", null)
        if (stored != null) {
            val obj = HttpDataWraper.getObject(stored)
            if (obj is ArrayList<*>) {
                for (o in obj) {
                    if (o is Hashtable<*, *>) {
                        val hashTable = o
                        // An entry lacking id, offset or label fails its cast with
                        // NullPointerException and is left out of the result.
                        try {
                            val timezone = Timezone(
                                hashTable.get("id") as String,
                                hashTable.get("offset") as String,
                                hashTable.get("label") as String
                            )
                            if (defaultTimezone != null && defaultTimezone.id.isNotEmpty()
                                && defaultTimezone.id == timezone.id
                            )
                                timezones.add(0, timezone)
                            else timezones.add(timezone)
                        } catch(e: NullPointerException) {
                            Log.getStackTraceString(e)
                        }
                    }
                }
            }
        }
        // The default is added only when no entry could be read, so a non-empty list that lacks it
        // is returned without it.
        if (timezones.isEmpty() && defaultTimezone != null) {
            timezones.add(defaultTimezone)
        }
        return timezones
    }

}
