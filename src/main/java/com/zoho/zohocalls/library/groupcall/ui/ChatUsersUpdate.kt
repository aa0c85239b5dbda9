package com.zoho.zohocalls.library.groupcall.ui

import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.data.ChatParticipantsResponse
import com.zoho.zohocalls.library.groupcall.data.User

/**
 * Adds the department and designation of the response's participants to the shared user description map
 * and stores the participants as the service's chat users. */
class ChatUsersUpdate(
	private val response: ChatParticipantsResponse,
	private val service: GroupCallService
) {

	suspend fun run() {
		val users = response.participantsData?.users as ArrayList<User>?
		val zuidList = arrayListOf<String>()
		// The current user is looked up alongside the participants.
		zuidList.add(service.currentUserId)
		users?.forEach {
			zuidList.add(it.zuid)
		}

		val departmentAndDesignation = GroupCallService.sharedInstance?.userDescriptionMap
		// With no shared instance, descriptions are skipped but chat users are still stored.
		if (departmentAndDesignation != null) {
			// A missing observer yields an empty map, so nothing is added.
			val departmentDesignationMap = ZohoCalls.getInstance(service.currentUserId).groupCallClient.observer?.getDepartmentandDesignation(
				service.currentUserId, zuidList
			) ?: linkedMapOf()
			departmentAndDesignation.putAll(departmentDesignationMap)
		}

		service.chatUser = users
		service.next_token = response.participantsData?.nextToken
	}
}
