/*
 * Holds a read-receipt row as the details query returns it, with the same columns minus pk_id.
 */
package com.zoho.readreceipt.database.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Data-class equality is what lets distinctUntilChanged drop lists whose rows are unchanged.
 */
@Entity
data class ReadReceiptEntity(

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
