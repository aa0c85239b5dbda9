/*
 * Sets three fields on a ReloadWorkbookWebService that already exists. The providers given to the
 * constructor or create are stored. injectMembers pulls one value from each and passes it to the
 * matching static inject method, in the order responseManager, request, requestParameters.
 * ReloadWorkbookWebService_Factory calls the same static methods after constructing an instance,
 * so either path writes the fields the same way.
 */
package com.zoho.sheet.android.reader.service.web.docload;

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
public final class ReloadWorkbookWebService_MembersInjector implements MembersInjector<ReloadWorkbookWebService> {
  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public ReloadWorkbookWebService_MembersInjector(Provider<ResponseManager> responseManagerProvider,
      Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.responseManagerProvider = responseManagerProvider;
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<ReloadWorkbookWebService> create(
      Provider<ResponseManager> responseManagerProvider, Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new ReloadWorkbookWebService_MembersInjector(responseManagerProvider, requestProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(ReloadWorkbookWebService instance) {
    // No value is cached between calls. Every injectMembers call asks each provider again and
    // overwrites the previous field contents.
    injectResponseManager(instance, responseManagerProvider.get());
    injectRequest(instance, requestProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  /**
   * Names the exact field this setter targets.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.ReloadWorkbookWebService.responseManager")
  public static void injectResponseManager(ReloadWorkbookWebService instance,
      ResponseManager responseManager) {
    // Plain field write with no checks, so a null from the caller is stored as is. The field has
    // to be visible from this package for this line to compile.
    instance.responseManager = responseManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.ReloadWorkbookWebService.request")
  public static void injectRequest(ReloadWorkbookWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.ReloadWorkbookWebService.requestParameters")
  public static void injectRequestParameters(ReloadWorkbookWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
