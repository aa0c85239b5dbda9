/*
 * Produces FetchDataWebService objects with responseManager, requestParameters and request
 * assigned. The three providers are stored at construction. Each get makes a new instance, asks
 * every provider once and passes the results to the static setters of
 * FetchDataWebService_MembersInjector, in that order. create is a static shortcut over the
 * constructor, and newInstance builds an object without any of the three fields set.
 */
package com.zoho.sheet.android.reader.service.web.fetchdata;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchDataWebService_Factory implements Factory<FetchDataWebService> {
  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  private final Provider<Request<?>> requestProvider;

  public FetchDataWebService_Factory(Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider,
      Provider<Request<?>> requestProvider) {
    this.responseManagerProvider = responseManagerProvider;
    this.requestParametersProvider = requestParametersProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public FetchDataWebService get() {
    // A new object is made on each call, and the factory holds no reference to it afterwards.
    FetchDataWebService instance = newInstance();
    // Provider results are stored without inspection, so whatever the provider returns, null
    // included, becomes the field value.
    FetchDataWebService_MembersInjector.injectResponseManager(instance, responseManagerProvider.get());
    FetchDataWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    FetchDataWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    return instance;
  }

  public static FetchDataWebService_Factory create(
      Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider,
      Provider<Request<?>> requestProvider) {
    return new FetchDataWebService_Factory(responseManagerProvider, requestParametersProvider, requestProvider);
  }

  public static FetchDataWebService newInstance() {
    return new FetchDataWebService();
  }
}
