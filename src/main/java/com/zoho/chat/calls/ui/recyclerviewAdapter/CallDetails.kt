/*
 * Holds the display values for one call entry as mutable fields, with the equality, hashing and
 * copy a data class provides.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter

data class CallDetails(
    var profile: String,
    var callType: String,
    var callStatus: Int,
    var callTime: String?,
    var callIcon: Int,
    var callDay: String?,
    var calleeId: String?,
    var audioOrVideo: String,
    var tintColor: String
)
