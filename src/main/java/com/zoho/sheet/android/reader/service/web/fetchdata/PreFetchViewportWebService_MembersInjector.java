/*
 * Fills the workbook, responseManager, request and requestParameters fields of an existing
 * PreFetchViewportWebService. Four providers are stored at construction. injectMembers takes one
 * value from each and calls the matching static inject method, in that fixed order.
 * PreFetchViewportWebService_Factory calls the same four static methods right after creating an
 * instance, so both entry points set the same fields in the same sequence. The static methods can
 * also be called alone when a value is already at hand.
 */
package com.zoho.sheet.android.reader.service.web.fetchdata;

import com.zoho.sheet.android.data.workbook.Workbook;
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
public final class PreFetchViewportWebService_MembersInjector implements MembersInjector<PreFetchViewportWebService> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public PreFetchViewportWebService_MembersInjector(Provider<Workbook> workbookProvider,
      Provider<ResponseManager> responseManagerProvider, Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.workbookProvider = workbookProvider;
    this.responseManagerProvider = responseManagerProvider;
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  /**
   * Static shortcut to the constructor; the providers are held, not queried, at this point.
   */
  public static MembersInjector<PreFetchViewportWebService> create(
      Provider<Workbook> workbookProvider, Provider<ResponseManager> responseManagerProvider,
      Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new PreFetchViewportWebService_MembersInjector(workbookProvider, responseManagerProvider, requestProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(PreFetchViewportWebService instance) {
    // Each provider is asked once per call, so calling this twice overwrites all four fields with
    // new provider results.
    injectWorkbook(instance, workbookProvider.get());
    injectResponseManager(instance, responseManagerProvider.get());
    injectRequest(instance, requestProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  /**
   * Names the field written below by its full path.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.fetchdata.PreFetchViewportWebService.workbook")
  public static void injectWorkbook(PreFetchViewportWebService instance, Workbook workbook) {
    // Stores the workbook reference directly, without a null check.
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.fetchdata.PreFetchViewportWebService.responseManager")
  public static void injectResponseManager(PreFetchViewportWebService instance,
      ResponseManager responseManager) {
    // Assigns the value as it is given. The field must be accessible from this package for the
    // write to compile.
    instance.responseManager = responseManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.fetchdata.PreFetchViewportWebService.request")
  public static void injectRequest(PreFetchViewportWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.fetchdata.PreFetchViewportWebService.requestParameters")
  public static void injectRequestParameters(PreFetchViewportWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
