/*
 * Sets the requestParameters field of an existing CopyOfflineService. injectMembers takes one
 * RequestParameters from the held provider and passes it to the static injectRequestParameters.
 * CopyOfflineService_Factory also calls that method right after construction, so creation and
 * later injection both go through the same assignment.
 */
package com.zoho.sheet.android.reader.service.offline.contextmenu;

import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CopyOfflineService_MembersInjector implements MembersInjector<CopyOfflineService> {
  private final Provider<RequestParameters> requestParametersProvider;

  public CopyOfflineService_MembersInjector(
      Provider<RequestParameters> requestParametersProvider) {
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<CopyOfflineService> create(
      Provider<RequestParameters> requestParametersProvider) {
    return new CopyOfflineService_MembersInjector(requestParametersProvider);
  }

  @Override
  public void injectMembers(CopyOfflineService instance) {
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.offline.contextmenu.CopyOfflineService.requestParameters")
  public static void injectRequestParameters(CopyOfflineService instance,
      RequestParameters requestParameters) {
    // This is a plain field write with no checks: a null from the provider is stored as is, and a
    // second injection overwrites the earlier value.
    instance.requestParameters = requestParameters;
  }
}
