/*
 * Builds FetchDataTask objects, which need three collaborators: a data fetch web service, a
 * viewport prefetch web service and a timer service. get() constructs the task with no arguments.
 * It then sets the three fields one at a time through the member injector's static setters, asking
 * each provider once per task.
 */
package com.zoho.sheet.android.reader.task.fetchdata;

import com.zoho.sheet.android.reader.service.web.fetchdata.FetchDataWebService;
import com.zoho.sheet.android.reader.service.web.fetchdata.PreFetchViewportWebService;
import com.zoho.sheet.android.reader.service.web.fetchdata.TimerService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchDataTask_Factory implements Factory<FetchDataTask> {
  private final Provider<FetchDataWebService> fetchDataWebServiceProvider;

  private final Provider<PreFetchViewportWebService> preFetchWebServiceProvider;

  private final Provider<TimerService> timerServiceProvider;

  public FetchDataTask_Factory(Provider<FetchDataWebService> fetchDataWebServiceProvider,
      Provider<PreFetchViewportWebService> preFetchWebServiceProvider,
      Provider<TimerService> timerServiceProvider) {
    this.fetchDataWebServiceProvider = fetchDataWebServiceProvider;
    this.preFetchWebServiceProvider = preFetchWebServiceProvider;
    this.timerServiceProvider = timerServiceProvider;
  }

  @Override
  public FetchDataTask get() {
    // The constructor runs before any of the three fields is set, so all three are still unset
    // inside it.
    FetchDataTask instance = newInstance();
    // The order is fixed: fetch service, then prefetch service, then timer. If a later provider
    // throws, get() returns nothing, but the earlier providers have already been asked.
    FetchDataTask_MembersInjector.injectFetchDataWebService(instance, fetchDataWebServiceProvider.get());
    FetchDataTask_MembersInjector.injectPreFetchWebService(instance, preFetchWebServiceProvider.get());
    FetchDataTask_MembersInjector.injectTimerService(instance, timerServiceProvider.get());
    return instance;
  }

  /**
   * The arguments are passed to the constructor in the same order they are received; the
   * constructor declares the same three providers in that order.
   */
  public static FetchDataTask_Factory create(
      Provider<FetchDataWebService> fetchDataWebServiceProvider,
      Provider<PreFetchViewportWebService> preFetchWebServiceProvider,
      Provider<TimerService> timerServiceProvider) {
    return new FetchDataTask_Factory(fetchDataWebServiceProvider, preFetchWebServiceProvider, timerServiceProvider);
  }

  public static FetchDataTask newInstance() {
    return new FetchDataTask();
  }
}
