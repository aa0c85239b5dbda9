/*
 * Builds a FunctionBarViewModel for Dagger in three steps. It calls the no-argument constructor,
 * then takes seven dependencies from their providers and writes them onto fields through the
 * static methods of FunctionBarViewModel_MembersInjector, and finally calls
 * initializeTaskObserver. Because the field writes and the final call are shared with that
 * injector, both ways of creating the view model leave it in the same state. Only get() performs
 * this whole sequence; newInstance on its own returns an object with none of it done.
 */
package com.zoho.sheet.android.reader.feature.statusbar;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DataAvailabilityCheckUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionBarActionStringUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowFunctionBarResultUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowStatusBarUseCase;
import com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FunctionBarViewModel_Factory implements Factory<FunctionBarViewModel> {
  // Each provider is asked once per get() call. Whether that yields a shared object or a fresh one
  // depends on how the provider was bound, not on this class.
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShowFunctionBarResultUseCase> showResultUseCaseProvider;

  private final Provider<ShowStatusBarUseCase> showStatusBarUseCaseProvider;

  private final Provider<FunctionBarActionStringUseCase> actionStringUseCaseProvider;

  private final Provider<DataAvailabilityCheckUseCase> dateAvailabilityCheckUseCaseProvider;

  private final Provider<QuickFunctionComputationTask> quickFunctionComputationTaskProvider;

  public FunctionBarViewModel_Factory(Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider,
      Provider<ShowFunctionBarResultUseCase> showResultUseCaseProvider,
      Provider<ShowStatusBarUseCase> showStatusBarUseCaseProvider,
      Provider<FunctionBarActionStringUseCase> actionStringUseCaseProvider,
      Provider<DataAvailabilityCheckUseCase> dateAvailabilityCheckUseCaseProvider,
      Provider<QuickFunctionComputationTask> quickFunctionComputationTaskProvider) {
    this.workbookProvider = workbookProvider;
    this.contextProvider = contextProvider;
    this.showResultUseCaseProvider = showResultUseCaseProvider;
    this.showStatusBarUseCaseProvider = showStatusBarUseCaseProvider;
    this.actionStringUseCaseProvider = actionStringUseCaseProvider;
    this.dateAvailabilityCheckUseCaseProvider = dateAvailabilityCheckUseCaseProvider;
    this.quickFunctionComputationTaskProvider = quickFunctionComputationTaskProvider;
  }

  // get() keeps no reference to what it builds, so every call constructs a new view model and asks
  // every provider again. The ViewModelScope on the class is metadata for the component, and the
  // component decides any reuse.
  @Override
  public FunctionBarViewModel get() {
    FunctionBarViewModel instance = newInstance();
    FunctionBarViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    FunctionBarViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    FunctionBarViewModel_MembersInjector.injectShowResultUseCase(instance, showResultUseCaseProvider.get());
    FunctionBarViewModel_MembersInjector.injectShowStatusBarUseCase(instance, showStatusBarUseCaseProvider.get());
    FunctionBarViewModel_MembersInjector.injectActionStringUseCase(instance, actionStringUseCaseProvider.get());
    FunctionBarViewModel_MembersInjector.injectDateAvailabilityCheckUseCase(instance, dateAvailabilityCheckUseCaseProvider.get());
    FunctionBarViewModel_MembersInjector.injectQuickFunctionComputationTask(instance, quickFunctionComputationTaskProvider.get());
    // Runs last, after all seven fields have been assigned, so anything it reads from them is
    // already in place. Moving it above the field writes would run it against fields that have not
    // been injected yet.
    FunctionBarViewModel_MembersInjector.injectInitializeTaskObserver(instance);
    return instance;
  }

  // Does the same as calling the constructor with the same seven providers in the same order.
  public static FunctionBarViewModel_Factory create(Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider,
      Provider<ShowFunctionBarResultUseCase> showResultUseCaseProvider,
      Provider<ShowStatusBarUseCase> showStatusBarUseCaseProvider,
      Provider<FunctionBarActionStringUseCase> actionStringUseCaseProvider,
      Provider<DataAvailabilityCheckUseCase> dateAvailabilityCheckUseCaseProvider,
      Provider<QuickFunctionComputationTask> quickFunctionComputationTaskProvider) {
    return new FunctionBarViewModel_Factory(workbookProvider, contextProvider, showResultUseCaseProvider, showStatusBarUseCaseProvider, actionStringUseCaseProvider, dateAvailabilityCheckUseCaseProvider, quickFunctionComputationTaskProvider);
  }

  // Constructs the view model only: no field is injected and initializeTaskObserver is not called.
  // A caller that uses this directly has to run FunctionBarViewModel_MembersInjector.injectMembers
  // on the result afterwards.
  public static FunctionBarViewModel newInstance() {
    return new FunctionBarViewModel();
  }
}
