package com.zoho.apptics.core.engage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A batch of engagements of one device and user, as the JSON sent under "data".
 */
@Entity
class EngagementStats(val deviceRowId: Int, val userRowId: Int) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    var statsJson: String = ""
    var syncFailedCounter: Int = 0
    var sessionStartTime: Long = 0L
}
