/*
 * Writes SheetLoadViewModel's four dependency fields and then calls initTaskObserver. This happens
 * either all at once through injectMembers, or one step at a time through the static methods that
 * SheetLoadViewModel_Factory uses after construction. Both paths keep the same order: fields
 * first, observer setup last.
 */
package com.zoho.sheet.android.reader.feature.loadsheet;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask;
import com.zoho.sheet.android.reader.task.docload.PostDocLoadTask;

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
public final class SheetLoadViewModel_MembersInjector implements MembersInjector<SheetLoadViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<DeferredFetchTask> deferredFetchTaskProvider;

  private final Provider<PostDocLoadTask> postdocLoadTaskProvider;

  // Stores the providers without calling them, so nothing is fetched until injectMembers runs.
  public SheetLoadViewModel_MembersInjector(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<PostDocLoadTask> postdocLoadTaskProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.deferredFetchTaskProvider = deferredFetchTaskProvider;
    this.postdocLoadTaskProvider = postdocLoadTaskProvider;
  }

  @Override
  public void injectMembers(SheetLoadViewModel instance) {
    // Each call fetches fresh values and overwrites whatever the fields held before.
    injectContext(instance, contextProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectDeferredFetchTask(instance, deferredFetchTaskProvider.get());
    injectPostdocLoadTask(instance, postdocLoadTaskProvider.get());
    // This call must stay last, and a second injectMembers on the same instance calls
    // initTaskObserver again.
    injectInitTaskObserver(instance);
  }

  // Returns a new injector on each call, unlike the single shared factory used for the
  // dependency-free use case.
  public static MembersInjector<SheetLoadViewModel> create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<PostDocLoadTask> postdocLoadTaskProvider) {
    return new SheetLoadViewModel_MembersInjector(contextProvider, workbookProvider, deferredFetchTaskProvider, postdocLoadTaskProvider);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel.context")
  public static void injectContext(SheetLoadViewModel instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel.workbook")
  public static void injectWorkbook(SheetLoadViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel.deferredFetchTask")
  public static void injectDeferredFetchTask(SheetLoadViewModel instance,
      DeferredFetchTask deferredFetchTask) {
    instance.deferredFetchTask = deferredFetchTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel.postdocLoadTask")
  public static void injectPostdocLoadTask(SheetLoadViewModel instance,
      PostDocLoadTask postdocLoadTask) {
    instance.postdocLoadTask = postdocLoadTask;
  }

  // This method writes no field, so it has no InjectedFieldSignature; it only invokes the view
  // model's initTaskObserver.
  public static void injectInitTaskObserver(SheetLoadViewModel instance) {
    instance.initTaskObserver();
  }
}
