/*
 * A stored feedback row for one device and user pair, with its sync state.
 */
package com.zoho.apptics.core.feedback

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class FeedbackEntity(val deviceRowId:Int,val userRowId : Int) {
    @PrimaryKey(autoGenerate = true)
    var rowId = 0
    var feedInfoJson = ""
    var guestMam = ""
    /**
     * Stays -1 until the server accepts the feedback, then holds the returned id.
     */
    var feedbackId : Long = -1L
    var syncFailedCounter  : Int = 0
}
