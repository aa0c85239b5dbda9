/*
 * Builds RecentChatsViewModel for Dagger/Hilt from a ChatSearchHistoryRepo provider. The provider
 * is resolved on each get() and passed to newInstance(), which is the only caller of the
 * constructor. create() wraps the provider without resolving it.
 */
package com.zoho.chat.chats.ui.viewmodels;

import com.zoho.cliq.chatclient.chatsearchhistory.domain.ChatSearchHistoryRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecentChatsViewModel_Factory implements Factory<RecentChatsViewModel> {
  private final Provider<ChatSearchHistoryRepo> chatSearchHistoryRepoProvider;

  public RecentChatsViewModel_Factory(
      Provider<ChatSearchHistoryRepo> chatSearchHistoryRepoProvider) {
    this.chatSearchHistoryRepoProvider = chatSearchHistoryRepoProvider;
  }

  @Override
  public RecentChatsViewModel get() {
    // A fresh get() on the provider per view model means repository sharing is decided by the
    // provider's scope, not by this factory.
    return newInstance(chatSearchHistoryRepoProvider.get());
  }

  public static RecentChatsViewModel_Factory create(
      Provider<ChatSearchHistoryRepo> chatSearchHistoryRepoProvider) {
    return new RecentChatsViewModel_Factory(chatSearchHistoryRepoProvider);
  }

  public static RecentChatsViewModel newInstance(ChatSearchHistoryRepo chatSearchHistoryRepo) {
    return new RecentChatsViewModel(chatSearchHistoryRepo);
  }
}
