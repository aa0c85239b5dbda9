/*
 * Receives requests to ring one user or all, with an already-rung flag.
 */
package com.zoho.zohocalls.library.groupcall.ui

interface GroupCallListCallBacks {
	fun onRingUser(userId: String, isAlreadyRing: Boolean)
	fun onRingAllUsers(isAlreadyRing : Boolean)
}
