/*
 * Names four bottom sheets: screen share, grid view, call recordings and reactions.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

enum class BottomSheetType {
    SCREEN_SHARE,
    GRID_VIEW,
    VIEW_CALL_RECORDINGS,
    REACTIONS
}
