/*
 * Builds PexConnectorTask objects. get() creates a task with the no-argument constructor, then
 * sets its pexConnectionWebService field through PexConnectorTask_MembersInjector with the
 * provider's current value. newInstance returns a task without that field set. create only wraps
 * the given provider in a factory.
 */
package com.zoho.sheet.android.reader.task.wms;

import com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService;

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
public final class PexConnectorTask_Factory implements Factory<PexConnectorTask> {
  // The field name uses "Connection" while the type uses "Connector"; both refer to this single
  // dependency, which is read on each get().
  private final Provider<PexConnectorWebService> pexConnectionWebServiceProvider;

  public PexConnectorTask_Factory(
      Provider<PexConnectorWebService> pexConnectionWebServiceProvider) {
    this.pexConnectionWebServiceProvider = pexConnectionWebServiceProvider;
  }

  @Override
  public PexConnectorTask get() {
    PexConnectorTask instance = newInstance();
    PexConnectorTask_MembersInjector.injectPexConnectionWebService(instance, pexConnectionWebServiceProvider.get());
    return instance;
  }

  public static PexConnectorTask_Factory create(
      Provider<PexConnectorWebService> pexConnectionWebServiceProvider) {
    return new PexConnectorTask_Factory(pexConnectionWebServiceProvider);
  }

  public static PexConnectorTask newInstance() {
    return new PexConnectorTask();
  }
}
