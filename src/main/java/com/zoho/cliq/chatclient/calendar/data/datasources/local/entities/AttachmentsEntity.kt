/*
 * Immutable attachment record of id, content type, file name and byte-free size, which defaults to
 * 0.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

data class AttachmentsEntity (
    val id : String,
    val contentType : String,
    val fileName : String,
    val size : Long = 0L
)
