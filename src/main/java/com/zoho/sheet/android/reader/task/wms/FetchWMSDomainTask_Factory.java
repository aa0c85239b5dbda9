/*
 * Builds FetchWMSDomainTask objects. get() makes a task with the no-argument constructor, then
 * sets its service field through FetchWMSDomainTask_MembersInjector, using whatever the stored
 * provider returns at that moment. create only wraps a provider in a factory. newInstance returns
 * a task with no service set, so callers who use it alone must inject the field themselves.
 */
package com.zoho.sheet.android.reader.task.wms;

import com.zoho.sheet.android.reader.service.web.wms.FetchWMSDomainService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchWMSDomainTask_Factory implements Factory<FetchWMSDomainTask> {
  // Read on each get() call, so every task gets what the provider yields at that call.
  private final Provider<FetchWMSDomainService> fetchWMSDomainServiceProvider;

  public FetchWMSDomainTask_Factory(
      Provider<FetchWMSDomainService> fetchWMSDomainServiceProvider) {
    this.fetchWMSDomainServiceProvider = fetchWMSDomainServiceProvider;
  }

  @Override
  public FetchWMSDomainTask get() {
    FetchWMSDomainTask instance = newInstance();
    FetchWMSDomainTask_MembersInjector.injectFetchWMSDomainService(instance, fetchWMSDomainServiceProvider.get());
    return instance;
  }

  public static FetchWMSDomainTask_Factory create(
      Provider<FetchWMSDomainService> fetchWMSDomainServiceProvider) {
    return new FetchWMSDomainTask_Factory(fetchWMSDomainServiceProvider);
  }

  public static FetchWMSDomainTask newInstance() {
    return new FetchWMSDomainTask();
  }
}
