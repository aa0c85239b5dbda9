/*
 * Assigns responseManager, requestParameters and request on an existing FetchDataWebService. The
 * three providers are kept from construction. injectMembers reads one value from each and hands it
 * to the static inject method for that field, in that order. FetchDataWebService_Factory uses the
 * same static methods, so a field is written the same way when an instance comes from the factory.
 */
package com.zoho.sheet.android.reader.service.web.fetchdata;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FetchDataWebService_MembersInjector implements MembersInjector<FetchDataWebService> {
  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  private final Provider<Request<?>> requestProvider;

  public FetchDataWebService_MembersInjector(Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider,
      Provider<Request<?>> requestProvider) {
    this.responseManagerProvider = responseManagerProvider;
    this.requestParametersProvider = requestParametersProvider;
    this.requestProvider = requestProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers is called.
   */
  public static MembersInjector<FetchDataWebService> create(
      Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider,
      Provider<Request<?>> requestProvider) {
    return new FetchDataWebService_MembersInjector(responseManagerProvider, requestParametersProvider, requestProvider);
  }

  @Override
  public void injectMembers(FetchDataWebService instance) {
    // Each call queries all three providers again, so a second injection replaces all three
    // fields.
    injectResponseManager(instance, responseManagerProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
    injectRequest(instance, requestProvider.get());
  }

  /**
   * Records the full path of the field set below.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.fetchdata.FetchDataWebService.responseManager")
  public static void injectResponseManager(FetchDataWebService instance,
      ResponseManager responseManager) {
    instance.responseManager = responseManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.fetchdata.FetchDataWebService.requestParameters")
  public static void injectRequestParameters(FetchDataWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.fetchdata.FetchDataWebService.request")
  public static void injectRequest(FetchDataWebService instance, Request<?> request) {
    // Direct assignment with no null check. The target field must be accessible from this package.
    instance.request = request;
  }
}
