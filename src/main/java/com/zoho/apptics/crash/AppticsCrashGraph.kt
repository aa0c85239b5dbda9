/*
 * Holds the crash tracker and the private crash-settings preferences, each built lazily on first
 * access. The preferences need AppticsCrashTracker.context set first.
 */
package com.zoho.apptics.crash

import android.content.Context
import android.content.SharedPreferences

internal object AppticsCrashGraph {

    val crashTracker: AppticsCrashListener by lazy {
        Injectable.createCrashTracker()
    }

    val preference: SharedPreferences by lazy {
        AppticsCrashTracker.context.getSharedPreferences("apptics_crash_settings", Context.MODE_PRIVATE)
    }
}
