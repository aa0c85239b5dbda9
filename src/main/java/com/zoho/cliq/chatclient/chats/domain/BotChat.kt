/*
 * Holds a bot's chat record: shared fields go to Chat with the bot handler type and zeros for two
 * fixed arguments, while subscription and bot-type checks are derived from state and botType.
 */
package com.zoho.cliq.chatclient.chats.domain

import com.zoho.messenger.api.BaseChatAPI

class BotChat(
	val id: String?,
	chid: String?,
	title: String?,
	val un: String?,
	val creator: String?,
	draft: String?,
	draft_reply: String?,
	photoid: String?,
	val description: String?,
	mute: Long,
	var state: Int,
	val appdetails: String?,
	val accesslevel: String?,
	val usercount: Int,
	is_custom_group: Boolean,
	val statusmsg: String?,
	var storeAppId: String?,
	var actionhandle: String?,
	isprivate: Int,
	found: Boolean,
	val botType: Int
) : Chat(chid, BaseChatAPI.handlerType.BOT.numericType, title, 0, draft, draft_reply, photoid, mute, 0, is_custom_group, isprivate)
{
	var isFound = false
	fun isAutoSubscribed(): Boolean
	{
		return state == 2
	}

	fun isSubscribed(): Boolean
	{
		// True for state 1 or for auto-subscribed state 2, so auto-subscribed bots also count as
		// subscribed.
		return state == 1 || isAutoSubscribed()
	}

	fun isTaz(): Boolean
	{
		return botType == 1
	}

	init
	{
		isFound = found
	}
}
