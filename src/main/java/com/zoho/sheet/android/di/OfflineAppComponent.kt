/*
 * Root Dagger graph for the offline reader: it is singleton-scoped, built from a Context plus
 * OfflineAppModule, and re-declares the ReaderAppComponent getters so dependent graphs can read
 * those four objects.
 */
package com.zoho.sheet.android.di

import android.content.Context
import com.zoho.sheet.android.di.reader.ReaderAppComponent
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.pex.SheetCollaborationHandler
import com.zoho.sheet.android.pex.SheetMessageHandler
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [OfflineAppModule::class])
@Singleton
interface OfflineAppComponent:ReaderAppComponent {

    override fun context(): Context

    override fun request(): Request<*>

    override fun sheetCollaborationHandler(): SheetCollaborationHandler

    override fun sheetMessageHandler(): SheetMessageHandler

    /**
     * The Context passed to create is bound into the graph, and this factory is how the graph is
     * built.
     */
    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): OfflineAppComponent
    }

}
