/*
 * Reports tracking and crash-reporting settings, records non-fatal exceptions and named events
 * with optional string data, and removes a user by email.
 */
package com.zoho.cliq.chatclient.callbacks

import java.util.HashMap

interface AppticsCallBack {
    fun isUsageTrackingEnabled(): Boolean
    fun isCrashReportingEnabled(): Boolean
    fun isUserTrackedAnonymously(): Boolean
    fun setNonFatalException(e: Throwable)
    fun removeUser(email: String)
    fun addEvent(action: String)
    fun addEvent(action: String, data: HashMap<String, String>)
}
