package com.zoho.apptics.core.network

/**
 * Overrides the connect, read and write timeouts of one service call (see ModifyTimeoutInterceptor).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TimeOut(val timeInMillis: Int)
