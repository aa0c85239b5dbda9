/*
 * Injects dependencies into an OfflineSearchViewModel that already exists, using the same eight
 * providers and call order as OfflineSearchViewModel_Factory.get. The seven shared fields and the
 * task observer setup go through SearchViewModel_MembersInjector. After that, this class sets
 * findOfflineTask and calls inject. The factory also calls this class's two static methods, so a
 * change to them affects both construction paths.
 */
package com.zoho.sheet.android.offline.feature.find;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.offline.task.FindOfflineTask;
import com.zoho.sheet.android.reader.feature.search.SearchViewModel_MembersInjector;
import com.zoho.sheet.android.reader.feature.search.usecase.EndOfSearchUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.FindInputUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.RefreshFindViewUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.SelecteTraversalModeUseCase;
import com.zoho.sheet.android.reader.task.search.FindActionTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OfflineSearchViewModel_MembersInjector implements MembersInjector<OfflineSearchViewModel> {
  /**
   * Each provider is stored unresolved and read only inside injectMembers.
   */
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<FindActionTask> findActionTaskProvider;

  private final Provider<FindInputUseCase> findInputUseCaseProvider;

  private final Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider;

  private final Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider;

  private final Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider;

  private final Provider<FindOfflineTask> findOfflineTaskProvider;

  public OfflineSearchViewModel_MembersInjector(Provider<Workbook> workbookProvider,
      Provider<Context> applicationContextProvider,
      Provider<FindActionTask> findActionTaskProvider,
      Provider<FindInputUseCase> findInputUseCaseProvider,
      Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider,
      Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider,
      Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider,
      Provider<FindOfflineTask> findOfflineTaskProvider) {
    this.workbookProvider = workbookProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.findActionTaskProvider = findActionTaskProvider;
    this.findInputUseCaseProvider = findInputUseCaseProvider;
    this.endOfSearchUseCaseProvider = endOfSearchUseCaseProvider;
    this.refreshFindViewUseCaseProvider = refreshFindViewUseCaseProvider;
    this.selecteTraversalModeUseCaseProvider = selecteTraversalModeUseCaseProvider;
    this.findOfflineTaskProvider = findOfflineTaskProvider;
  }

  /**
   * Returns a new injector on each call; the argument order matches the constructor's.
   */
  public static MembersInjector<OfflineSearchViewModel> create(
      Provider<Workbook> workbookProvider, Provider<Context> applicationContextProvider,
      Provider<FindActionTask> findActionTaskProvider,
      Provider<FindInputUseCase> findInputUseCaseProvider,
      Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider,
      Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider,
      Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider,
      Provider<FindOfflineTask> findOfflineTaskProvider) {
    return new OfflineSearchViewModel_MembersInjector(workbookProvider, applicationContextProvider, findActionTaskProvider, findInputUseCaseProvider, endOfSearchUseCaseProvider, refreshFindViewUseCaseProvider, selecteTraversalModeUseCaseProvider, findOfflineTaskProvider);
  }

  @Override
  public void injectMembers(OfflineSearchViewModel instance) {
    SearchViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SearchViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    SearchViewModel_MembersInjector.injectFindActionTask(instance, findActionTaskProvider.get());
    SearchViewModel_MembersInjector.injectFindInputUseCase(instance, findInputUseCaseProvider.get());
    SearchViewModel_MembersInjector.injectEndOfSearchUseCase(instance, endOfSearchUseCaseProvider.get());
    SearchViewModel_MembersInjector.injectRefreshFindViewUseCase(instance, refreshFindViewUseCaseProvider.get());
    SearchViewModel_MembersInjector.injectSelecteTraversalModeUseCase(instance, selecteTraversalModeUseCaseProvider.get());
    // Placed after the seven shared fields and before findOfflineTask, which keeps the same order
    // as the factory.
    SearchViewModel_MembersInjector.injectInitTaskObserver(instance);
    injectFindOfflineTask(instance, findOfflineTaskProvider.get());
    // Runs last, once findOfflineTask and every other field have been assigned.
    injectInject(instance);
  }

  /**
   * The annotation names the target field by its full path, which links this method to
   * OfflineSearchViewModel.findOfflineTask.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.find.OfflineSearchViewModel.findOfflineTask")
  public static void injectFindOfflineTask(OfflineSearchViewModel instance,
      FindOfflineTask findOfflineTask) {
    // A direct reference assignment, so findOfflineTask must be accessible from this package.
    instance.findOfflineTask = findOfflineTask;
  }

  /**
   * Takes no provider and only triggers the instance's inject method; it must follow every field
   * write.
   */
  public static void injectInject(OfflineSearchViewModel instance) {
    instance.inject();
  }
}
