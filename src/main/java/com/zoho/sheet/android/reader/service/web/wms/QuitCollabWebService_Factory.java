/*
 * Builds QuitCollabWebService objects for Dagger by creating a bare instance and setting its
 * requestParameters field from the stored provider through the members injector's static setter.
 */
package com.zoho.sheet.android.reader.service.web.wms;

import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuitCollabWebService_Factory implements Factory<QuitCollabWebService> {
  private final Provider<RequestParameters> requestParametersProvider;

  public QuitCollabWebService_Factory(Provider<RequestParameters> requestParametersProvider) {
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public QuitCollabWebService get() {
    QuitCollabWebService instance = newInstance();
    // A new RequestParameters value is requested from the provider on every get(), after the
    // instance has been constructed.
    QuitCollabWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static QuitCollabWebService_Factory create(
      Provider<RequestParameters> requestParametersProvider) {
    return new QuitCollabWebService_Factory(requestParametersProvider);
  }

  /**
   * Does not set requestParameters; callers using this directly must inject it themselves.
   */
  public static QuitCollabWebService newInstance() {
    return new QuitCollabWebService();
  }
}
