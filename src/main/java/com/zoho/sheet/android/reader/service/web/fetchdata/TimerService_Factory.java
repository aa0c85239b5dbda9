/*
 * Creates TimerService objects with their responseManager field set. get makes a new instance,
 * takes one value from the stored provider and writes it through
 * TimerService_MembersInjector.injectResponseManager.
 */
package com.zoho.sheet.android.reader.service.web.fetchdata;

import com.zoho.sheet.android.network.response.ResponseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimerService_Factory implements Factory<TimerService> {
  private final Provider<ResponseManager> responseManagerProvider;

  public TimerService_Factory(Provider<ResponseManager> responseManagerProvider) {
    this.responseManagerProvider = responseManagerProvider;
  }

  @Override
  public TimerService get() {
    // Gives a separate TimerService for each get call, with responseManager unset until the next
    // line.
    TimerService instance = newInstance();
    TimerService_MembersInjector.injectResponseManager(instance, responseManagerProvider.get());
    return instance;
  }

  public static TimerService_Factory create(Provider<ResponseManager> responseManagerProvider) {
    return new TimerService_Factory(responseManagerProvider);
  }

  /**
   * Constructs only; responseManager stays unassigned.
   */
  public static TimerService newInstance() {
    return new TimerService();
  }
}
