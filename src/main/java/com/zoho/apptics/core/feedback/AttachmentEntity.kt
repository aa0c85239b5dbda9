/*
 * A stored attachment row that belongs to one feedback row and counts its failed uploads.
 */
package com.zoho.apptics.core.feedback

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class AttachmentEntity(val feedbackRowId:Int) {
    /**
     * Room assigns the id on insert, since 0 counts as unset.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId : Int = 0
    var fileUri = ""
    var isLogFile : Boolean = false
    var isImageFile : Boolean = false
    var isDiagnosticsFile : Boolean = false
    var syncFailedCounter : Int = 0
}
