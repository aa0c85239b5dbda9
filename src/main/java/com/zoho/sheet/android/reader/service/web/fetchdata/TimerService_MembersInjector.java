/*
 * Sets the responseManager field of an existing TimerService from a stored provider. injectMembers
 * asks the provider once per call and passes the value to the static injectResponseManager, which
 * TimerService_Factory also uses.
 */
package com.zoho.sheet.android.reader.service.web.fetchdata;

import com.zoho.sheet.android.network.response.ResponseManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TimerService_MembersInjector implements MembersInjector<TimerService> {
  private final Provider<ResponseManager> responseManagerProvider;

  public TimerService_MembersInjector(Provider<ResponseManager> responseManagerProvider) {
    this.responseManagerProvider = responseManagerProvider;
  }

  public static MembersInjector<TimerService> create(
      Provider<ResponseManager> responseManagerProvider) {
    return new TimerService_MembersInjector(responseManagerProvider);
  }

  @Override
  public void injectMembers(TimerService instance) {
    // Running this again replaces the field with a new provider result.
    injectResponseManager(instance, responseManagerProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.fetchdata.TimerService.responseManager")
  public static void injectResponseManager(TimerService instance,
      ResponseManager responseManager) {
    // Plain assignment with no null check. The field must be reachable from this package.
    instance.responseManager = responseManager;
  }
}
