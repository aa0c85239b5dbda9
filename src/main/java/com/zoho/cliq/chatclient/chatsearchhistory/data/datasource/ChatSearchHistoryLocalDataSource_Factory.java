/*
 * Dagger factory for ChatSearchHistoryLocalDataSource, whose only dependency is a Context marked
 * with Hilt's ApplicationContext qualifier. get() takes a Context from the provider and hands it
 * to newInstance, which calls the constructor, so every get() yields a new data source. create()
 * is the static entry point that wraps the provider in a factory.
 */
package com.zoho.cliq.chatclient.chatsearchhistory.data.datasource;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatSearchHistoryLocalDataSource_Factory implements Factory<ChatSearchHistoryLocalDataSource> {
  private final Provider<Context> contextProvider;

  public ChatSearchHistoryLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatSearchHistoryLocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static ChatSearchHistoryLocalDataSource_Factory create(
      Provider<Context> contextProvider) {
    return new ChatSearchHistoryLocalDataSource_Factory(contextProvider);
  }

  public static ChatSearchHistoryLocalDataSource newInstance(Context context) {
    return new ChatSearchHistoryLocalDataSource(context);
  }
}
