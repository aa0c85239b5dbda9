/*
 * Sets the pexConnectionWebService field on an existing PexConnectorTask. injectMembers takes a
 * service from the stored provider and passes it to the static injectPexConnectionWebService.
 * PexConnectorTask_Factory calls that same static method, so a task built by the factory and a
 * task injected afterward get the field set the same way.
 */
package com.zoho.sheet.android.reader.task.wms;

import com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService;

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
public final class PexConnectorTask_MembersInjector implements MembersInjector<PexConnectorTask> {
  private final Provider<PexConnectorWebService> pexConnectionWebServiceProvider;

  public PexConnectorTask_MembersInjector(
      Provider<PexConnectorWebService> pexConnectionWebServiceProvider) {
    this.pexConnectionWebServiceProvider = pexConnectionWebServiceProvider;
  }

  public static MembersInjector<PexConnectorTask> create(
      Provider<PexConnectorWebService> pexConnectionWebServiceProvider) {
    return new PexConnectorTask_MembersInjector(pexConnectionWebServiceProvider);
  }

  @Override
  public void injectMembers(PexConnectorTask instance) {
    injectPexConnectionWebService(instance, pexConnectionWebServiceProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.wms.PexConnectorTask.pexConnectionWebService")
  public static void injectPexConnectionWebService(PexConnectorTask instance,
      PexConnectorWebService pexConnectionWebService) {
    // This is a direct assignment with no null check, and a second call replaces the earlier
    // service. The field must stay visible to this package, because both this class and the
    // factory write it by name.
    instance.pexConnectionWebService = pexConnectionWebService;
  }
}
