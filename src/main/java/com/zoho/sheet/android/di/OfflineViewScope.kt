package com.zoho.sheet.android.di

import javax.inject.Scope

/**
 * Dagger scope carried by OfflineViewComponent; marked bindings exist once per instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OfflineViewScope
