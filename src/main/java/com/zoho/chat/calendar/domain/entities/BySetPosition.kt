/*
 * Positions allowed in a recurrence set, with LAST stored as -1.
 */
package com.zoho.chat.calendar.domain.entities

enum class BySetPosition(val value: Int) {
    FIRST(1),
    SECOND(2),
    THIRD(3),
    FOURTH(4),
    LAST(-1);

    companion object{
        fun getBySetPositionList() = values().toList()
    }
}
