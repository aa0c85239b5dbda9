package com.zoho.apptics.core.exceptions

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored non-fatal exception; sessionId groups the ones of one process run so only the latest
 * few are kept.
 */
@Entity
class NonFatalStats(val deviceRowId: Int, val userRowId: Int, val sessionId: Long) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    var nonFatalJson: String = ""
    var syncFailedCounter: Int = 0
    var sessionStartTime: Long = 0L
}
