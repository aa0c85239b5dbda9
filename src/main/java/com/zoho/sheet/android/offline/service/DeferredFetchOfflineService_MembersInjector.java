/*
 * Fills the two injectable fields of a DeferredFetchOfflineService that already exists.
 * injectMembers pulls one value from each provider and passes it to the matching static setter.
 * DeferredFetchOfflineService_Factory calls the same setters directly after construction, so both
 * paths assign the fields in the same way. Each setter writes straight into a field of the
 * service, so those fields must be reachable from this package.
 */
package com.zoho.sheet.android.offline.service;

import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeferredFetchOfflineService_MembersInjector implements MembersInjector<DeferredFetchOfflineService> {
  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public DeferredFetchOfflineService_MembersInjector(
      Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.responseManagerProvider = responseManagerProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  // Returns the injector typed as the MembersInjector interface; the providers are only stored
  // here and are not called until injectMembers runs.
  public static MembersInjector<DeferredFetchOfflineService> create(
      Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new DeferredFetchOfflineService_MembersInjector(responseManagerProvider, requestParametersProvider);
  }

  // Meant for an instance built elsewhere; each call fetches fresh values from both providers and
  // overwrites whatever the fields held before.
  @Override
  public void injectMembers(DeferredFetchOfflineService instance) {
    injectResponseManager(instance, responseManagerProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  // Stores the value exactly as given, with no check, so passing null leaves the field null.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.service.DeferredFetchOfflineService.responseManager")
  public static void injectResponseManager(DeferredFetchOfflineService instance,
      ResponseManager responseManager) {
    instance.responseManager = responseManager;
  }

  // Follows the same pattern as injectResponseManager; the annotation names the exact field this
  // setter writes.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.service.DeferredFetchOfflineService.requestParameters")
  public static void injectRequestParameters(DeferredFetchOfflineService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
