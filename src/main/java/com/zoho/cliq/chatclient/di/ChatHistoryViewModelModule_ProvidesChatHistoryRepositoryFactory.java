/*
 * Supplies ChatHistoryRepository to Dagger from three dependencies: the chat-history local data
 * source, the contact local data source and the thread-chat query use case. Each call to get()
 * resolves all three Providers and passes them, in that order, to
 * ChatHistoryViewModelModule.providesChatHistoryRepository. The binding carries ViewModel scope
 * metadata. A null from the module method raises an exception rather than being returned.
 */
package com.zoho.cliq.chatclient.di;

import com.zoho.cliq.chatclient.chathistory.domain.ChatHistoryRepository;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.QueryThreadChatsUseCase;
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource;
import com.zoho.cliq.chatclient.data.ChatsHistoryLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatHistoryViewModelModule_ProvidesChatHistoryRepositoryFactory implements Factory<ChatHistoryRepository> {
  private final ChatHistoryViewModelModule module;

  // Providers are held instead of instances, so each dependency is resolved only when get() runs
  // and keeps whatever scope its own binding has.
  private final Provider<ChatsHistoryLocalDataSource> chatsHistoryLocalDataSourceProvider;

  private final Provider<ContactLocalDataSource> contactsLocalDataSourceProvider;

  private final Provider<QueryThreadChatsUseCase> queryThreadChatsUseCaseProvider;

  public ChatHistoryViewModelModule_ProvidesChatHistoryRepositoryFactory(
      ChatHistoryViewModelModule module,
      Provider<ChatsHistoryLocalDataSource> chatsHistoryLocalDataSourceProvider,
      Provider<ContactLocalDataSource> contactsLocalDataSourceProvider,
      Provider<QueryThreadChatsUseCase> queryThreadChatsUseCaseProvider) {
    this.module = module;
    this.chatsHistoryLocalDataSourceProvider = chatsHistoryLocalDataSourceProvider;
    this.contactsLocalDataSourceProvider = contactsLocalDataSourceProvider;
    this.queryThreadChatsUseCaseProvider = queryThreadChatsUseCaseProvider;
  }

  @Override
  public ChatHistoryRepository get() {
    // Argument order must match the module method's parameters: chat-history data source, then
    // contacts, then the use case.
    return providesChatHistoryRepository(module, chatsHistoryLocalDataSourceProvider.get(), contactsLocalDataSourceProvider.get(), queryThreadChatsUseCaseProvider.get());
  }

  // Static entry point that wraps the module and the three Providers without resolving any of them
  // yet.
  public static ChatHistoryViewModelModule_ProvidesChatHistoryRepositoryFactory create(
      ChatHistoryViewModelModule module,
      Provider<ChatsHistoryLocalDataSource> chatsHistoryLocalDataSourceProvider,
      Provider<ContactLocalDataSource> contactsLocalDataSourceProvider,
      Provider<QueryThreadChatsUseCase> queryThreadChatsUseCaseProvider) {
    return new ChatHistoryViewModelModule_ProvidesChatHistoryRepositoryFactory(module, chatsHistoryLocalDataSourceProvider, contactsLocalDataSourceProvider, queryThreadChatsUseCaseProvider);
  }

  // Usable without a factory instance when the caller already holds resolved dependencies.
  public static ChatHistoryRepository providesChatHistoryRepository(
      ChatHistoryViewModelModule instance,
      ChatsHistoryLocalDataSource chatsHistoryLocalDataSource,
      ContactLocalDataSource contactsLocalDataSource,
      QueryThreadChatsUseCase queryThreadChatsUseCase) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesChatHistoryRepository(chatsHistoryLocalDataSource, contactsLocalDataSource, queryThreadChatsUseCase));
  }
}
