/*
 * Sets the requestParameters field on a ClientFirstActionData that has already been built.
 * injectMembers pulls a value from the provider on each call and hands it to the static
 * injectRequestParameters. ClientFirstActionData_Factory uses the same helper, so both paths write
 * the field the same way.
 */
package com.zoho.sheet.android.reader.network.model.clientFirstAction;

import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ClientFirstActionData_MembersInjector implements MembersInjector<ClientFirstActionData> {
  private final Provider<RequestParameters> requestParametersProvider;

  public ClientFirstActionData_MembersInjector(
      Provider<RequestParameters> requestParametersProvider) {
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<ClientFirstActionData> create(
      Provider<RequestParameters> requestParametersProvider) {
    return new ClientFirstActionData_MembersInjector(requestParametersProvider);
  }

  @Override
  public void injectMembers(ClientFirstActionData instance) {
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.network.model.clientFirstAction.ClientFirstActionData.requestParameters")
  public static void injectRequestParameters(ClientFirstActionData instance,
      RequestParameters requestParameters) {
    // This overwrites any earlier value, so calling injectMembers twice replaces the field with a
    // second provider result.
    instance.requestParameters = requestParameters;
  }
}
