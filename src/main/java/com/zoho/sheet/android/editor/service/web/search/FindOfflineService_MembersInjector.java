/*
 * Sets the requestParameters field of an existing FindOfflineService, taking the value from the
 * provider each time injectMembers runs. The static setter is shared with
 * FindOfflineService_Factory, which uses it on the services it constructs itself.
 */
package com.zoho.sheet.android.editor.service.web.search;

import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FindOfflineService_MembersInjector implements MembersInjector<FindOfflineService> {
  private final Provider<RequestParameters> requestParametersProvider;

  public FindOfflineService_MembersInjector(Provider<RequestParameters> requestParametersProvider) {
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<FindOfflineService> create(
      Provider<RequestParameters> requestParametersProvider) {
    return new FindOfflineService_MembersInjector(requestParametersProvider);
  }

  @Override
  public void injectMembers(FindOfflineService instance) {
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null passed by the caller is stored as is.
   * The field must be reachable from this package for the write to compile.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.editor.service.web.search.FindOfflineService.requestParameters")
  public static void injectRequestParameters(FindOfflineService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
