/*
 * Creates SearchViewModel instances through the no-argument constructor, then fills seven fields
 * from stored providers: the workbook, a context, the find action task and four search use cases.
 * Only after every field is set does it call initTaskObserver on the instance, so that setup runs
 * against a fully populated view model. Providers are only kept at construction and create, and
 * nothing is resolved until get. SearchViewModel_MembersInjector runs the same steps for an
 * instance made elsewhere.
 */
package com.zoho.sheet.android.reader.feature.search;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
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
 * The scope is recorded only as a name, and get caches nothing, so each call yields a new view
 * model.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<FindActionTask> findActionTaskProvider;

  private final Provider<FindInputUseCase> findInputUseCaseProvider;

  private final Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider;

  private final Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider;

  private final Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider;

  public SearchViewModel_Factory(Provider<Workbook> workbookProvider,
      Provider<Context> applicationContextProvider, Provider<FindActionTask> findActionTaskProvider,
      Provider<FindInputUseCase> findInputUseCaseProvider,
      Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider,
      Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider,
      Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider) {
    this.workbookProvider = workbookProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.findActionTaskProvider = findActionTaskProvider;
    this.findInputUseCaseProvider = findInputUseCaseProvider;
    this.endOfSearchUseCaseProvider = endOfSearchUseCaseProvider;
    this.refreshFindViewUseCaseProvider = refreshFindViewUseCaseProvider;
    this.selecteTraversalModeUseCaseProvider = selecteTraversalModeUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    // The view model takes no constructor arguments, so until the last injection below it has none
    // of its dependencies and must not be handed out.
    SearchViewModel instance = newInstance();
    SearchViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SearchViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    SearchViewModel_MembersInjector.injectFindActionTask(instance, findActionTaskProvider.get());
    SearchViewModel_MembersInjector.injectFindInputUseCase(instance, findInputUseCaseProvider.get());
    SearchViewModel_MembersInjector.injectEndOfSearchUseCase(instance, endOfSearchUseCaseProvider.get());
    SearchViewModel_MembersInjector.injectRefreshFindViewUseCase(instance, refreshFindViewUseCaseProvider.get());
    SearchViewModel_MembersInjector.injectSelecteTraversalModeUseCase(instance, selecteTraversalModeUseCaseProvider.get());
    // Runs last, after all seven fields are assigned; if it were moved above any injection,
    // initTaskObserver would run while that field was still unset.
    SearchViewModel_MembersInjector.injectInitTaskObserver(instance);
    return instance;
  }

  public static SearchViewModel_Factory create(Provider<Workbook> workbookProvider,
      Provider<Context> applicationContextProvider, Provider<FindActionTask> findActionTaskProvider,
      Provider<FindInputUseCase> findInputUseCaseProvider,
      Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider,
      Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider,
      Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider) {
    // Only wraps the constructor, and none of the seven providers is called here.
    return new SearchViewModel_Factory(workbookProvider, applicationContextProvider, findActionTaskProvider, findInputUseCaseProvider, endOfSearchUseCaseProvider, refreshFindViewUseCaseProvider, selecteTraversalModeUseCaseProvider);
  }

  // Returns a bare view model with no dependencies set and initTaskObserver not yet called, so the
  // caller must inject the fields first and then call it.
  public static SearchViewModel newInstance() {
    return new SearchViewModel();
  }
}
