/*
 * Builds SparklineViewModel objects for Dagger. It creates the model with its no-argument
 * constructor, fills its context, workbook and fetch-data task fields from three providers, and
 * finally calls its initObserver method. The fields are set through the static helpers of
 * SparklineViewModel_MembersInjector, so both ways into the model share one set of assignments.
 */
package com.zoho.sheet.android.reader.feature.sparkline;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SparklineViewModel_Factory implements Factory<SparklineViewModel> {
  // The providers are kept and asked again on each get(), so each view model receives whatever
  // instances they hand out at that moment.
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<FetchDataTask> fetchDataTaskProvider;

  public SparklineViewModel_Factory(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<FetchDataTask> fetchDataTaskProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.fetchDataTaskProvider = fetchDataTaskProvider;
  }

  @Override
  public SparklineViewModel get() {
    SparklineViewModel instance = newInstance();
    SparklineViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    SparklineViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SparklineViewModel_MembersInjector.injectFetchDataTask(instance, fetchDataTaskProvider.get());
    // initObserver runs only after all three fields are assigned, so it sees the injected values
    // and not the defaults.
    SparklineViewModel_MembersInjector.injectInitObserver(instance);
    return instance;
  }

  public static SparklineViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<FetchDataTask> fetchDataTaskProvider) {
    return new SparklineViewModel_Factory(contextProvider, workbookProvider, fetchDataTaskProvider);
  }

  public static SparklineViewModel newInstance() {
    return new SparklineViewModel();
  }
}
