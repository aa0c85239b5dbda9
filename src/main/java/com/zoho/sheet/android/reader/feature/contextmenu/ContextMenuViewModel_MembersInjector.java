/*
 * Sets the four dependency fields of a ContextMenuViewModel from providers and then calls its
 * initObservers method. injectMembers asks each provider once for a value, in the order workbook,
 * copy task, parser listener, use case. It writes each value straight into the matching field of
 * the view model. The static inject methods each perform one of those writes and can be called on
 * their own, without an injector. create returns a new injector just as the constructor does.
 */
package com.zoho.sheet.android.reader.feature.contextmenu;

import com.zoho.sheet.android.data.parser.SheetMessageParser;
import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.contextmenu.usecase.ContextMenuUseCase;
import com.zoho.sheet.android.reader.task.contextmenu.CopyTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContextMenuViewModel_MembersInjector implements MembersInjector<ContextMenuViewModel> {
  // Each provider is kept for the life of the injector and is queried on every injectMembers call,
  // not at construction.
  private final Provider<Workbook> workbookProvider;

  private final Provider<CopyTask> copyTaskProvider;

  private final Provider<SheetMessageParser.SheetMessageParserListener> sheetMessageParserListenerProvider;

  private final Provider<ContextMenuUseCase> useCaseProvider;

  public ContextMenuViewModel_MembersInjector(Provider<Workbook> workbookProvider,
      Provider<CopyTask> copyTaskProvider,
      Provider<SheetMessageParser.SheetMessageParserListener> sheetMessageParserListenerProvider,
      Provider<ContextMenuUseCase> useCaseProvider) {
    this.workbookProvider = workbookProvider;
    this.copyTaskProvider = copyTaskProvider;
    this.sheetMessageParserListenerProvider = sheetMessageParserListenerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<ContextMenuViewModel> create(Provider<Workbook> workbookProvider,
      Provider<CopyTask> copyTaskProvider,
      Provider<SheetMessageParser.SheetMessageParserListener> sheetMessageParserListenerProvider,
      Provider<ContextMenuUseCase> useCaseProvider) {
    return new ContextMenuViewModel_MembersInjector(workbookProvider, copyTaskProvider, sheetMessageParserListenerProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(ContextMenuViewModel instance) {
    // Calling injectMembers twice on one view model asks every provider again, overwrites all four
    // fields and runs initObservers a second time.
    injectWorkbook(instance, workbookProvider.get());
    injectCopyTask(instance, copyTaskProvider.get());
    injectSheetMessageParserListener(instance, sheetMessageParserListenerProvider.get());
    injectUseCase(instance, useCaseProvider.get());
    // initObservers runs last, so all four fields are already assigned when it starts; placing it
    // earlier would run it before some of them are written.
    injectInitObservers(instance);
  }

  // Writes the field directly rather than through a setter, so the field on ContextMenuViewModel
  // must stay visible to this package.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel.workbook")
  public static void injectWorkbook(ContextMenuViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel.copyTask")
  public static void injectCopyTask(ContextMenuViewModel instance, CopyTask copyTask) {
    instance.copyTask = copyTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel.sheetMessageParserListener")
  public static void injectSheetMessageParserListener(ContextMenuViewModel instance,
      SheetMessageParser.SheetMessageParserListener sheetMessageParserListener) {
    instance.sheetMessageParserListener = sheetMessageParserListener;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel.useCase")
  public static void injectUseCase(ContextMenuViewModel instance, ContextMenuUseCase useCase) {
    instance.useCase = useCase;
  }

  // Takes no provider; it only invokes the view model's setup method, and injectMembers calls it
  // after the four field writes.
  public static void injectInitObservers(ContextMenuViewModel instance) {
    instance.initObservers();
  }
}
