/*
 * Defines the stored read-receipt row: one row per chat, message and user, keyed by a generated
 * id.
 */
package com.zoho.readreceipt.database.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "read_receipt_details", indices = [Index(value = ["ch_id","msguid","zuid"],unique = true)])
class ReadReceiptDetails (

    @NonNull
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pk_id")
    val pkId : Int,

    @NonNull
    @ColumnInfo(name = "ch_id")
    val chatId : String,

    @NonNull
    @ColumnInfo(name = "msguid")
    val msguid : String,

    @NonNull
    @ColumnInfo(name = "zuid")
    val zuid : String,

    @ColumnInfo(name = "dname")
    val dname : String?,

    @ColumnInfo(name = "is_read")
    val is_read : Int,

    @ColumnInfo(name = "emailid")
    val emailId : String?,

    @ColumnInfo(name = "time")
    val time : Long

)
