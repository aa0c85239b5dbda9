package com.zoho.apptics.analytics

/**
 * Marks a Retrofit service method whose calls are tracked as API engagements under apiId
 * (see AppticsApiTrackingInterceptor).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackAPIWith(val apiId: Long)
