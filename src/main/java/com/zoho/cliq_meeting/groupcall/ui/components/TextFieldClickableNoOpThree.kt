package com.zoho.cliq_meeting.groupcall.ui.components

/**
 * A singleton no-operation function used as a text field click handler of TextFieldForMeetingLink.
 */
val TextFieldClickableNoOpThree = { }
