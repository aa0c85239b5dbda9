/*
 * Inserts contacts and reads them, either all of them or filtered by ZUID, in blocking and
 * suspending forms.
 */
package com.zoho.cliq.chatclient.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zoho.cliq.chatclient.database.entities.ContactsEntity

@Dao
interface ContactDao {

    @Insert
    fun insertContact(contact: ContactsEntity): Long

    @Query("SELECT * FROM zohocontacts_v2")
    suspend fun getAllContacts(): List<ContactsEntity>

    /**
     * Matches the given ids against ZUID, so an empty list returns no rows.
     */
    @Query("select * from zohocontacts_v2 where ZUID in(:chIds)")
    suspend fun getContactsByidsInSus(chIds: List<String>): List<ContactsEntity>

    @Query("select * from zohocontacts_v2 where ZUID in(:chIds)")
    fun getContactsByids(chIds: List<String>): List<ContactsEntity>

}
