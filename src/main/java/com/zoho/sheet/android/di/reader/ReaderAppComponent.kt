/*
 * Sets up the app-wide object graph for the reader. It is created once from a Context through the
 * factory and exposes the HTTP request, the context and the sheet message and collaboration
 * handlers, so dependent reader components can use them.
 */
package com.zoho.sheet.android.di.reader

import android.content.Context
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.pex.SheetCollaborationHandler
import com.zoho.sheet.android.pex.SheetMessageHandler
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ReaderAppModule::class])
interface ReaderAppComponent {

    // These methods are kept here to pass to the inherited components
    fun request(): Request<*>

    fun context(): Context

    fun sheetMessageHandler(): SheetMessageHandler

    fun sheetCollaborationHandler(): SheetCollaborationHandler

    @Component.Factory
    interface Factory {
        /**
         * The Context passed here is bound directly into the graph, so provideRequest in
         * ReaderAppModule and context() both receive this instance.
         */
        fun create(
            @BindsInstance
            context: Context
        ): ReaderAppComponent
    }

}
