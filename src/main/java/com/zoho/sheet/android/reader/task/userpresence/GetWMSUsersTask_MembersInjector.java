/*
 * Sets the service field of an existing GetWMSUsersTask. injectMembers draws a
 * GetWMSUsersWebService from the provider kept since construction. The static injectService
 * performs the same single assignment with a value the caller passes in, and
 * GetWMSUsersTask_Factory uses that static path.
 */
package com.zoho.sheet.android.reader.task.userpresence;

import com.zoho.sheet.android.reader.service.web.userpresence.GetWMSUsersWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GetWMSUsersTask_MembersInjector implements MembersInjector<GetWMSUsersTask> {
  private final Provider<GetWMSUsersWebService> serviceProvider;

  public GetWMSUsersTask_MembersInjector(Provider<GetWMSUsersWebService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<GetWMSUsersTask> create(
      Provider<GetWMSUsersWebService> serviceProvider) {
    return new GetWMSUsersTask_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(GetWMSUsersTask instance) {
    injectService(instance, serviceProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.userpresence.GetWMSUsersTask.service")
  public static void injectService(GetWMSUsersTask instance, GetWMSUsersWebService service) {
    instance.service = service;
  }
}
