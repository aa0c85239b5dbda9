package com.zoho.apptics.core.engage

/**
 * key is the array an engagement of this type is sent under.
 */
enum class AppticsEngagementType(val key: String) {
    SESSION("sessions"),
    SCREEN("screens"),
    EVENT("events"),
    API("apis"),
    APP_UPDATES_POPUP("updatestats")
}
