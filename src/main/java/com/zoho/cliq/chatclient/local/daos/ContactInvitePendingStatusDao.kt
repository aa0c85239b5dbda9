/*
 * Keeps pending contact invites with the time each was sent, reads them newest first as a Flow, a
 * blocking list or a suspend call, and removes entries by zuid singly or in batches.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.cliq.chatclient.local.entities.ContactInvitePendingStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactInvitePendingStatusDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContactInvitePendingStatus(contactInvitePendingStatus: ContactInvitePendingStatus)

    /**
     * Convenience overload that builds the entity from a zuid and an invite time, then goes
     * through the REPLACE insert above.
     */
    fun insertContactInvitePendingStatus(zuid: String, invitedTime: Long) {
        insertContactInvitePendingStatus(ContactInvitePendingStatus(zuid, invitedTime))
    }

    @Query("SELECT * FROM contact_invite_pending_status ORDER BY invitedTime DESC")
    fun getContactPendingStatus(): Flow<List<ContactInvitePendingStatus>>

    @Query("SELECT * FROM contact_invite_pending_status ORDER BY invitedTime DESC")
    fun getContactPendingStatusList(): List<ContactInvitePendingStatus>

    @Query("SELECT * FROM contact_invite_pending_status ORDER BY invitedTime DESC")
    suspend fun getContactPendingStatusListInSus(): List<ContactInvitePendingStatus>

    /**
     * Deletes every row whose zuid appears in zuidList; ids with no matching row are ignored.
     */
    @Query("DELETE FROM contact_invite_pending_status WHERE zuid IN (:zuidList)")
    fun deletePendingInviteEntryMultiple(zuidList: List<String>)

    @Query("DELETE FROM contact_invite_pending_status WHERE zuid=:zuid")
    fun deletePendingInviteEntry(zuid: String)


}
