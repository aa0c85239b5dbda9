package com.zoho.sheet.android.di

import javax.inject.Scope

/**
 * Dagger scope carried by OfflinePanelComponent; marked bindings exist once per instance.
 */
@Scope
annotation class ReaderPanelScope
