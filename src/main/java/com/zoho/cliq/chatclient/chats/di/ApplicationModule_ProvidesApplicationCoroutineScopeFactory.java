/*
 * Exposes the application coroutine scope from ApplicationModule as a Dagger factory with no
 * inputs. Because it has no state, one shared factory object serves every caller, and each get
 * delegates to the module and rejects a null result.
 */
package com.zoho.cliq.chatclient.chats.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesApplicationCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return providesApplicationCoroutineScope();
  }

  public static ApplicationModule_ProvidesApplicationCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope providesApplicationCoroutineScope() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null scope.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesApplicationCoroutineScope());
  }

  /**
   * The nested holder creates the single factory object the first time create touches it.
   */
  public static final class InstanceHolder {
    private static final ApplicationModule_ProvidesApplicationCoroutineScopeFactory INSTANCE = new ApplicationModule_ProvidesApplicationCoroutineScopeFactory();

    private InstanceHolder() {}
  }
}
