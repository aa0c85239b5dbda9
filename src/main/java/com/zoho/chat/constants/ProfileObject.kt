package com.zoho.chat.constants

/**
 * One row of a profile's details: its group header (shown on the first row of the group), the
 * field key ("email_id", "department" ...), the label and value, an optional second value (the
 * time zone id of a time_zone field), the field type and the id the value stands for (a user or
 * department id).
 */
class ProfileObject(
    val isheader: Boolean,
    val headerlabel: String?,
    val tag: String?,
    val title: String?,
    val desc: String?,
    val desc2: String?,
    val type: String?,
    val id: String?
)
