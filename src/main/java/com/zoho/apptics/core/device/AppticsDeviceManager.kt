package com.zoho.apptics.core.device

import com.zoho.apptics.core.network.AppticsResponse

interface AppticsDeviceManager {
    /** Stores this device's details and registers it with the server in the background. */
    fun init()

    /** The row of the current device, or -1 while it is not stored yet. */
    fun getCurrentDeviceRowId(): Int

    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?

    suspend fun getDeviceInfoWithId(rowId: Int): AppticsDeviceInfo?

    /** Registers or updates the device; retried once with a fresh token when the session expired. */
    suspend fun syncDeviceWithRetry(): AppticsResponse
}
