/*
 * Builds SendPresenceTask objects. get creates a task with its no-argument constructor, takes a
 * SendPresenceWebService from the stored provider, and writes it into the task's service field
 * through SendPresenceTask_MembersInjector before returning the task.
 */
package com.zoho.sheet.android.reader.task.userpresence;

import com.zoho.sheet.android.reader.service.web.userpresence.SendPresenceWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendPresenceTask_Factory implements Factory<SendPresenceTask> {
  private final Provider<SendPresenceWebService> serviceProvider;

  public SendPresenceTask_Factory(Provider<SendPresenceWebService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SendPresenceTask get() {
    SendPresenceTask instance = newInstance();
    // The provider is asked once per get call, and the service is in place before the task leaves
    // this method.
    SendPresenceTask_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static SendPresenceTask_Factory create(
      Provider<SendPresenceWebService> serviceProvider) {
    return new SendPresenceTask_Factory(serviceProvider);
  }

  public static SendPresenceTask newInstance() {
    return new SendPresenceTask();
  }
}
