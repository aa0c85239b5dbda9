/*
 * Produces SaveToMyAccountWebService instances. get() constructs the service, then injects request
 * and requestParameters in that order via the static methods of
 * SaveToMyAccountWebService_MembersInjector. The two providers live as long as the factory and are
 * each queried once per get(). Every call returns a distinct service carrying the Request and
 * RequestParameters supplied at that time.
 */
package com.zoho.sheet.android.reader.service.web;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveToMyAccountWebService_Factory implements Factory<SaveToMyAccountWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public SaveToMyAccountWebService_Factory(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public SaveToMyAccountWebService get() {
    // Construction comes first and injection after, so until the next two lines run the new
    // service's request and requestParameters are not yet set.
    SaveToMyAccountWebService instance = newInstance();
    SaveToMyAccountWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    SaveToMyAccountWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static SaveToMyAccountWebService_Factory create(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new SaveToMyAccountWebService_Factory(requestProvider, requestParametersProvider);
  }

  /**
   * Returns the service without request or requestParameters; get() is the path that also fills
   * them.
   */
  public static SaveToMyAccountWebService newInstance() {
    return new SaveToMyAccountWebService();
  }
}
