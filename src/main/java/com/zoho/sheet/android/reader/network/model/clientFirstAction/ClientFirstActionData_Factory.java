/*
 * Produces ClientFirstActionData through its no-argument constructor, then sets its
 * requestParameters field from the provider via ClientFirstActionData_MembersInjector. Each get()
 * call does one provider read and creates one new object.
 */
package com.zoho.sheet.android.reader.network.model.clientFirstAction;

import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientFirstActionData_Factory implements Factory<ClientFirstActionData> {
  private final Provider<RequestParameters> requestParametersProvider;

  public ClientFirstActionData_Factory(Provider<RequestParameters> requestParametersProvider) {
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public ClientFirstActionData get() {
    ClientFirstActionData instance = newInstance();
    // The field is filled after construction, so the ClientFirstActionData constructor runs before
    // requestParameters is assigned.
    ClientFirstActionData_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static ClientFirstActionData_Factory create(
      Provider<RequestParameters> requestParametersProvider) {
    return new ClientFirstActionData_Factory(requestParametersProvider);
  }

  public static ClientFirstActionData newInstance() {
    return new ClientFirstActionData();
  }
}
