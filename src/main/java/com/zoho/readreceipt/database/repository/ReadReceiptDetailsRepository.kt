/*
 * Scopes read-receipt access to one user's database and one chat message. Reads stream from the
 * DAO's Flow, and writes pass a list straight to the DAO insert.
 */
package com.zoho.readreceipt.database.repository

import android.content.Context

import com.zoho.readreceipt.database.ReadReceiptDataBase
import com.zoho.readreceipt.database.dao.ReadReceiptDetailsDao
import com.zoho.readreceipt.database.entities.ReadReceiptDetails
import com.zoho.readreceipt.database.entities.ReadReceiptEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class ReadReceiptDetailsRepository(context: Context, currentUser: String, private val chatId: String, private val msguid: String) {

    /**
     * Resolved once at construction, so this repository keeps its user's DAO even if getDatabase
     * later switches users.
     */
    private var readReceiptDetailsDao: ReadReceiptDetailsDao = ReadReceiptDataBase.getDatabase(context,currentUser).readReceiptDetailsDao()

    /**
     * Room re-queries on any change to the table, including rows for other messages, so identical
     * consecutive lists are skipped.
     */
    fun getAllReadReceiptDetails() : Flow<List<ReadReceiptEntity>> = readReceiptDetailsDao.getReadReceiptDetails(chatId,msguid).distinctUntilChanged()

    suspend fun insertOrUpdateReadReceiptDetailsList(readReceiptDetails: List<ReadReceiptDetails>) = readReceiptDetailsDao.insertReadReceiptDetailsList(readReceiptDetails)

}
