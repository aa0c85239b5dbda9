/*
 * Plain exception carrying only a message, for reporting a failed API call.
 */
package com.zoho.cliq.chatclient.data

class ApiFailureException(message: String) : Exception(message)
