/*
 * Creates ReloadWorkbookWebService objects with their responseManager, request and
 * requestParameters fields filled in. It holds three providers. get builds a new instance, asks
 * each provider for one value and writes it with the static setters of
 * ReloadWorkbookWebService_MembersInjector, responseManager first and requestParameters last.
 * newInstance alone gives an object with none of those fields set.
 */
package com.zoho.sheet.android.reader.service.web.docload;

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
public final class ReloadWorkbookWebService_Factory implements Factory<ReloadWorkbookWebService> {
  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public ReloadWorkbookWebService_Factory(Provider<ResponseManager> responseManagerProvider,
      Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.responseManagerProvider = responseManagerProvider;
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public ReloadWorkbookWebService get() {
    // Each get returns a separate object, and this class keeps no reference to it.
    ReloadWorkbookWebService instance = newInstance();
    // Values are written in the same order that
    // ReloadWorkbookWebService_MembersInjector.injectMembers uses.
    ReloadWorkbookWebService_MembersInjector.injectResponseManager(instance, responseManagerProvider.get());
    ReloadWorkbookWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    ReloadWorkbookWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the three providers; no provider is called until get runs.
   */
  public static ReloadWorkbookWebService_Factory create(
      Provider<ResponseManager> responseManagerProvider, Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new ReloadWorkbookWebService_Factory(responseManagerProvider, requestProvider, requestParametersProvider);
  }

  public static ReloadWorkbookWebService newInstance() {
    return new ReloadWorkbookWebService();
  }
}
