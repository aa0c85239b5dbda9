/*
 * Pairs a value with its id, and either one may be null.
 */
package com.zoho.cliq.chatclient.networkonboarding

data class FieldValues(
    val value: String?,
    val valueId: String?
)
