/*
 * Public settings facade that forwards locale, theme and tracking choices to AppticsModule fields
 * and the device tracking state in AppticsCoreGraph. It holds no state of its own.
 */
package com.zoho.apptics.common

import androidx.annotation.StyleRes
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.util.Locale

object AppticsSettings {

    fun setLocale(locale: Locale) {
        AppticsModule.locale = locale
    }

    fun setTrackingStatus(trackingState: AppticsTrackingState) {
        AppticsCoreGraph.appticsDeviceTrackingState.setCurrentTrackingState(trackingState.value)
    }

    fun getTrackingStatus(): AppticsTrackingState {
        val currentUserTrackingState =
            AppticsCoreGraph.appticsDeviceTrackingState.getCurrentTrackingState()
        // Maps the stored raw value back to the enum by its value. Any value that matches no
        // entry, including one that was never set, comes back as UNKNOWN.
        return AppticsTrackingState.values().find { it.value == currentUserTrackingState }
            ?: AppticsTrackingState.UNKNOWN
    }

    fun setThemeRes(@StyleRes themeRes: Int) {
        AppticsModule.themeRes = themeRes
    }

    fun setPopupThemeRes(@StyleRes popupThemeRes: Int) {
        AppticsModule.popupThemeRes = popupThemeRes
    }

    /**
     * Property form of getTrackingStatus/setTrackingStatus, for callers that use it.
     */
    var trackingStatus: AppticsTrackingState
        /**
         * Both accessors share the JVM name trackingStatus. Java still tells them apart by
         * parameter count: trackingStatus() reads and trackingStatus(value) writes.
         */
        @JvmName("trackingStatus") get() = getTrackingStatus()
        @JvmName("trackingStatus") set(value) = setTrackingStatus(value)

    /**
     * Property form of setPopupThemeRes, for callers that use it.
     */
    var popupThemeRes: Int
        /**
         * The getter reads AppticsModule directly, while the setter goes through setPopupThemeRes.
         */
        @StyleRes @JvmName("popupThemeRes") get() = AppticsModule.popupThemeRes
        @JvmName("popupThemeRes") set(@StyleRes value) = setPopupThemeRes(value)
}
