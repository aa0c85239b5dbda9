/*
 * Mutable record of a user to add: id, name, optional description.
 */
package com.zoho.zohocalls.library.groupcall.model

data class AddParticipant(var userId: String, var userName: String, var description: String?)
