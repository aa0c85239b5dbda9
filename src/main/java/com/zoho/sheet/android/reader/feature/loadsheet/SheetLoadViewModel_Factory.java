/*
 * Builds SheetLoadViewModel objects for Dagger in three stages: a no-argument constructor, then
 * the context, workbook, deferred fetch task and post-load task fields set through
 * SheetLoadViewModel_MembersInjector, and finally a call to initTaskObserver. The providers are
 * kept from construction and each one is queried again on every get.
 */
package com.zoho.sheet.android.reader.feature.loadsheet;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask;
import com.zoho.sheet.android.reader.task.docload.PostDocLoadTask;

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
public final class SheetLoadViewModel_Factory implements Factory<SheetLoadViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<DeferredFetchTask> deferredFetchTaskProvider;

  private final Provider<PostDocLoadTask> postdocLoadTaskProvider;

  public SheetLoadViewModel_Factory(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<PostDocLoadTask> postdocLoadTaskProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.deferredFetchTaskProvider = deferredFetchTaskProvider;
    this.postdocLoadTaskProvider = postdocLoadTaskProvider;
  }

  @Override
  public SheetLoadViewModel get() {
    // Fields are filled only after construction, so the view model's constructor cannot use any of
    // the four dependencies.
    SheetLoadViewModel instance = newInstance();
    SheetLoadViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    SheetLoadViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SheetLoadViewModel_MembersInjector.injectDeferredFetchTask(instance, deferredFetchTaskProvider.get());
    SheetLoadViewModel_MembersInjector.injectPostdocLoadTask(instance, postdocLoadTaskProvider.get());
    // initTaskObserver runs only after all four fields are assigned, so it can use the workbook
    // and both tasks; calling it earlier would run it against unset fields.
    SheetLoadViewModel_MembersInjector.injectInitTaskObserver(instance);
    return instance;
  }

  public static SheetLoadViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<PostDocLoadTask> postdocLoadTaskProvider) {
    return new SheetLoadViewModel_Factory(contextProvider, workbookProvider, deferredFetchTaskProvider, postdocLoadTaskProvider);
  }

  // Returns a view model with no fields set and no observer initialised.
  public static SheetLoadViewModel newInstance() {
    return new SheetLoadViewModel();
  }
}
