package com.zoho.cliq_meeting.groupcall.ui.components

/**
 * A singleton no-operation function used as the icon click handler of TextFieldForMeetingLink.
 */
val IconClickableNoOp = { }
