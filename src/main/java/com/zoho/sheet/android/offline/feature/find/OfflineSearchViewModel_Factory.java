/*
 * Creates OfflineSearchViewModel instances for Dagger with a no-argument constructor followed by
 * field injection. get first applies seven field injections through
 * SearchViewModel_MembersInjector and runs its initTaskObserver step. It then sets findOfflineTask
 * and finally calls the view model's inject method. initTaskObserver therefore runs before
 * findOfflineTask is assigned, while inject runs last with every field set.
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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ViewModelScope is metadata for the component; this class itself makes a new object on every get
 * call.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class OfflineSearchViewModel_Factory implements Factory<OfflineSearchViewModel> {
  /**
   * There are eight providers: seven for fields written through the SearchViewModel injector and
   * one for findOfflineTask.
   */
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<FindActionTask> findActionTaskProvider;

  private final Provider<FindInputUseCase> findInputUseCaseProvider;

  private final Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider;

  private final Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider;

  private final Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider;

  private final Provider<FindOfflineTask> findOfflineTaskProvider;

  public OfflineSearchViewModel_Factory(Provider<Workbook> workbookProvider,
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

  @Override
  public OfflineSearchViewModel get() {
    // The constructor takes nothing, so every dependency arrives through the field writes that
    // follow.
    OfflineSearchViewModel instance = newInstance();
    SearchViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SearchViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    SearchViewModel_MembersInjector.injectFindActionTask(instance, findActionTaskProvider.get());
    SearchViewModel_MembersInjector.injectFindInputUseCase(instance, findInputUseCaseProvider.get());
    SearchViewModel_MembersInjector.injectEndOfSearchUseCase(instance, endOfSearchUseCaseProvider.get());
    SearchViewModel_MembersInjector.injectRefreshFindViewUseCase(instance, refreshFindViewUseCaseProvider.get());
    SearchViewModel_MembersInjector.injectSelecteTraversalModeUseCase(instance, selecteTraversalModeUseCaseProvider.get());
    // Runs after the seven shared fields are set but before findOfflineTask, which is still
    // unassigned at this point.
    SearchViewModel_MembersInjector.injectInitTaskObserver(instance);
    OfflineSearchViewModel_MembersInjector.injectFindOfflineTask(instance, findOfflineTaskProvider.get());
    // The final step, run once all eight fields hold values; a field injection added after this
    // line would not be set while inject runs.
    OfflineSearchViewModel_MembersInjector.injectInject(instance);
    return instance;
  }

  public static OfflineSearchViewModel_Factory create(Provider<Workbook> workbookProvider,
      Provider<Context> applicationContextProvider,
      Provider<FindActionTask> findActionTaskProvider,
      Provider<FindInputUseCase> findInputUseCaseProvider,
      Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider,
      Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider,
      Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider,
      Provider<FindOfflineTask> findOfflineTaskProvider) {
    // Arguments are passed by position, but each provider type is distinct, so passing them in the
    // wrong order fails to compile.
    return new OfflineSearchViewModel_Factory(workbookProvider, applicationContextProvider, findActionTaskProvider, findInputUseCaseProvider, endOfSearchUseCaseProvider, refreshFindViewUseCaseProvider, selecteTraversalModeUseCaseProvider, findOfflineTaskProvider);
  }

  /**
   * Returns a bare instance with no dependencies set and no init step run.
   */
  public static OfflineSearchViewModel newInstance() {
    return new OfflineSearchViewModel();
  }
}
