/*
 * Immutable user record: id, display name, optional description.
 */
package com.zoho.zohocalls.library.groupcall.data

data class ZCUser(
    val ID: String,
    val name: String,
    val description: String?
)
