/*
 * Injects the fetchPhotoUsingZUIDService field into a FetchPhotoUsingZUIDTask that already exists.
 * One static setter serves both paths: injectMembers, which reads the held provider, and the task
 * factory, which passes its own provider's value.
 */
package com.zoho.sheet.android.reader.task;

import com.zoho.sheet.android.reader.service.web.FetchPhotoUsingZUIDService;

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
public final class FetchPhotoUsingZUIDTask_MembersInjector implements MembersInjector<FetchPhotoUsingZUIDTask> {
  // Held only to feed injectMembers; the static setter takes its value as an argument and never
  // reads this field.
  private final Provider<FetchPhotoUsingZUIDService> fetchPhotoUsingZUIDServiceProvider;

  public FetchPhotoUsingZUIDTask_MembersInjector(
      Provider<FetchPhotoUsingZUIDService> fetchPhotoUsingZUIDServiceProvider) {
    this.fetchPhotoUsingZUIDServiceProvider = fetchPhotoUsingZUIDServiceProvider;
  }

  public static MembersInjector<FetchPhotoUsingZUIDTask> create(
      Provider<FetchPhotoUsingZUIDService> fetchPhotoUsingZUIDServiceProvider) {
    return new FetchPhotoUsingZUIDTask_MembersInjector(fetchPhotoUsingZUIDServiceProvider);
  }

  @Override
  public void injectMembers(FetchPhotoUsingZUIDTask instance) {
    injectFetchPhotoUsingZUIDService(instance, fetchPhotoUsingZUIDServiceProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask.fetchPhotoUsingZUIDService")
  public static void injectFetchPhotoUsingZUIDService(FetchPhotoUsingZUIDTask instance,
      FetchPhotoUsingZUIDService fetchPhotoUsingZUIDService) {
    // Overwrites any value already in the field, so injecting again replaces the service rather
    // than keeping the first one.
    instance.fetchPhotoUsingZUIDService = fetchPhotoUsingZUIDService;
  }
}
