/*
 * Builds a ReaderNetworkController for the Dagger graph. The resource id goes through the
 * constructor, then three collaborators are set as fields and initTaskObserver is invoked, all
 * through the static helpers of ReaderNetworkController_MembersInjector. Each get() call reads
 * every provider once and constructs a fresh controller, because this class keeps no instance of
 * its own.
 */
package com.zoho.sheet.android.reader.network;

import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.task.SyncCheckTimerTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier annotations only record metadata. This class does no caching itself.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ReaderPanelScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ReaderNetworkController_Factory
    implements Factory<ReaderNetworkController> {
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<UserPresenceParser> userPresenceParserProvider;

  private final Provider<SyncCheckTimerTask> syncCheckTimerTaskProvider;

  public ReaderNetworkController_Factory(
      Provider<StringBuffer> resourceIdProvider,
      Provider<ResponseManager> responseManagerProvider,
      Provider<UserPresenceParser> userPresenceParserProvider,
      Provider<SyncCheckTimerTask> syncCheckTimerTaskProvider) {
    this.resourceIdProvider = resourceIdProvider;
    this.responseManagerProvider = responseManagerProvider;
    this.userPresenceParserProvider = userPresenceParserProvider;
    this.syncCheckTimerTaskProvider = syncCheckTimerTaskProvider;
  }

  @Override
  public ReaderNetworkController get() {
    // The object has to exist before any field can be assigned, so construction comes first. The
    // resource id provider is the only one used at this step.
    ReaderNetworkController instance =
        newInstance(resourceIdProvider.get());
    ReaderNetworkController_MembersInjector.injectResponseManager(instance, responseManagerProvider.get());
    ReaderNetworkController_MembersInjector.injectUserPresenceParser(instance, userPresenceParserProvider.get());
    ReaderNetworkController_MembersInjector.injectSyncCheckTimerTask(instance, syncCheckTimerTaskProvider.get());
    // This runs last, after the three field assignments, so initTaskObserver runs with
    // responseManager, userPresenceParser and syncCheckTimerTask already set.
    ReaderNetworkController_MembersInjector.injectInitTaskObserver(instance);
    return instance;
  }

  public static ReaderNetworkController_Factory create(
      Provider<StringBuffer> resourceIdProvider,
      Provider<ResponseManager> responseManagerProvider,
      Provider<UserPresenceParser> userPresenceParserProvider,
      Provider<SyncCheckTimerTask> syncCheckTimerTaskProvider) {
    return new ReaderNetworkController_Factory(resourceIdProvider, responseManagerProvider, userPresenceParserProvider, syncCheckTimerTaskProvider);
  }

  /**
   * It is static, so a controller can be built from a resource id without creating a factory or
   * any providers.
   */
  public static ReaderNetworkController newInstance(StringBuffer resourceId) {
    return new ReaderNetworkController(resourceId);
  }
}
