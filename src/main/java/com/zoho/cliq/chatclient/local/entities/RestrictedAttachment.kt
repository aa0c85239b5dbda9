/*
 * Holds two mutable restriction status codes for an attachment, both starting at 1.
 */
package com.zoho.cliq.chatclient.local.entities

data class RestrictedAttachment(
    var restrictedAttachmentActualStatus : Int = 1,
    var restrictedAttachmentStatus : Int = 1
)
