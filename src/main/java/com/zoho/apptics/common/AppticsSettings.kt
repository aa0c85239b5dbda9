package com.zoho.apptics.common

import androidx.annotation.StyleRes
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.util.Locale

object AppticsSettings {

    fun setLocale(locale: Locale) = AppticsModule.setLocale(locale)

    /**
     * Stores the enum's value; getTrackingStatus maps it back.
     */
    fun setTrackingStatus(trackingState: AppticsTrackingState) {
        AppticsCoreGraph.appticsDeviceTrackingState.setCurrentTrackingState(trackingState.value)
    }

    /**
     * A stored value that matches no constant, such as one never set, yields UNKNOWN.
     */
    fun getTrackingStatus(): AppticsTrackingState {
        val currentUserTrackingState =
            AppticsCoreGraph.appticsDeviceTrackingState.getCurrentTrackingState()
        return AppticsTrackingState.values().find { it.value == currentUserTrackingState }
            ?: AppticsTrackingState.UNKNOWN
    }

    fun setThemeRes(@StyleRes themeRes: Int) = AppticsModule.setThemeRes(themeRes)

    fun setPopupThemeRes(@StyleRes popupThemeRes: Int) =
        AppticsModule.setPopupThemeRes(popupThemeRes)
}
