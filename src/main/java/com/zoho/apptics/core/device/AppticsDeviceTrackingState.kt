/*
 * Declares reading and setting the device's tracking state, crash and usage checks, a dirty flag
 * for unsynced changes, and a suspending sync.
 */
package com.zoho.apptics.core.device

interface AppticsDeviceTrackingState {
    fun getCurrentTrackingState(): Int
    fun setCurrentTrackingState(state: Int)
    fun isCrashTrackingEnabled(): Boolean
    fun isUsageTrackingEnabled(): Boolean
    fun setDirty(dirty: Boolean)
    fun isDirty(): Boolean
    suspend fun syncDeviceTrackingState()
}
