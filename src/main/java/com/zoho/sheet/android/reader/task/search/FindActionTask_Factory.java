/*
 * Builds FindActionTask objects. get constructs a task with the no-argument constructor, then asks
 * the stored provider for a FindWebService and writes it into the task's webService field through
 * FindActionTask_MembersInjector, so the task it returns already has its service.
 */
package com.zoho.sheet.android.reader.task.search;

import com.zoho.sheet.android.reader.service.web.search.FindWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FindActionTask_Factory implements Factory<FindActionTask> {
  private final Provider<FindWebService> webServiceProvider;

  public FindActionTask_Factory(Provider<FindWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public FindActionTask get() {
    FindActionTask instance = newInstance();
    // The provider is called again on every get, so whether tasks share one FindWebService depends
    // on how that provider is scoped.
    FindActionTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
    return instance;
  }

  public static FindActionTask_Factory create(Provider<FindWebService> webServiceProvider) {
    return new FindActionTask_Factory(webServiceProvider);
  }

  public static FindActionTask newInstance() {
    return new FindActionTask();
  }
}
