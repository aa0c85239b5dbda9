/*
 * Enumerates four channel action kinds: Create, Edit, Delete and Participants.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

enum class ChannelActions {
    Create,
    Edit,
    Delete,
    Participants
}
