/*
 * View-model Dagger graph for the offline reader, sitting between the panel graph and the activity
 * graph. It draws on both OfflinePanelComponent and OfflineAppComponent, adds
 * OfflineViewModelModule, and injects OfflineViewModelContainer. A component dependency passes
 * along only provision methods, so this long list of getters is what OfflineViewComponent can see:
 * the sync and load tasks, the feature view models, the shared services, and the document state
 * and mode flags. Build the graphs in this order: app graph, panel graph, this graph, then the
 * view graph.
 */
package com.zoho.sheet.android.di

import android.content.Context
import com.zoho.sheet.android.data.parser.SheetMessageParser
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.network.UserPresenceParser
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.offline.OfflineViewModelContainer
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadViewModel
import com.zoho.sheet.android.offline.feature.find.OfflineSearchViewModel
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListViewModel
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadViewModel
import com.zoho.sheet.android.pex.SheetCollaborationHandler
import com.zoho.sheet.android.pex.SheetMessageHandler
import com.zoho.sheet.android.reader.feature.callmenu.CallViewModel
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationViewModel
import com.zoho.sheet.android.reader.feature.comments.CommentsViewModel
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel
import com.zoho.sheet.android.reader.feature.contextmenu.usecase.ContextMenuUseCase
import com.zoho.sheet.android.reader.feature.formulabar.CellContentViewModel
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackViewModel
import com.zoho.sheet.android.reader.feature.grid.GridViewViewModel
import com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionViewModel
import com.zoho.sheet.android.reader.feature.note.NoteViewModel
import com.zoho.sheet.android.reader.feature.ole.OlePresenterModel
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
import com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookTask
import com.zoho.sheet.android.reader.task.SyncCheckTimerTask
import dagger.Component
import javax.inject.Named

/**
 * This component carries three scopes, and a binding marked with any of them is created once per
 * instance of this graph, such as the listener and the ReaderLoadViewModel from
 * OfflineViewModelModule.
 */
@OfflineViewModelScope
@ViewModelScope
@ReaderViewModelScope
@Component(
    modules = [OfflineViewModelModule::class],
    dependencies = [OfflinePanelComponent::class,OfflineAppComponent::class]
)
interface OfflineViewModelComponent {

    @Component.Builder
    interface Builder {
        /**
         * Both dependencies must be set before build, or the generated build call fails.
         */
        fun appComponent(appComponent: OfflineAppComponent): Builder
        fun panelComponent(panelComponent: OfflinePanelComponent): Builder
        fun build(): OfflineViewModelComponent
    }
    /**
     * The sync and load tasks are exposed so the activity graph built on this one can inject them.
     */
    fun syncCheckTimerTask(): SyncCheckTimerTask
    fun syncCheckTimerService(): SyncCheckTimerImplService
    fun loadWorkbookTask():LoadWorkbookTask
    fun loadRemoteWorkbookTask(): LoadRemoteWorkbookTask
    /**
     * OfflineViewModelModule also hands out this view model's type as ReaderLoadViewModel.
     */
    fun offlineLoadViewModel():OfflineLoadViewModel
    fun gridViewViewModel(): GridViewViewModel
    fun toolbarViewModel(): ToolbarViewModel
    fun functionBarViewModel(): FunctionBarViewModel
    fun gridLayoutCallbackViewModel(): GridLayoutCallbackViewModel
    /**
     * This is the scoped listener built in OfflineViewModelModule from the app Context and the
     * panel's task id.
     */
    fun sheetMessageParserListener():SheetMessageParser.SheetMessageParserListener
    fun sheetLoadViewModel():SheetLoadViewModel
    fun offlineSheetLoadViewModel():OfflineSheetLoadViewModel
    fun cellContentViewModel(): CellContentViewModel
    fun contextMenuUseCase(): ContextMenuUseCase
    fun contextMenuViewModel():ContextMenuViewModel
    fun callViewModel():CallViewModel
    fun cellImageViewModel(): CellImageViewModel
    fun hrefViewModel(): HrefViewModel
    fun selectionViewModel(): SelectionViewModel
    fun multiRangeViewModel(): MultiRangeSelectionViewModel
    fun noteViewModel():NoteViewModel
    fun commentsViewModel():CommentsViewModel
    fun sparkLineViewModel():SparklineViewModel
    fun sheetListViewModel():SheetListViewModel
    fun olePresenterModel():OlePresenterModel
    /**
     * The offline sheet list and search view models are exposed next to the reader versions.
     */
    fun offlineSheetListViewModel():OfflineSheetListViewModel
    fun offlineSearchViewModel():OfflineSearchViewModel
    fun searchViewModel():SearchViewModel
    fun collaborationViewModel(): CollaborationViewModel
    fun inject(container: OfflineViewModelContainer)


    /**
     * The getters from here down re-expose services and the request id from the two dependencies
     * so the activity graph can reach them.
     */
    fun responseManager(): ResponseManager

    fun context(): Context

    fun request(): Request<*>

    fun sheetCollaborationHandler(): SheetCollaborationHandler

    fun sheetMessageHandler(): SheetMessageHandler

    /**
     * This getter must carry the same rid qualifier as the panel's provision, or Dagger looks for
     * an unqualified StringBuffer and fails.
     */
    @Named("rid")
    fun rid(): StringBuffer

    /**
     * Resolves to the panel's workbook, an OfflineWorkbookImpl holding the same rid buffer.
     */
    fun workbook(): Workbook

    fun userPresenceParser(): UserPresenceParser

    /**
     * The state and mode flags below are exposed here so that the activity graph built on this one
     * can inject them.
     */
    fun documentState(): DocumentState

    fun fullscreenMode(): FullscreenMode

    fun formatPainterMode(): FormatPainterMode

    fun formulaEditMode(): FormulaEditMode

    fun multiSelectionMode(): MultiSelectionMode

    fun dragAndDropMode(): DragAndDropMode

    fun findMode(): FindMode

    fun ocrMode(): OcrMode

    fun editMode(): EditMode

    fun rangeSelectorMode(): RangeSelectorMode

    fun documentEditingEnabled(): DocumentEditingEnabled

    fun sheetTabsEnabled(): SheetTabsEnabled

    fun hardKeyEventHandlingEnabled(): HardKeyEventHandlingEnabled

    fun formulaBarEnabled(): FormulaBarEnabled

    fun headersEnabled(): HeadersEnabled

}
