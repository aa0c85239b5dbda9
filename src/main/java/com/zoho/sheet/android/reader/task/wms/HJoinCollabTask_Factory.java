/*
 * Builds HJoinCollabTask objects. get() creates a task with the no-argument constructor, then
 * fills its web service field through HJoinCollabTask_MembersInjector using the provider's current
 * value. newInstance skips that step and leaves the field unset. create just wraps a provider.
 */
package com.zoho.sheet.android.reader.task.wms;

import com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService;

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
public final class HJoinCollabTask_Factory implements Factory<HJoinCollabTask> {
  // This provider is asked again on each get(), so each new task receives the value supplied at
  // that call.
  private final Provider<HJoinCollabWebService> hJoinCollabWebServiceProvider;

  public HJoinCollabTask_Factory(Provider<HJoinCollabWebService> hJoinCollabWebServiceProvider) {
    this.hJoinCollabWebServiceProvider = hJoinCollabWebServiceProvider;
  }

  @Override
  public HJoinCollabTask get() {
    HJoinCollabTask instance = newInstance();
    HJoinCollabTask_MembersInjector.injectHJoinCollabWebService(instance, hJoinCollabWebServiceProvider.get());
    return instance;
  }

  public static HJoinCollabTask_Factory create(
      Provider<HJoinCollabWebService> hJoinCollabWebServiceProvider) {
    return new HJoinCollabTask_Factory(hJoinCollabWebServiceProvider);
  }

  public static HJoinCollabTask newInstance() {
    return new HJoinCollabTask();
  }
}
