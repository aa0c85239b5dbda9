/*
 * Holds the string keys for user profile fields. UserLocalDataSource compares a resolved column
 * against EMAIL_ID ("email_id") to decide whether the contact table's EMAIL must also be cleared.
 */
package com.zoho.cliq.chatclient.constants

object UserFieldDataConstants {

    const val NAME = "name"
    const val DISPLAY_NAME = "display_name"
    const val REPORTING_TO = "reportingto"
    const val MOBILE = "mobile"
    const val EXTN = "extension"
    const val DESIGNATION = "designation"
    const val DEPARTMENT = "department"
    const val STATUS = "status"
    const val CHECKIN = "checkin_status"
    const val CHECKINTEXT = "checkin_status_text"
    const val TIME_ZONE = "timezone"
    const val TIME_OFFSET = "timeoffset"
    const val PRIORITY = "priority"
    const val WORK_LOC = "work_location"
    const val EMAIL_ID = "email_id"
    const val EMPID = "employee_id"
    const val ORGID = "organization_id"
    const val ZUID = "zuid"
    const val ZOID = "zoid"
}
