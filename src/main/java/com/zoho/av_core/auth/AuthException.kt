/*
 * Exception for access-token failures, optionally wrapping a cause.
 */
package com.zoho.av_core.auth

class AuthException(message: String?, t: Throwable? = null) : Exception(message, t)
