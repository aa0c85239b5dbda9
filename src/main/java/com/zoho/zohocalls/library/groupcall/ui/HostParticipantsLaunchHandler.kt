/*
 * Launches work on the service's IO scope, so invoke returns before any update lands; the
 * coroutine fetches department and designation for the host and listed users, merges them into the
 * shared description map, then stores the users and next-page token on the service.
 */
package com.zoho.zohocalls.library.groupcall.ui

import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.data.ChatParticipantsResponse
import com.zoho.zohocalls.library.groupcall.data.User

import java.util.Objects

import kotlinx.coroutines.launch

/**
 * Updates the user descriptions and chat users from a participants response on the IO scope.
 */
class HostParticipantsLaunchHandler(private val service: GroupCallService) :
	(ChatParticipantsResponse) -> Unit {
	override fun invoke(response: ChatParticipantsResponse) {
		Objects.toString(response)

		service.ioCoroutineScope.launch {
			val users = response.participantsData?.users as ArrayList<User>?
			val zuidList = arrayListOf<String>()
			// hostId must be non-null here, or the coroutine throws.
			zuidList.add(service.hostId!!)
			users?.forEach {
				zuidList.add(it.zuid)
			}
			val departmentAndDesignation = GroupCallService.sharedInstance?.userDescriptionMap
			if (departmentAndDesignation != null) {
				// Without an observer, an empty map is merged, changing nothing.
				val departmentDesignationMap = ZohoCalls.getInstance(service.currentUserId).groupCallClient.observer
					?.getDepartmentandDesignation(
						service.currentUserId, zuidList
					) ?: linkedMapOf()

				departmentAndDesignation.putAll(departmentDesignationMap)
			}
			service.chatUser = users
			service.next_token = response.participantsData?.nextToken
		}
	}
}
