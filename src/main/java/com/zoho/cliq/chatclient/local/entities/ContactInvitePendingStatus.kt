/*
 * Room table keeping one invitedTime value for each zuid, which is the primary key.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contact_invite_pending_status")
class ContactInvitePendingStatus(@PrimaryKey val zuid: String, val invitedTime: Long)
