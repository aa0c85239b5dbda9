/*
 * Returns the input list itself when the current user is first or second; otherwise returns a copy
 * without that user, with stageMember inserted second and capped at seven.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer

internal suspend fun stageMemberFlow(
    playerList: List<StagePlayer>,
    stageMember: StagePlayer?,
    repository: MeetingRepository
): java.util.ArrayList<StagePlayer> {
    var playerList = playerList as ArrayList<StagePlayer>
    if (playerList.isNotEmpty() && playerList[0].id == repository.userID || playerList.size > 1 && playerList[1].id == repository.userID)
        playerList.toList()
    else if (playerList.isNotEmpty()) {
        playerList = playerList.filter { it.id != repository.userID }
            .toCollection(ArrayList())
        if (stageMember != null) {

            // Example: [A..G] plus S gives [A,S,B..G], eight entries, so the last player G is
            // dropped.
            playerList.add(1, stageMember)
        }
        if (playerList.size > 7)
            playerList.removeLast()
    }

    return playerList
}
