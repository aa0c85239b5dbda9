/*
 * Room data access for stored feedback rows, looked up by their generated rowId.
 */
package com.zoho.apptics.core.feedback

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface FeedbackDao {

    /**
     * Returns the rowId Room generated for the new row.
     */
    @Insert
    fun insert(feedbackEntity: FeedbackEntity):Long

    @Delete
    fun delete(feedbackEntity: FeedbackEntity)

    @Update
    fun update(feedbackEntity: FeedbackEntity)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM FEEDBACKENTITY WHERE rowId = :rowId")
    fun getFeedback(rowId : Int) : FeedbackEntity?

}
