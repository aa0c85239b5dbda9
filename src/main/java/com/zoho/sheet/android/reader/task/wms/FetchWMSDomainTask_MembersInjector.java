/*
 * Sets the fetchWMSDomainService field on a FetchWMSDomainTask that already exists. injectMembers
 * asks the stored provider for a service and hands it to the static injectFetchWMSDomainService.
 * FetchWMSDomainTask_Factory calls that same static method with its own provider's value, so both
 * ways of building a task write the field identically.
 */
package com.zoho.sheet.android.reader.task.wms;

import com.zoho.sheet.android.reader.service.web.wms.FetchWMSDomainService;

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
public final class FetchWMSDomainTask_MembersInjector implements MembersInjector<FetchWMSDomainTask> {
  private final Provider<FetchWMSDomainService> fetchWMSDomainServiceProvider;

  public FetchWMSDomainTask_MembersInjector(
      Provider<FetchWMSDomainService> fetchWMSDomainServiceProvider) {
    this.fetchWMSDomainServiceProvider = fetchWMSDomainServiceProvider;
  }

  public static MembersInjector<FetchWMSDomainTask> create(
      Provider<FetchWMSDomainService> fetchWMSDomainServiceProvider) {
    return new FetchWMSDomainTask_MembersInjector(fetchWMSDomainServiceProvider);
  }

  @Override
  public void injectMembers(FetchWMSDomainTask instance) {
    injectFetchWMSDomainService(instance, fetchWMSDomainServiceProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.wms.FetchWMSDomainTask.fetchWMSDomainService")
  public static void injectFetchWMSDomainService(FetchWMSDomainTask instance,
      FetchWMSDomainService fetchWMSDomainService) {
    // This is a plain field write with no null check, and a repeated call replaces the service set
    // before. It compiles only while the field stays visible to this package, so making it private
    // would break both this class and the factory.
    instance.fetchWMSDomainService = fetchWMSDomainService;
  }
}
