/*
 * Four waiting-room request states: not yet requested, pending, allowed or rejected.
 */
package com.zoho.cliq_meeting.groupcall.domain.constants

enum class WaitingRoomStatus {
    YET_TO_REQUEST,PENDING,ALLOWED,REJECTED
}
