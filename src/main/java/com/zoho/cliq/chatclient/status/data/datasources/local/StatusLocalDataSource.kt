/*
 * Stores and reads one user's status and do-not-disturb settings in that user's shared
 * preferences, chosen by zuid, with quiet days and quiet hours kept as Gson JSON strings. The read
 * flows use StatusDataHelper change signals only as triggers: on each signal they re-read and
 * parse the stored JSON, so a writer must store its value before the signal fires.
 * updateQuietHours sends that signal itself after writing, while updateQuietDays and
 * clearDNDSettings only write. Status codes and messages are kept as plain strings under their own
 * keys.
 */
package com.zoho.cliq.chatclient.status.data.datasources.local

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.status.StatusUtil
import com.zoho.cliq.chatclient.status.data.StatusDataHelper
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuickDNDEntity
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietDaysEntity
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietHoursEntity
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.StatusCodeAndMessageEntity
import com.zoho.cliq.chatclient.status.data.datasources.remote.responses.ObjString
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.status.util.DNDUtil
import com.zoho.cliq.chatclient.utils.CommonUtil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class StatusLocalDataSource {

    companion object {
        /**
         * Preference keys for the quiet hours and quiet days JSON, shared by every reader and
         * writer below.
         */
        private const val QUIET_HOURS_PREFERENCE = "quiet_hours_preference"
        private const val QUIET_DAYS_PREFERENCE = "quiet_days"

    }

    fun getQuickDNDPreference(cliqUser: CliqUser): Flow<QuickDNDEntity> {
        return StatusDataHelper.observeQuickDNDSettingsChange(cliqUser)
    }

    fun getQuietDays(cliqUser: CliqUser): Flow<QuietDaysEntity> {
        return StatusDataHelper.observeQuietDaysChange(cliqUser)
            .map {
                // The value the helper flow emits is ignored; each emission re-reads preferences,
                // and missing preferences give a default entity.
                val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
                prefs?.let {
                    // A null parse result falls back to a default QuietDaysEntity.
                    return@map RetrofitBuilder.gson.fromJson(
                        prefs.getString(
                            QUIET_DAYS_PREFERENCE,
                            ""
                        ), QuietDaysEntity::class.java
                    ) ?: QuietDaysEntity()
                }
                return@map QuietDaysEntity()
            }
    }

    fun getQuietHours(cliqUser: CliqUser): Flow<QuietHoursEntity> {
        return StatusDataHelper.observeQuietHoursChange(cliqUser)
            .map {
                val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
                prefs?.let {
                    // A missing key parses the JSON from DNDUtil's default quiet hours.
                    return@map RetrofitBuilder.gson.fromJson(
                        prefs.getString(
                            QUIET_HOURS_PREFERENCE,
                            DNDUtil.getDefaultQuietHoursEntity()
                        ), QuietHoursEntity::class.java
                    ) ?: QuietHoursEntity()
                }
                return@map QuietHoursEntity()
            }
    }

    /**
     * combine emits once both helper flows have emitted, then again on each change from either.
     * The result is true when quiet days or quiet hours are enabled, and false when preferences
     * are missing.
     */
    fun observeDNDSettingScheduledState(cliqUser: CliqUser): Flow<Boolean> {
        return combine(
            StatusDataHelper.observeQuietDaysChange(cliqUser),
            StatusDataHelper.observeQuietHoursChange(cliqUser)
        ) { _, _ ->
            val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid) ?: return@combine false
            val quietHoursEntity = try {
                RetrofitBuilder.gson.fromJson(
                    prefs.getString(
                        QUIET_HOURS_PREFERENCE,
                        DNDUtil.getDefaultQuietHoursEntity()
                    ), QuietHoursEntity::class.java
                )
            } catch (e: Exception) {
                // A parse failure gives null, so that schedule counts as disabled instead of
                // ending the flow.
                Log.getStackTraceString(e)
                null
            }
            val quietDaysEntity = try {
                RetrofitBuilder.gson.fromJson(
                    prefs.getString(
                        QUIET_DAYS_PREFERENCE,
                        ""
                    ), QuietDaysEntity::class.java
                )
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                null
            }
            // Example: quiet days stored with isEnabled false and quiet hours with isEnabled true
            // gives true; both null gives false.
            return@combine ((quietDaysEntity?.isEnabled ?: false) || (quietHoursEntity?.isEnabled
                ?: false))
        }
    }

    /**
     * forceUpdate only matters when quietDays is empty. No change signal is sent here, so
     * getQuietDays collectors do not re-read until a signal comes from elsewhere.
     */
    fun updateQuietDays(cliqUser: CliqUser, quietDaysEntity: QuietDaysEntity, forceUpdate: Boolean) {
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        prefs?.let {
            val editor = it.edit()
            // An empty selection keeps the stored days, or falls back to the default days when forced
            val quietDaysToUpdate =
                if (!forceUpdate && quietDaysEntity.quietDays.isEmpty()) {
                    // Example: forceUpdate false, incoming quietDays "" and stored quietDays "2,3"
                    // stores "2,3" with every other field taken from the argument.
                    val storedEntity: QuietDaysEntity = RetrofitBuilder.gson.fromJson(
                        it.getString(
                            QUIET_DAYS_PREFERENCE,
                            DNDUtil.getDefaultQuietDaysEntity()
                        ), QuietDaysEntity::class.java
                    )
                    quietDaysEntity.copy(quietDays = storedEntity.quietDays)
                } else if (quietDaysEntity.quietDays.isEmpty())
                    // A forced update with an empty selection stores the fixed list "1,7".
                    quietDaysEntity.copy(quietDays = "1,7") else
                    quietDaysEntity

            editor.putString(QUIET_DAYS_PREFERENCE, RetrofitBuilder.gson.toJson(quietDaysToUpdate))
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later read here sees the new value.
            editor.apply()
        }
    }

    /**
     * Removes both keys, so later reads fall back to their defaults. No change signal is sent.
     */
    fun clearDNDSettings(cliqUser: CliqUser) {
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        prefs?.let {
            val editor = it.edit()
            editor.remove(QUIET_DAYS_PREFERENCE)
            editor.remove(QUIET_HOURS_PREFERENCE)
            editor.apply()
        }
    }

    fun updateQuietHours(cliqUser: CliqUser, quietHoursEntity: QuietHoursEntity) {
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        prefs?.let {
            val editor = it.edit()
            // Empty incoming hours keep the stored hours, or DNDUtil's default hours when nothing
            // is stored. Every other field comes from the argument.
            val hours = quietHoursEntity.hours.ifEmpty {
                RetrofitBuilder.gson.fromJson(
                    it.getString(
                        QUIET_HOURS_PREFERENCE,
                        DNDUtil.getDefaultQuietHoursEntity()
                    ), QuietHoursEntity::class.java
                ).hours
            }
            val quietHoursToUpdate = quietHoursEntity.copy(hours = hours)

            editor.putString(QUIET_HOURS_PREFERENCE, RetrofitBuilder.gson.toJson(quietHoursToUpdate))
            editor.apply()
        }
        // This runs outside the let, so it fires even when preferences are missing. It runs after
        // the write, so collectors re-read the new JSON.
        StatusDataHelper.onDndSettingsDataChange(cliqUser)
    }

    /**
     * The code is stored as a string and parsed with toInt, so a non-numeric stored value throws.
     * Missing preferences give a default entity.
     */
    fun getLastKnownStatusAndMessage(cliqUser: CliqUser): StatusCodeAndMessageEntity {
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        prefs?.let {
            return StatusCodeAndMessageEntity(
                prefs.getString(
                    "lastKnownSCode",
                    Status.AVAILABLE.statusCode.toString()
                )?.toInt() ?: Status.AVAILABLE.statusCode,
                prefs.getString("lastKnownSMessage", "Available") ?: "Available"
            )
        }
        return StatusCodeAndMessageEntity()
    }

    fun updateStatus(cliqUser: CliqUser, status: ObjString) {
        val prefs = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val editor = prefs.edit()
        // These keys differ from the lastKnown keys that getLastKnownStatusAndMessage reads. A
        // null smsg leaves any earlier message in place.
        editor.putString("statuscode", status.scode)
        status.smsg?.let { editor.putString("statusmsg", it) }
        editor.apply()
        // Called after the write is applied, so the location status is cleared only once the new
        // code is stored.
        StatusUtil.removeLocationStatus(cliqUser)
    }

}
