/*
 * Builds a new ContextMenuViewModel through its no-argument constructor and then sets four
 * dependencies, each read from its provider on every get call. It calls injectInitObservers last,
 * so the workbook, copy task, parser listener and use case are already in place when observers are
 * set up.
 */
package com.zoho.sheet.android.reader.feature.contextmenu;

import com.zoho.sheet.android.data.parser.SheetMessageParser;
import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.contextmenu.usecase.ContextMenuUseCase;
import com.zoho.sheet.android.reader.task.contextmenu.CopyTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class ContextMenuViewModel_Factory implements Factory<ContextMenuViewModel> {
    /**
     * Fields are declared alphabetically. The constructor and create take them in the order
     * workbook, copy task, listener, use case.
     */
    private final Provider<CopyTask> copyTaskProvider;
    private final Provider<SheetMessageParser.SheetMessageParserListener> sheetMessageParserListenerProvider;
    private final Provider<ContextMenuUseCase> useCaseProvider;
    private final Provider<Workbook> workbookProvider;

    public ContextMenuViewModel_Factory(Provider<Workbook> workbookProvider2, Provider<CopyTask> copyTaskProvider2, Provider<SheetMessageParser.SheetMessageParserListener> sheetMessageParserListenerProvider2, Provider<ContextMenuUseCase> useCaseProvider2) {
        this.workbookProvider = workbookProvider2;
        this.copyTaskProvider = copyTaskProvider2;
        this.sheetMessageParserListenerProvider = sheetMessageParserListenerProvider2;
        this.useCaseProvider = useCaseProvider2;
    }

    public static ContextMenuViewModel_Factory create(Provider<Workbook> workbookProvider2, Provider<CopyTask> copyTaskProvider2, Provider<SheetMessageParser.SheetMessageParserListener> sheetMessageParserListenerProvider2, Provider<ContextMenuUseCase> useCaseProvider2) {
        return new ContextMenuViewModel_Factory(workbookProvider2, copyTaskProvider2, sheetMessageParserListenerProvider2, useCaseProvider2);
    }

    /**
     * Returns a view model with no dependencies set and no observers started.
     */
    public static ContextMenuViewModel newInstance() {
        return new ContextMenuViewModel();
    }

    @Override
    public ContextMenuViewModel get() {
        // Dependencies go in through member helpers, not the constructor, because the view model's
        // constructor takes no arguments.
        ContextMenuViewModel instance = newInstance();
        ContextMenuViewModel_MembersInjector.injectWorkbook(instance, this.workbookProvider.get());
        ContextMenuViewModel_MembersInjector.injectCopyTask(instance, this.copyTaskProvider.get());
        ContextMenuViewModel_MembersInjector.injectSheetMessageParserListener(instance, this.sheetMessageParserListenerProvider.get());
        ContextMenuViewModel_MembersInjector.injectUseCase(instance, this.useCaseProvider.get());
        // Runs last so the four fields are set first. If it were moved earlier, any of those
        // fields the observer setup reads would still be null.
        ContextMenuViewModel_MembersInjector.injectInitObservers(instance);
        return instance;
    }
}
