/*
 * Builds GetWMSUsersTask objects. get creates a task with its no-argument constructor, takes a
 * GetWMSUsersWebService from the stored provider, and writes it into the task's service field
 * through GetWMSUsersTask_MembersInjector before returning the task.
 */
package com.zoho.sheet.android.reader.task.userpresence;

import com.zoho.sheet.android.reader.service.web.userpresence.GetWMSUsersWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetWMSUsersTask_Factory implements Factory<GetWMSUsersTask> {
  private final Provider<GetWMSUsersWebService> serviceProvider;

  public GetWMSUsersTask_Factory(Provider<GetWMSUsersWebService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetWMSUsersTask get() {
    GetWMSUsersTask instance = newInstance();
    GetWMSUsersTask_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  /**
   * Each call returns a new factory around the given provider, and no factory instance is shared
   * between calls.
   */
  public static GetWMSUsersTask_Factory create(Provider<GetWMSUsersWebService> serviceProvider) {
    return new GetWMSUsersTask_Factory(serviceProvider);
  }

  public static GetWMSUsersTask newInstance() {
    return new GetWMSUsersTask();
  }
}
