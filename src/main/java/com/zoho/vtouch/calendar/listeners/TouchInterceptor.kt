/*
 * A single no-argument hook, forceInterceptTouches, whose effect is left to the implementer.
 */
package com.zoho.vtouch.calendar.listeners

interface TouchInterceptor {

    fun forceInterceptTouches()
}
