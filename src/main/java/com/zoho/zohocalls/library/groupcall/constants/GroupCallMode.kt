/*
 * Declares three group call mode values, with no fields or behavior attached.
 */
package com.zoho.zohocalls.library.groupcall.constants

enum class GroupCallMode{
    GRID,
    ACTIVE_SPEAKER,
    ADDEDASAUDIODEVICE
}
