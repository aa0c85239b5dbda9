/*
 * Panel-level Dagger graph built on top of OfflineAppComponent for one task id. It injects
 * OfflinePanel and ReaderPanel. Its panel objects, such as the workbook, the request id buffer and
 * the response manager, are exposed as provision methods so that the view model graph depending on
 * it can reach them. Build it after the app component; its PanelScope bindings live once per
 * instance of this graph.
 */
package com.zoho.sheet.android.di

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.reader.ReaderPanelComponent
import com.zoho.sheet.android.network.UserPresenceParser
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.offline.OfflinePanel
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
    modules = [OfflinePanelModule::class],
    dependencies = [OfflineAppComponent::class]
)
interface OfflinePanelComponent : ReaderPanelComponent {

    @Component.Builder
    interface Builder {
        /**
         * Both taskId and appComponent must be set before build, or the generated build call
         * fails.
         */
        fun taskId(@BindsInstance @Named("taskId") taskId: Int): Builder
        fun appComponent(appComponent: OfflineAppComponent): Builder
        fun build(): OfflinePanelComponent
    }

    fun inject(panel: OfflinePanel)
    override fun inject(readerPanel: ReaderPanel)

    override fun networkController(): ReaderNetworkController

    override fun requestParameters(): RequestParameters

    override fun responseManager(): ResponseManager

    /**
     * This is the same StringBuffer that OfflinePanelModule passes into the workbook.
     */
    @Named("rid")
    override fun rid(): StringBuffer

    override fun sheetTransientActionHolder(): SheetTransientActionHolder

    override fun syncCheckTimerService(): SyncCheckTimerImplService

    override fun syncCheckTimerTas(): SyncCheckTimerTask

    @Named("taskId")
    override fun taskId(): Int

    override fun userPresenceParser(): UserPresenceParser

    override fun workbook(): Workbook
}
