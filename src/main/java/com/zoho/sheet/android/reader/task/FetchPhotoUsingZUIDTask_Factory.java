/*
 * Produces FetchPhotoUsingZUIDTask objects for Dagger: each get() creates a task with the
 * no-argument constructor and then sets its fetchPhotoUsingZUIDService field from the held
 * provider. It reuses the members injector's static setter rather than an injector instance.
 */
package com.zoho.sheet.android.reader.task;

import com.zoho.sheet.android.reader.service.web.FetchPhotoUsingZUIDService;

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
public final class FetchPhotoUsingZUIDTask_Factory implements Factory<FetchPhotoUsingZUIDTask> {
  private final Provider<FetchPhotoUsingZUIDService> fetchPhotoUsingZUIDServiceProvider;

  public FetchPhotoUsingZUIDTask_Factory(
      Provider<FetchPhotoUsingZUIDService> fetchPhotoUsingZUIDServiceProvider) {
    this.fetchPhotoUsingZUIDServiceProvider = fetchPhotoUsingZUIDServiceProvider;
  }

  @Override
  public FetchPhotoUsingZUIDTask get() {
    FetchPhotoUsingZUIDTask instance = newInstance();
    // Injection happens after construction, so the task's constructor runs before this field is
    // set and cannot use the service.
    FetchPhotoUsingZUIDTask_MembersInjector.injectFetchPhotoUsingZUIDService(instance, fetchPhotoUsingZUIDServiceProvider.get());
    return instance;
  }

  public static FetchPhotoUsingZUIDTask_Factory create(
      Provider<FetchPhotoUsingZUIDService> fetchPhotoUsingZUIDServiceProvider) {
    // A new factory is built on each create() call because every factory keeps its own provider.
    return new FetchPhotoUsingZUIDTask_Factory(fetchPhotoUsingZUIDServiceProvider);
  }

  public static FetchPhotoUsingZUIDTask newInstance() {
    return new FetchPhotoUsingZUIDTask();
  }
}
