/*
 * Supplies the activity-scoped wiring for ReaderViewComponent. The activity bound in that builder
 * also serves as the LifecycleOwner. The parsing-complete listener is a ReaderInteractorImpl
 * assembled from the activity, the panel's workbook and response manager (reached through
 * ReaderViewModelComponent) and the screen's presenters and views. Because both bindings are
 * activity-scoped, each ReaderViewComponent builds them once and hands the same instances to every
 * injection point.
 */
package com.zoho.sheet.android.di.reader

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.network.ReaderInteractorImpl
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.feature.comments.CommentsPresenter
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.note.NoteView
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView
import com.zoho.sheet.android.reader.feature.sparkline.SparklineView
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView
import com.zoho.sheet.android.reader.model.OnParsingCompleteListener
import dagger.Module
import dagger.Provides

@Module
class ReaderViewModule {

    @ActivityScope
    @Provides
    fun provideLifeCycleOwner(activity : AppCompatActivity) : LifecycleOwner = activity

    @ActivityScope
    @Provides
    fun provideParsingCompleteListener(
        activity: AppCompatActivity,
        workbook : Workbook,
        contextMenuPresenter: ContextMenuPresenter,
        functionBarView: FunctionBarView,
        gridViewPresenter: GridViewPresenter,
        olePresenter: OlePresenter,
        sheetListView: SheetListView,
        selectionView: SelectionView,
        sparklineView: SparklineView,
        commentsPresenter: CommentsPresenter,
        responseManager: ResponseManager,
        gridViewManager: GridViewManager,
        noteView: NoteView
    ) : OnParsingCompleteListener {
        // The interactor is constructed first and each collaborator is then set on it; it is
        // returned only after every setter has run, so receivers get a fully wired listener.
        val interactor = ReaderInteractorImpl(activity)
        interactor.setWorkbook(workbook)
        interactor.setContextMenuPresenter(contextMenuPresenter)
        interactor.setFunctionBarView(functionBarView)
        interactor.setGridViewPresenter(gridViewPresenter)
        interactor.setOlePresenter(olePresenter)
        interactor.setSheetListView(sheetListView)
        interactor.setSelectionView(selectionView)
        interactor.setSparklineView(sparklineView)
        interactor.setDisplayComments(commentsPresenter)
        interactor.setResponseManager(responseManager)
        interactor.setGridViewManager(gridViewManager)
        interactor.setNoteView(noteView)
        // Returned under the OnParsingCompleteListener type, so injection sites see only that
        // interface and not the setters used above.
        return interactor
    }

    @ActivityScope
    fun provideOlePresenter(olePresenter: OlePresenter) : OlePresenter = olePresenter
}
