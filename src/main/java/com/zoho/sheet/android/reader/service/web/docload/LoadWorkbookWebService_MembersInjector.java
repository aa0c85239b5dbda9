/*
 * Fills the request field of an already constructed LoadWorkbookWebService from a provider it
 * holds. The constructor or create stores the provider. injectMembers pulls one value from it and
 * hands it to the static injectRequest, which can also be called on its own when a value is
 * already at hand.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import com.zoho.sheet.android.httpclient.Request;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LoadWorkbookWebService_MembersInjector implements MembersInjector<LoadWorkbookWebService> {
  /**
   * Source of the value written into the request field, asked once for each injectMembers call.
   */
  private final Provider<Request<?>> requestProvider;

  public LoadWorkbookWebService_MembersInjector(Provider<Request<?>> requestProvider) {
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<LoadWorkbookWebService> create(
      Provider<Request<?>> requestProvider) {
    return new LoadWorkbookWebService_MembersInjector(requestProvider);
  }

  @Override
  public void injectMembers(LoadWorkbookWebService instance) {
    injectRequest(instance, requestProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookWebService.request")
  public static void injectRequest(LoadWorkbookWebService instance, Request<?> request) {
    instance.request = request;
  }
}
