/*
 * Declares a module-internal exception that carries only a message.
 */
package com.zoho.cliq_meeting.commons

internal class ZohoCallsException(message: String) : Exception(message)
