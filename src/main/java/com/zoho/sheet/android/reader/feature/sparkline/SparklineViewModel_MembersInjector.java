/*
 * Fills the injectable fields of an existing SparklineViewModel (context, workbook and
 * fetchDataTask), each from its own provider, and then calls initObserver on it. injectMembers
 * runs these steps in that order. SparklineViewModel_Factory also calls the static inject methods
 * one by one, in the same order.
 */
package com.zoho.sheet.android.reader.feature.sparkline;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask;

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
public final class SparklineViewModel_MembersInjector implements MembersInjector<SparklineViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<FetchDataTask> fetchDataTaskProvider;

  public SparklineViewModel_MembersInjector(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<FetchDataTask> fetchDataTaskProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.fetchDataTaskProvider = fetchDataTaskProvider;
  }

  // Returns a new injector on each call, unlike the shared use-case factories, since each injector
  // holds its own providers.
  public static MembersInjector<SparklineViewModel> create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<FetchDataTask> fetchDataTaskProvider) {
    return new SparklineViewModel_MembersInjector(contextProvider, workbookProvider, fetchDataTaskProvider);
  }

  // Each provider is asked once per call, and initObserver comes last so that it sees all three
  // fields already assigned.
  @Override
  public void injectMembers(SparklineViewModel instance) {
    injectContext(instance, contextProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectFetchDataTask(instance, fetchDataTaskProvider.get());
    injectInitObserver(instance);
  }

  // Writes the field directly, so the field has to be reachable from this package; the annotation
  // names the field for Dagger.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sparkline.SparklineViewModel.context")
  public static void injectContext(SparklineViewModel instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sparkline.SparklineViewModel.workbook")
  public static void injectWorkbook(SparklineViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sparkline.SparklineViewModel.fetchDataTask")
  public static void injectFetchDataTask(SparklineViewModel instance,
      FetchDataTask fetchDataTask) {
    instance.fetchDataTask = fetchDataTask;
  }

  // This is not a field write: it calls the model's initObserver, so calling injectMembers twice
  // runs it twice.
  public static void injectInitObserver(SparklineViewModel instance) {
    instance.initObserver();
  }
}
