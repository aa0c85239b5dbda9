/*
 * Header names, a JSON content-type value and a key name used when building requests.
 */
package com.zoho.cliq.chatclient.remote.constants

const val KEY_HEADER_CONTENT_TYPE: String = "Content-Type"
const val VALUE_HEADER_JSON: String = "application/json;charset=utf-8"
const val CONSENT_HEADER: String = "X-Consents-Version"
const val GEO_LOCATION_HEADER: String = "X-Geo-Location"
const val CLIENT_USER_ID = "client_user_id"
