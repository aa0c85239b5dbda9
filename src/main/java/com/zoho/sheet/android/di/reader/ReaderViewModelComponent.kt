/*
 * Sets up the view-model graph for a reader panel, which depends on both ReaderPanelComponent and
 * ReaderAppComponent. Bindings flow down from those two through their provision methods: context
 * and handlers from the app side, and workbook, network controller, response manager and rid from
 * the panel side. Its own module adds a view-model-scoped parser listener. Callers can fetch
 * objects directly or fill a ReaderViewModelContainer through inject(), and because
 * ReaderViewComponent depends on this component, the methods declared here also decide what that
 * activity graph can inject.
 */
package com.zoho.sheet.android.di.reader

import android.content.Context
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ReaderViewModelScope
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel
import com.zoho.sheet.android.network.UserPresenceParser
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.pex.SheetCollaborationHandler
import com.zoho.sheet.android.pex.SheetMessageHandler
import com.zoho.sheet.android.reader.ReaderViewModelContainer
import com.zoho.sheet.android.reader.feature.callmenu.CallViewModel
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationViewModel
import com.zoho.sheet.android.reader.feature.comments.CommentsViewModel
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel
import com.zoho.sheet.android.reader.feature.contextmenu.usecase.ContextMenuUseCase
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel
import com.zoho.sheet.android.reader.feature.formulabar.CellContentViewModel
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackViewModel
import com.zoho.sheet.android.reader.feature.grid.GridViewViewModel
import com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionViewModel
import com.zoho.sheet.android.reader.feature.note.NoteViewModel
import com.zoho.sheet.android.reader.feature.ole.OlePresenterModel
import com.zoho.sheet.android.reader.feature.print.PrintViewModel
import com.zoho.sheet.android.reader.feature.search.SearchViewModel
import com.zoho.sheet.android.reader.feature.selection.SelectionViewModel
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel
import com.zoho.sheet.android.reader.feature.sparkline.SparklineViewModel
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormatPainterMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode
import com.zoho.sheet.android.reader.feature.stateidentifier.HardKeyEventHandlingEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel
import com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel
import com.zoho.sheet.android.reader.network.ReaderNetworkController
import com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookTask
import com.zoho.sheet.android.reader.task.SyncCheckTimerTask
import dagger.Component
import javax.inject.Named

/**
 * Carries two scope annotations; a binding scoped with either one is created once per instance of
 * this component.
 */
@ReaderViewModelScope
@ViewModelScope
@Component(
    dependencies = [ReaderPanelComponent::class, ReaderAppComponent::class],
    modules = [ReaderViewModelModule::class]
)
interface ReaderViewModelComponent {

    // Retrieve services from the component by stating them as methods
    fun networkController(): ReaderNetworkController
    /**
     * The handlers, like context(), resolve through ReaderAppComponent's provision methods,
     * because the panel component does not expose them.
     */
    fun sheetCollaborationHandler(): SheetCollaborationHandler
    fun sheetMessageHandler(): SheetMessageHandler
    /**
     * Workbook, response manager, presence parser and the sync-check objects resolve through
     * ReaderPanelComponent, so view models here share that panel's panel-scoped workbook.
     */
    fun workbook(): Workbook
    fun context(): Context
    fun responseManager(): ResponseManager
    fun userPresenceParser(): UserPresenceParser
    fun syncCheckTimerTas(): SyncCheckTimerTask
    fun syncCheckTimerService(): SyncCheckTimerImplService

    /**
     * The qualifier must match the one on ReaderPanelComponent.rid() for Dagger to link the two.
     */
    @Named("rid")
    fun rid(): StringBuffer

    fun inject(container: ReaderViewModelContainer)

    // View models

    fun toolbarViewModel(): ToolbarViewModel
    /**
     * Each view-model getter returns whatever its own binding yields; whether repeat calls share
     * an instance depends on that binding's scope, which this component's module does not set.
     */
    fun functionBarViewModel(): FunctionBarViewModel
    fun noteViewModel(): NoteViewModel
    fun sheetLoadViewModel(): SheetLoadViewModel
    fun collaborationViewModel(): CollaborationViewModel
    fun gridViewViewModel(): GridViewViewModel
    fun gridLayoutCallbackViewModel(): GridLayoutCallbackViewModel
    fun selectionViewModel(): SelectionViewModel
    fun multiRangeViewModel(): MultiRangeSelectionViewModel
    fun sheetListViewModel(): SheetListViewModel
    fun commentsViewModel(): CommentsViewModel
    fun contextMenuViewModel(): ContextMenuViewModel
    fun olePresenterModel(): OlePresenterModel
    fun callViewModel(): CallViewModel
    fun searchViewModel(): SearchViewModel
    fun cellContentViewModel(): CellContentViewModel
    fun printViewModel(): PrintViewModel
    fun cellImageViewModel(): CellImageViewModel
    fun hrefViewModel(): HrefViewModel
    fun sparkLineViewModel(): SparklineViewModel
    fun collaboratorPresenceViewModel(): CollaboratorPresenceViewModel

    /**
     * Exposed like the view models so both direct callers and ReaderViewComponent can obtain them.
     */
    fun readerLoadViewModel(): ReaderLoadViewModel
    fun contextMenuUseCase(): ContextMenuUseCase

    /**
     * Both loading tasks are offered side by side; the graph does not choose between them.
     */
    fun loadWorkbookTask(): LoadWorkbookTask
    fun loadRemoteWorkbookTask(): LoadRemoteWorkbookTask

    // Configs
    fun documentState(): DocumentState
    /**
     * These config holders are exposed so that views built by ReaderViewComponent can inject them;
     * they share an instance with the view models only if their bindings are scoped.
     */
    fun headersEnabled(): HeadersEnabled
    fun sheetTabsEnabled(): SheetTabsEnabled
    fun documentEditingEnabled(): DocumentEditingEnabled
    fun formulaBarEnabled(): FormulaBarEnabled
    fun hardKeyEventHandlingEnabled(): HardKeyEventHandlingEnabled

    // Modes
    fun editMode(): EditMode
    /**
     * The mode holders follow the same rule as the configs above: exposure here is the only way
     * the activity graph can reach them.
     */
    fun fullscreenMode(): FullscreenMode
    fun ocrMode(): OcrMode
    fun rangeSelectorMode(): RangeSelectorMode
    fun multiSelectionMode(): MultiSelectionMode
    fun findMode(): FindMode
    fun dragAndDropMode(): DragAndDropMode
    fun formulaEditMode(): FormulaEditMode
    fun formatPainterMode(): FormatPainterMode

    /**
     * Both dependencies are required; the generated build() throws if either one was not supplied.
     */
    @Component.Builder
    interface Builder{
        fun appComponent(appComponent : ReaderAppComponent) : Builder
        /**
         * No task id is bound here; the "taskId" needed by ReaderViewModelModule arrives only
         * through this panel component.
         */
        fun panelComponent(panelComponent: ReaderPanelComponent) : Builder
        fun build() : ReaderViewModelComponent
    }
}
