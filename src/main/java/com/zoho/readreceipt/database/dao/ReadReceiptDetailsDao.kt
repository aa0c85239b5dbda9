/*
 * Reads and writes read-receipt rows for a single chat message.
 */
package com.zoho.readreceipt.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zoho.readreceipt.database.entities.ReadReceiptDetails
import com.zoho.readreceipt.database.entities.ReadReceiptEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ReadReceiptDetailsDao {

    /**
     * Room re-emits this Flow whenever the table changes, giving one chat message's rows newest
     * first; pk_id is left out so the columns map onto ReadReceiptEntity.
     */
    @Query("SELECT ch_id,msguid,zuid,dname,is_read,emailid,time from read_receipt_details WHERE ch_id=:chatId and msguid=:msguid order by time DESC")
    fun getReadReceiptDetails(chatId: String, msguid: String) : Flow<List<ReadReceiptEntity>>

    /**
     * REPLACE also resolves clashes on the unique (ch_id, msguid, zuid) index, so a repeated
     * receipt for the same user and message overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReadReceiptDetailsList(readReceiptDetails : List<ReadReceiptDetails>)

}
