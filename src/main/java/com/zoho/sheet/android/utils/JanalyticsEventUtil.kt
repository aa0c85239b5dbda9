package com.zoho.sheet.android.utils

import java.util.HashMap

/**
 * Every method here has an empty body, so callers can keep calling them and nothing is recorded.
 */
object  JanalyticsEventUtil {
    @JvmStatic
    fun addEvent(eventName: String?, eventGroup: String?) {
       //Janalytics is disabled for Sheet
    }

    @JvmStatic
    fun addEvent(eventName: String?, eventGroup: String?, hashMap: HashMap<String, String>) {
        //Janalytics is disabled for Sheet
    }
    @JvmStatic
    fun startTimedEvent(event: String?) {
        //Janalytics is disabled for Sheet
    }
    @JvmStatic
    fun stopTimedEvent(event: String?, eventGroup: String?, customProps: HashMap<String, String>) {
       //Janalytics is disabled for Sheet
    }

}
