/*
 * Supplies ChatHistoryLocalDataSource objects built from an Android Context; get() pulls the
 * context from its provider and passes it to newInstance.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier marks the Context dependency as Hilt's application context, so the data source is
 * built from the app-wide context binding.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ChatHistoryLocalDataSource_Factory implements Factory<ChatHistoryLocalDataSource> {
  private final Provider<Context> contextProvider;

  public ChatHistoryLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatHistoryLocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static ChatHistoryLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new ChatHistoryLocalDataSource_Factory(contextProvider);
  }

  public static ChatHistoryLocalDataSource newInstance(Context context) {
    return new ChatHistoryLocalDataSource(context);
  }
}
