/*
 * Marker interface with no members, visible only inside its own module.
 */
package com.zoho.cliq.chatclient.channel.domain.repositories

internal interface BaseChannelRepository
