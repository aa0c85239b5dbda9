/*
 * Fills the three injected fields of a CopyWebService that already exists: injectMembers pulls one
 * value from each provider and passes it to a static setter, the same setter the service's factory
 * calls after construction. Calling it on an object overwrites whatever those fields held before.
 */
package com.zoho.sheet.android.reader.service.web.contextmenu;

import android.content.Context;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CopyWebService_MembersInjector implements MembersInjector<CopyWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public CopyWebService_MembersInjector(Provider<Request<?>> requestProvider,
      Provider<Context> contextProvider, Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.contextProvider = contextProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<CopyWebService> create(Provider<Request<?>> requestProvider,
      Provider<Context> contextProvider, Provider<RequestParameters> requestParametersProvider) {
    return new CopyWebService_MembersInjector(requestProvider, contextProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(CopyWebService instance) {
    // Values are fetched and set in declaration order: request, then context, then request
    // parameters. If a provider throws, the fields written before it keep their new values.
    injectRequest(instance, requestProvider.get());
    injectContext(instance, contextProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  /**
   * The setters assign straight into the service's fields from another class, so those fields must
   * not be private. The annotation records which field each setter writes.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.contextmenu.CopyWebService.request")
  public static void injectRequest(CopyWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.contextmenu.CopyWebService.context")
  public static void injectContext(CopyWebService instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.contextmenu.CopyWebService.requestParameters")
  public static void injectRequestParameters(CopyWebService instance, RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
