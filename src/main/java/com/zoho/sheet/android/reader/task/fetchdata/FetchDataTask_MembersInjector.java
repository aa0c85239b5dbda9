/*
 * Sets the three service fields of a FetchDataTask that already exists. injectMembers takes one
 * value from each of its providers and passes it to the static setter for that field. The factory
 * calls the same setters after construction, so both paths write the fields the same way.
 */
package com.zoho.sheet.android.reader.task.fetchdata;

import com.zoho.sheet.android.reader.service.web.fetchdata.FetchDataWebService;
import com.zoho.sheet.android.reader.service.web.fetchdata.PreFetchViewportWebService;
import com.zoho.sheet.android.reader.service.web.fetchdata.TimerService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FetchDataTask_MembersInjector implements MembersInjector<FetchDataTask> {
  private final Provider<FetchDataWebService> fetchDataWebServiceProvider;

  private final Provider<PreFetchViewportWebService> preFetchWebServiceProvider;

  private final Provider<TimerService> timerServiceProvider;

  public FetchDataTask_MembersInjector(Provider<FetchDataWebService> fetchDataWebServiceProvider,
      Provider<PreFetchViewportWebService> preFetchWebServiceProvider,
      Provider<TimerService> timerServiceProvider) {
    this.fetchDataWebServiceProvider = fetchDataWebServiceProvider;
    this.preFetchWebServiceProvider = preFetchWebServiceProvider;
    this.timerServiceProvider = timerServiceProvider;
  }

  public static MembersInjector<FetchDataTask> create(
      Provider<FetchDataWebService> fetchDataWebServiceProvider,
      Provider<PreFetchViewportWebService> preFetchWebServiceProvider,
      Provider<TimerService> timerServiceProvider) {
    return new FetchDataTask_MembersInjector(fetchDataWebServiceProvider, preFetchWebServiceProvider, timerServiceProvider);
  }

  @Override
  public void injectMembers(FetchDataTask instance) {
    // Runs in a fixed order: fetch service, prefetch service, timer. If one provider throws,
    // fields set earlier keep their new values and later fields stay as they were.
    injectFetchDataWebService(instance, fetchDataWebServiceProvider.get());
    injectPreFetchWebService(instance, preFetchWebServiceProvider.get());
    injectTimerService(instance, timerServiceProvider.get());
  }

  /**
   * Each setter writes its field with no null check, so a null argument is stored as it is. The
   * annotation string names the field written, which must be visible within this package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask.fetchDataWebService")
  public static void injectFetchDataWebService(FetchDataTask instance,
      FetchDataWebService fetchDataWebService) {
    instance.fetchDataWebService = fetchDataWebService;
  }

  /**
   * The parameter type is PreFetchViewportWebService while the field is named preFetchWebService;
   * the annotation records the field name, not the type.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask.preFetchWebService")
  public static void injectPreFetchWebService(FetchDataTask instance,
      PreFetchViewportWebService preFetchWebService) {
    instance.preFetchWebService = preFetchWebService;
  }

  /**
   * A repeated call replaces the stored timer service rather than keeping the first one.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask.timerService")
  public static void injectTimerService(FetchDataTask instance, TimerService timerService) {
    instance.timerService = timerService;
  }
}
