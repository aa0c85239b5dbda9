package com.zoho.apptics.core.user

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An app user known to the SDK; appticsUserId is the id the server assigned once registered.
 */
@Entity
class AppticsUserInfo(
    var userId: String,
    var appVersionId: String,
    var isCurrent: Boolean
) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    var appticsUserId: String = ""
    var fromOldSDK: Boolean = false
}
