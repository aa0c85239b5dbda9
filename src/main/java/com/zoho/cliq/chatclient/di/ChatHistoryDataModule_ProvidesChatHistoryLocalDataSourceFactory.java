/*
 * Supplies ChatsHistoryLocalDataSource to Dagger by delegating to
 * ChatHistoryDataModule.providesChatHistoryLocalDataSource. Both get() and the static helper route
 * through that method. A null result raises an exception instead of being injected. The scope
 * metadata marks the binding as Singleton-scoped.
 */
package com.zoho.cliq.chatclient.di;

import com.zoho.cliq.chatclient.data.ChatsHistoryLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatHistoryDataModule_ProvidesChatHistoryLocalDataSourceFactory implements Factory<ChatsHistoryLocalDataSource> {
  // Module instance whose provider method builds the data source.
  private final ChatHistoryDataModule module;

  public ChatHistoryDataModule_ProvidesChatHistoryLocalDataSourceFactory(
      ChatHistoryDataModule module) {
    this.module = module;
  }

  @Override
  public ChatsHistoryLocalDataSource get() {
    return providesChatHistoryLocalDataSource(module);
  }

  public static ChatHistoryDataModule_ProvidesChatHistoryLocalDataSourceFactory create(
      ChatHistoryDataModule module) {
    return new ChatHistoryDataModule_ProvidesChatHistoryLocalDataSourceFactory(module);
  }

  public static ChatsHistoryLocalDataSource providesChatHistoryLocalDataSource(
      ChatHistoryDataModule instance) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesChatHistoryLocalDataSource());
  }
}
