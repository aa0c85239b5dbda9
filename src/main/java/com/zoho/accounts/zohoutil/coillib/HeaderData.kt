package com.zoho.accounts.zohoutil.coillib

/**
 * The `HeaderData` class represents a data structure used to hold header information.
 * It consists of a `headerKey` to specify the key and a `headerValue` to specify the corresponding value.
 *
 * @param headerKey The key for the header.
 * @param headerValue The value for the header.
 *
 * Usage:
 * To create a HeaderData object for authorization header with a bearer token:
 * ```
 * val keyData = HeaderData("Authorization", "Bearer <token>")
 * ```
 */
data class HeaderData(val headerKey: String, val headerValue: String)
