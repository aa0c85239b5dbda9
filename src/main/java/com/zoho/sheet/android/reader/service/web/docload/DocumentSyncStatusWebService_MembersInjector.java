/*
 * Fills the request and request-parameter fields of an existing DocumentSyncStatusWebService from
 * two providers. injectMembers fetches both values and writes them through static setters that the
 * service's factory also uses.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DocumentSyncStatusWebService_MembersInjector implements MembersInjector<DocumentSyncStatusWebService> {
  /**
   * Holding providers rather than values defers every lookup until injectMembers is called.
   */
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public DocumentSyncStatusWebService_MembersInjector(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<DocumentSyncStatusWebService> create(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new DocumentSyncStatusWebService_MembersInjector(requestProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(DocumentSyncStatusWebService instance) {
    // The request is written before the parameters. If the second provider throws, the request
    // stays set and the parameters field is left as it was.
    injectRequest(instance, requestProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  /**
   * The setters assign the field directly, so it cannot be private, and they apply no null check
   * to the value.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService.request")
  public static void injectRequest(DocumentSyncStatusWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService.requestParameters")
  public static void injectRequestParameters(DocumentSyncStatusWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
