/*
 * Builds PreFetchViewportWebService objects with four fields set: workbook, responseManager,
 * request and requestParameters. The factory stores one provider for each field. get creates a
 * fresh instance, takes one value from each provider and writes it through the static setters of
 * PreFetchViewportWebService_MembersInjector, with workbook first. Until get returns, the instance
 * is only partly filled.
 */
package com.zoho.sheet.android.reader.service.web.fetchdata;

import com.zoho.sheet.android.data.workbook.Workbook;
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
public final class PreFetchViewportWebService_Factory implements Factory<PreFetchViewportWebService> {
  /**
   * Supplies the Workbook, which is written into the new service before the other three fields.
   */
  private final Provider<Workbook> workbookProvider;

  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public PreFetchViewportWebService_Factory(Provider<Workbook> workbookProvider,
      Provider<ResponseManager> responseManagerProvider, Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.workbookProvider = workbookProvider;
    this.responseManagerProvider = responseManagerProvider;
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public PreFetchViewportWebService get() {
    // Each get gives a distinct object; nothing is cached in the factory.
    PreFetchViewportWebService instance = newInstance();
    // The write order matches injectMembers in PreFetchViewportWebService_MembersInjector:
    // workbook, responseManager, request, requestParameters.
    PreFetchViewportWebService_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    PreFetchViewportWebService_MembersInjector.injectResponseManager(instance, responseManagerProvider.get());
    PreFetchViewportWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    PreFetchViewportWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static PreFetchViewportWebService_Factory create(Provider<Workbook> workbookProvider,
      Provider<ResponseManager> responseManagerProvider, Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new PreFetchViewportWebService_Factory(workbookProvider, responseManagerProvider, requestProvider, requestParametersProvider);
  }

  /**
   * Constructs the object with no fields assigned; use get or an injector to fill them.
   */
  public static PreFetchViewportWebService newInstance() {
    return new PreFetchViewportWebService();
  }
}
