package com.zoho.apptics.core.migration

/**
 * Reads what the previous analytics SDK stored on this device, so its ids carry over.
 */
interface AppticsMigration {
    /** The old device uuid and server device id, or null when there is none. */
    suspend fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>?

    /** The old current user's e-mail, server user id and tracking state, or null. */
    suspend fun getUserIdAndTrackingState(): Triple<String?, String?, Int>?

    /** Removes the old SDK's database once migrated. */
    suspend fun delete()
}
