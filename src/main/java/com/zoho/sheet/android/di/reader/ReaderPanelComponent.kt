/*
 * Defines a per-panel graph layered on ReaderAppComponent. It inherits the app's context and
 * request bindings, adds panel objects such as the workbook and its "rid" buffer, and re-exports
 * them through provision methods, because ReaderViewModelComponent depends on this component and
 * can only see what is declared here. Callers build a panel by passing the app component and a
 * task id to the builder, then inject it into a ReaderPanel.
 */
package com.zoho.sheet.android.di.reader

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.PanelScope
import com.zoho.sheet.android.di.ReaderPanelScope
import com.zoho.sheet.android.network.UserPresenceParser
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.ReaderPanel
import com.zoho.sheet.android.reader.network.ReaderNetworkController
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.network.model.SheetTransientActionHolder
import com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService
import com.zoho.sheet.android.reader.task.SyncCheckTimerTask
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named

@PanelScope
@ReaderPanelScope
@Component(
    modules = [ReaderPanelModule::class],
    dependencies = [ReaderAppComponent::class]
)
interface ReaderPanelComponent {

    // Scoped methods are kept here to pass to the inherited components
    fun workbook(): Workbook

    fun responseManager(): ResponseManager

    fun networkController(): ReaderNetworkController

    fun requestParameters(): RequestParameters

    fun sheetTransientActionHolder(): SheetTransientActionHolder

    fun userPresenceParser(): UserPresenceParser

    fun syncCheckTimerTas(): SyncCheckTimerTask

    fun syncCheckTimerService(): SyncCheckTimerImplService

    fun inject(panel: ReaderPanel)

    @Named("taskId")
    fun taskId(): Int

    /**
     * Forwarded so dependent graphs can inject the panel's single "rid" buffer under the same
     * qualifier.
     */
    @Named("rid")
    fun rid(): StringBuffer

    @Component.Builder
    interface Builder {
        /**
         * Required: build() fails if no app component was supplied, since the inherited bindings
         * come only from it.
         */
        fun appComponent(appComponent: ReaderAppComponent): Builder
        /**
         * Binds the caller's task id under the name "taskId"; ReaderViewModelModule receives it
         * through taskId() to build its parser listener.
         */
        @BindsInstance
        fun taskId(@Named("taskId") taskId: Int): Builder
        fun build(): ReaderPanelComponent
    }
}
