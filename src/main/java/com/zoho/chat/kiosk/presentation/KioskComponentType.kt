/*
 * Lists the kiosk form component kinds, each paired with the string key its type value carries.
 */
package com.zoho.chat.kiosk.presentation

enum class KioskComponentType(val type: String) {
    TEXT("text"),
    NUMBER("number"),
    TEXTAREA("textarea"),
    DATE("date"),
    CATALOGUE("catalogue"),
    SELECT("select"),
    DYNAMIC_SELECT("dynamic_select"),
    NATIVE_SELECT("native_select"),
    /**
     * Key is "datetime", with no underscore.
     */
    DATE_TIME("datetime"),
    CHECK_BOX("checkbox"),
    RADIO("radio"),
    LOCATION("location"),
    FILE("file")
}
