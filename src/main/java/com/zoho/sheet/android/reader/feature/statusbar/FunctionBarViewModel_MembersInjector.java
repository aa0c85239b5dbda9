/*
 * Fills the injectable members of a FunctionBarViewModel that already exists. injectMembers takes
 * one value from each of seven providers, hands them to static per-field setters in a fixed order,
 * and ends by calling initializeTaskObserver on the instance. The static setters assign straight
 * into the view model's fields, so those fields cannot be private to FunctionBarViewModel.
 * FunctionBarViewModel_Factory calls the same setters after its own construction step, so any
 * change to a setter affects both paths. Each setter can also be called alone to replace a single
 * dependency without touching the others.
 */
package com.zoho.sheet.android.reader.feature.statusbar;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DataAvailabilityCheckUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionBarActionStringUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowFunctionBarResultUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowStatusBarUseCase;
import com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FunctionBarViewModel_MembersInjector implements MembersInjector<FunctionBarViewModel> {
  // These providers are read only inside injectMembers; the static setters below take their values
  // as parameters instead.
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShowFunctionBarResultUseCase> showResultUseCaseProvider;

  private final Provider<ShowStatusBarUseCase> showStatusBarUseCaseProvider;

  private final Provider<FunctionBarActionStringUseCase> actionStringUseCaseProvider;

  private final Provider<DataAvailabilityCheckUseCase> dateAvailabilityCheckUseCaseProvider;

  private final Provider<QuickFunctionComputationTask> quickFunctionComputationTaskProvider;

  public FunctionBarViewModel_MembersInjector(Provider<Workbook> workbookProvider,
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

  // Returns the injector typed as MembersInjector, built from the same seven providers in
  // constructor order.
  public static MembersInjector<FunctionBarViewModel> create(
      Provider<Workbook> workbookProvider, Provider<Context> contextProvider,
      Provider<ShowFunctionBarResultUseCase> showResultUseCaseProvider,
      Provider<ShowStatusBarUseCase> showStatusBarUseCaseProvider,
      Provider<FunctionBarActionStringUseCase> actionStringUseCaseProvider,
      Provider<DataAvailabilityCheckUseCase> dateAvailabilityCheckUseCaseProvider,
      Provider<QuickFunctionComputationTask> quickFunctionComputationTaskProvider) {
    return new FunctionBarViewModel_MembersInjector(workbookProvider, contextProvider, showResultUseCaseProvider, showStatusBarUseCaseProvider, actionStringUseCaseProvider, dateAvailabilityCheckUseCaseProvider, quickFunctionComputationTaskProvider);
  }

  // Calling this twice on one instance assigns new provider results over the old fields and calls
  // initializeTaskObserver a second time.
  @Override
  public void injectMembers(FunctionBarViewModel instance) {
    injectWorkbook(instance, workbookProvider.get());
    injectContext(instance, contextProvider.get());
    injectShowResultUseCase(instance, showResultUseCaseProvider.get());
    injectShowStatusBarUseCase(instance, showStatusBarUseCaseProvider.get());
    injectActionStringUseCase(instance, actionStringUseCaseProvider.get());
    injectDateAvailabilityCheckUseCase(instance, dateAvailabilityCheckUseCaseProvider.get());
    injectQuickFunctionComputationTask(instance, quickFunctionComputationTaskProvider.get());
    // Kept after all seven assignments so the observer setup runs on a fully injected view model.
    injectInitializeTaskObserver(instance);
  }

  // The annotation records the full name of the field this method writes, so the target is known
  // by name as well as by the assignment below.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel.workbook")
  public static void injectWorkbook(FunctionBarViewModel instance, Workbook workbook) {
    // Neither this setter nor the others check the value: whatever the provider returned, null
    // included, is stored unchanged.
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel.context")
  public static void injectContext(FunctionBarViewModel instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel.showResultUseCase")
  public static void injectShowResultUseCase(FunctionBarViewModel instance,
      ShowFunctionBarResultUseCase showResultUseCase) {
    instance.showResultUseCase = showResultUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel.showStatusBarUseCase")
  public static void injectShowStatusBarUseCase(FunctionBarViewModel instance,
      ShowStatusBarUseCase showStatusBarUseCase) {
    instance.showStatusBarUseCase = showStatusBarUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel.actionStringUseCase")
  public static void injectActionStringUseCase(FunctionBarViewModel instance,
      FunctionBarActionStringUseCase actionStringUseCase) {
    instance.actionStringUseCase = actionStringUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel.dateAvailabilityCheckUseCase")
  public static void injectDateAvailabilityCheckUseCase(FunctionBarViewModel instance,
      DataAvailabilityCheckUseCase dateAvailabilityCheckUseCase) {
    instance.dateAvailabilityCheckUseCase = dateAvailabilityCheckUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel.quickFunctionComputationTask")
  public static void injectQuickFunctionComputationTask(FunctionBarViewModel instance,
      QuickFunctionComputationTask quickFunctionComputationTask) {
    instance.quickFunctionComputationTask = quickFunctionComputationTask;
  }

  // Carries no InjectedFieldSignature because this step calls a method on the instance rather than
  // writing a field. It takes no dependency of its own and expects the earlier setters to have
  // run.
  public static void injectInitializeTaskObserver(FunctionBarViewModel instance) {
    instance.initializeTaskObserver();
  }
}
