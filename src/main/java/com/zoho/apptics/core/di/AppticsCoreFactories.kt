package com.zoho.apptics.core.di

import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.migration.AppticsMigrationImpl

internal fun createAppticsMigration(): AppticsMigration = AppticsMigrationImpl(AppticsCoreGraph.appContext)

/**
 * The handler installs itself as the process default and hands crashes on to the handler that was
 * there before the core graph was first touched.
 */
internal fun createAppticsUncaughtExceptionHandler(): AppticsUncaughtExceptionHandler =
    AppticsUncaughtExceptionHandler(AppticsCoreGraph.systemExceptionHandler)
