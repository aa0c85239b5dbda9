/*
 * Defines an exception type that carries only a text message.
 */
package com.zoho.av_core

/**
 * The message goes straight to Exception, with no cause attached.
 */
class ZohoCallsException(message:String):Exception(message)
