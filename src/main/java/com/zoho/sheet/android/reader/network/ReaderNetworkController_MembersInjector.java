/*
 * Fills the injectable fields of a ReaderNetworkController that has already been built, then calls
 * its initTaskObserver method. injectMembers draws one value from each of its three providers and
 * assigns them through the static inject methods, then finishes with the observer setup.
 * ReaderNetworkController_Factory calls the same static methods in the same order after its own
 * construction step, so both paths leave the object in the same state.
 */
package com.zoho.sheet.android.reader.network;

import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.task.SyncCheckTimerTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ReaderNetworkController_MembersInjector implements MembersInjector<ReaderNetworkController> {
  /**
   * Each provider is read on every injectMembers call, and none of the values is kept here.
   */
  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<UserPresenceParser> userPresenceParserProvider;

  private final Provider<SyncCheckTimerTask> syncCheckTimerTaskProvider;

  public ReaderNetworkController_MembersInjector(
      Provider<ResponseManager> responseManagerProvider,
      Provider<UserPresenceParser> userPresenceParserProvider,
      Provider<SyncCheckTimerTask> syncCheckTimerTaskProvider) {
    this.responseManagerProvider = responseManagerProvider;
    this.userPresenceParserProvider = userPresenceParserProvider;
    this.syncCheckTimerTaskProvider = syncCheckTimerTaskProvider;
  }

  public static MembersInjector<ReaderNetworkController> create(
      Provider<ResponseManager> responseManagerProvider,
      Provider<UserPresenceParser> userPresenceParserProvider,
      Provider<SyncCheckTimerTask> syncCheckTimerTaskProvider) {
    return new ReaderNetworkController_MembersInjector(responseManagerProvider, userPresenceParserProvider, syncCheckTimerTaskProvider);
  }

  @Override
  public void injectMembers(ReaderNetworkController instance) {
    injectResponseManager(instance, responseManagerProvider.get());
    injectUserPresenceParser(instance, userPresenceParserProvider.get());
    injectSyncCheckTimerTask(instance, syncCheckTimerTaskProvider.get());
    // Order matters here. injectInitTaskObserver follows the field assignments, so the method runs
    // on an instance whose three injected fields are already written.
    injectInitTaskObserver(instance);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.network.ReaderNetworkController.responseManager")
  public static void injectResponseManager(ReaderNetworkController instance,
      ResponseManager responseManager) {
    // This is a direct field write from another class, so the field cannot be private. The
    // InjectedFieldSignature annotation names the target field.
    instance.responseManager = responseManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.network.ReaderNetworkController.userPresenceParser")
  public static void injectUserPresenceParser(ReaderNetworkController instance,
      UserPresenceParser userPresenceParser) {
    instance.userPresenceParser = userPresenceParser;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.network.ReaderNetworkController.syncCheckTimerTask")
  public static void injectSyncCheckTimerTask(ReaderNetworkController instance,
      SyncCheckTimerTask syncCheckTimerTask) {
    instance.syncCheckTimerTask = syncCheckTimerTask;
  }

  /**
   * Unlike the other helpers, this one takes no value and only invokes a method on the instance.
   * Calling it before the field helpers would run that method before those fields are assigned
   * here.
   */
  public static void injectInitTaskObserver(ReaderNetworkController instance) {
    instance.initTaskObserver();
  }
}
