/*
 * Sets the requestParameters field of an existing QuitCollabWebService, either from the stored
 * provider in injectMembers or from a caller-supplied value in the static injectRequestParameters,
 * which the factory also calls.
 */
package com.zoho.sheet.android.reader.service.web.wms;

import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class QuitCollabWebService_MembersInjector implements MembersInjector<QuitCollabWebService> {
  private final Provider<RequestParameters> requestParametersProvider;

  public QuitCollabWebService_MembersInjector(
      Provider<RequestParameters> requestParametersProvider) {
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<QuitCollabWebService> create(
      Provider<RequestParameters> requestParametersProvider) {
    return new QuitCollabWebService_MembersInjector(requestParametersProvider);
  }

  @Override
  public void injectMembers(QuitCollabWebService instance) {
    // Each call asks the provider again, so repeated injection replaces the previous parameters
    // with whatever the provider returns now.
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.wms.QuitCollabWebService.requestParameters")
  public static void injectRequestParameters(QuitCollabWebService instance,
      RequestParameters requestParameters) {
    // Plain field write with no check, so a null argument is stored as given.
    instance.requestParameters = requestParameters;
  }
}
