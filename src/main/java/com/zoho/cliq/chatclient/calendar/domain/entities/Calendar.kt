/*
 * Describes one calendar by its id, color code and default flag, with the other fields optional.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

class Calendar(
    val calendarId : String,
    val calendarName : String?,
    val calendarUid : String?,
    val calendarColorCode : String,
    val entityType : String?,
    val category : String?,
    val isDefault : Boolean = false
){
    companion object {
        /**
         * Placeholder that keeps only the id, uses a fixed color code and leaves isDefault false.
         */
        fun getDefault(calId : String): Calendar{
            return Calendar(
                calId, null, null, "#000000", null, null,
            )
        }
    }
}
