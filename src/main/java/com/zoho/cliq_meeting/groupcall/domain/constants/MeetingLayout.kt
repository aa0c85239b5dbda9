/*
 * Two meeting layouts to choose between: active speaker or grid.
 */
package com.zoho.cliq_meeting.groupcall.domain.constants

enum class MeetingLayout{
    ACTIVESPEAKER,GRID
}
