/*
 * A lambda with no arguments that does nothing when invoked.
 */
package com.zoho.cliq_meeting.groupcall.ui

val IncomingCallPreviewEmpty: (() -> Unit) = {}
