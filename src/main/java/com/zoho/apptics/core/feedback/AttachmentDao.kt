/*
 * Room data access for feedback attachments, which are keyed by their parent feedback's rowId and
 * carry a failure counter that the sender raises and prunes.
 */
package com.zoho.apptics.core.feedback

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AttachmentDao{

    @Insert
     fun insert(attachmentEntity: AttachmentEntity)
    @Delete
     fun delete(attachmentEntity: AttachmentEntity)

    @Query("SELECT * FROM AttachmentEntity WHERE feedbackRowId = :feedbackRowid")
     fun getAttachments(feedbackRowid: Int): List<AttachmentEntity>

    @Insert
     fun insertAll(entities: List<AttachmentEntity>)

    /**
     * The limit of 3 is inclusive, so an attachment is dropped on the run after its third failed
     * send.
     */
    @Query("DELETE FROM AttachmentEntity WHERE feedbackRowId = :feedbackRowid AND syncFailedCounter >= 3")
     fun deleteAttachmentsWithFailureThreshold(feedbackRowid : Int)

    @Update
    fun update(attachmentEntity: AttachmentEntity)
}
