/*
 * Empties the read-receipt table, with clearRoomDB running the delete inside a single Room
 * transaction.
 */
package com.zoho.readreceipt.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ReadReceiptDbTablesDao {

    @Transaction
    fun clearRoomDB() {
        deleteReadReceiptDetails()
    }

    @Query("DELETE from read_receipt_details")
    fun deleteReadReceiptDetails()

}
