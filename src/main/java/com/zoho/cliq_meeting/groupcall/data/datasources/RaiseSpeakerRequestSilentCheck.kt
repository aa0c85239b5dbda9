/*
 * Turns on the silent-user snackbar state unless the member type, read once from
 * userMemberTypeFlow, is SILENT.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import kotlinx.coroutines.flow.first

internal suspend fun MeetingRepository.checkSilentUserSnackBar() {
    if (userMemberTypeFlow.first() != MemberType.SILENT) {
        inMemoryDataSource.updateSilentUserSnackBarState(true)
    }
}
