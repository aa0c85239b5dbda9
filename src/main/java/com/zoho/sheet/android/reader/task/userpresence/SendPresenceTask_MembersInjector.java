/*
 * Sets the service field of an existing SendPresenceTask. injectMembers draws a
 * SendPresenceWebService from the provider kept since construction. The static injectService
 * performs the same single assignment with a value the caller passes in, and
 * SendPresenceTask_Factory uses that static path.
 */
package com.zoho.sheet.android.reader.task.userpresence;

import com.zoho.sheet.android.reader.service.web.userpresence.SendPresenceWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SendPresenceTask_MembersInjector implements MembersInjector<SendPresenceTask> {
  private final Provider<SendPresenceWebService> serviceProvider;

  public SendPresenceTask_MembersInjector(Provider<SendPresenceWebService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SendPresenceTask> create(
      Provider<SendPresenceWebService> serviceProvider) {
    return new SendPresenceTask_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SendPresenceTask instance) {
    injectService(instance, serviceProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.userpresence.SendPresenceTask.service")
  public static void injectService(SendPresenceTask instance, SendPresenceWebService service) {
    instance.service = service;
  }
}
