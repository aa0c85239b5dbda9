package com.zoho.apptics.core.exceptions

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored crash waiting to be sent; userRowId -1 means anonymous.
 */
@Entity
class CrashStats(val deviceRowId: Int, val userRowId: Int) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    var crashJson: String = ""
    var syncFailedCounter: Int = 0
    var sessionStartTime: Long = 0L
}
