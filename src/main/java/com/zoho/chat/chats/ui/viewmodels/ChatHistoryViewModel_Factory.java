/*
 * Builds ChatHistoryViewModel instances for Dagger/Hilt by holding one Provider per constructor
 * dependency and resolving them all on each get(). create() is the static entry a Dagger component
 * uses to wrap its providers. newInstance() is the single place that calls the view model
 * constructor, so get() and any direct caller share one argument order. The factory caches
 * nothing: every get() asks each provider again. Whether two view models share a use case
 * therefore depends only on how each provider is scoped.
 */
package com.zoho.chat.chats.ui.viewmodels;

import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.FindChatsByUserIdUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.FindChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetChatHistoryWithRawQueryUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetDraftedChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetFailedMessageChIdsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetLatestChatsOfAUserUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetLatestChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetMutedChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetOldestChatsOfAUserUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetOldestChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetThreadChatsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata annotations carry no scope and no qualifier, recording that this binding is
 * unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatHistoryViewModel_Factory implements Factory<ChatHistoryViewModel> {
  /**
   * Providers are stored rather than their values, so each dependency is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<GetLatestChatsUseCase> getLatestChatsUseCaseProvider;

  private final Provider<GetMutedChatsUseCase> getMutedChatsUseCaseProvider;

  private final Provider<GetDraftedChatsUseCase> getDraftedChatsUseCaseProvider;

  private final Provider<GetThreadChatsUseCase> getThreadChatsUseCaseProvider;

  private final Provider<GetOldestChatsUseCase> getOldestChatsUseCaseProvider;

  private final Provider<FindChatsUseCase> findChatsUseCaseProvider;

  private final Provider<FindChatsByUserIdUseCase> findChatsByUserIdUseCaseProvider;

  /**
   * Field names here do not always mirror their types, so match fields to parameters by type when
   * editing.
   */
  private final Provider<GetLatestChatsOfAUserUseCase> getLatestChatOfAUserProvider;

  private final Provider<GetOldestChatsOfAUserUseCase> getOldestChatOfAUserProvider;

  private final Provider<GetChatHistoryWithRawQueryUseCase> getChatHistoryUseCaseProvider;

  private final Provider<GetFailedMessageChIdsUseCase> getFailedMsgUseCaseProvider;

  /**
   * The local data source is the one dependency that is not a use case, and it is always passed
   * last to the view model.
   */
  private final Provider<ChatHistoryLocalDataSource> localDataSourceProvider;

  /**
   * Stores the twelve providers without calling any of them. create() forwards to this constructor
   * in the same order, so both must change together.
   */
  public ChatHistoryViewModel_Factory(
      Provider<GetLatestChatsUseCase> getLatestChatsUseCaseProvider,
      Provider<GetMutedChatsUseCase> getMutedChatsUseCaseProvider,
      Provider<GetDraftedChatsUseCase> getDraftedChatsUseCaseProvider,
      Provider<GetThreadChatsUseCase> getThreadChatsUseCaseProvider,
      Provider<GetOldestChatsUseCase> getOldestChatsUseCaseProvider,
      Provider<FindChatsUseCase> findChatsUseCaseProvider,
      Provider<FindChatsByUserIdUseCase> findChatsByUserIdUseCaseProvider,
      Provider<GetLatestChatsOfAUserUseCase> getLatestChatOfAUserProvider,
      Provider<GetOldestChatsOfAUserUseCase> getOldestChatOfAUserProvider,
      Provider<GetChatHistoryWithRawQueryUseCase> getChatHistoryUseCaseProvider,
      Provider<GetFailedMessageChIdsUseCase> getFailedMsgUseCaseProvider,
      Provider<ChatHistoryLocalDataSource> localDataSourceProvider) {
    this.getLatestChatsUseCaseProvider = getLatestChatsUseCaseProvider;
    this.getMutedChatsUseCaseProvider = getMutedChatsUseCaseProvider;
    this.getDraftedChatsUseCaseProvider = getDraftedChatsUseCaseProvider;
    this.getThreadChatsUseCaseProvider = getThreadChatsUseCaseProvider;
    this.getOldestChatsUseCaseProvider = getOldestChatsUseCaseProvider;
    this.findChatsUseCaseProvider = findChatsUseCaseProvider;
    this.findChatsByUserIdUseCaseProvider = findChatsByUserIdUseCaseProvider;
    this.getLatestChatOfAUserProvider = getLatestChatOfAUserProvider;
    this.getOldestChatOfAUserProvider = getOldestChatOfAUserProvider;
    this.getChatHistoryUseCaseProvider = getChatHistoryUseCaseProvider;
    this.getFailedMsgUseCaseProvider = getFailedMsgUseCaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Calls each provider's get() once, in declared order, and hands the results to newInstance(). A
   * provider that throws aborts creation before the view model exists, and providers later in the
   * list are then not asked at all.
   */
  @Override
  public ChatHistoryViewModel get() {
    return newInstance(getLatestChatsUseCaseProvider.get(), getMutedChatsUseCaseProvider.get(), getDraftedChatsUseCaseProvider.get(), getThreadChatsUseCaseProvider.get(), getOldestChatsUseCaseProvider.get(), findChatsUseCaseProvider.get(), findChatsByUserIdUseCaseProvider.get(), getLatestChatOfAUserProvider.get(), getOldestChatOfAUserProvider.get(), getChatHistoryUseCaseProvider.get(), getFailedMsgUseCaseProvider.get(), localDataSourceProvider.get());
  }

  /**
   * Only forwards to the constructor. Adding a dependency means updating the field list, the
   * constructor, this method, get() and newInstance() together.
   */
  public static ChatHistoryViewModel_Factory create(
      Provider<GetLatestChatsUseCase> getLatestChatsUseCaseProvider,
      Provider<GetMutedChatsUseCase> getMutedChatsUseCaseProvider,
      Provider<GetDraftedChatsUseCase> getDraftedChatsUseCaseProvider,
      Provider<GetThreadChatsUseCase> getThreadChatsUseCaseProvider,
      Provider<GetOldestChatsUseCase> getOldestChatsUseCaseProvider,
      Provider<FindChatsUseCase> findChatsUseCaseProvider,
      Provider<FindChatsByUserIdUseCase> findChatsByUserIdUseCaseProvider,
      Provider<GetLatestChatsOfAUserUseCase> getLatestChatOfAUserProvider,
      Provider<GetOldestChatsOfAUserUseCase> getOldestChatOfAUserProvider,
      Provider<GetChatHistoryWithRawQueryUseCase> getChatHistoryUseCaseProvider,
      Provider<GetFailedMessageChIdsUseCase> getFailedMsgUseCaseProvider,
      Provider<ChatHistoryLocalDataSource> localDataSourceProvider) {
    return new ChatHistoryViewModel_Factory(getLatestChatsUseCaseProvider, getMutedChatsUseCaseProvider, getDraftedChatsUseCaseProvider, getThreadChatsUseCaseProvider, getOldestChatsUseCaseProvider, findChatsUseCaseProvider, findChatsByUserIdUseCaseProvider, getLatestChatOfAUserProvider, getOldestChatOfAUserProvider, getChatHistoryUseCaseProvider, getFailedMsgUseCaseProvider, localDataSourceProvider);
  }

  /**
   * Builds the view model from already resolved dependencies and can be called directly to skip
   * providers. Every parameter has a distinct type, so misordering arguments here or in get()
   * fails to compile rather than wiring the wrong use case.
   */
  public static ChatHistoryViewModel newInstance(GetLatestChatsUseCase getLatestChatsUseCase,
      GetMutedChatsUseCase getMutedChatsUseCase,
      GetDraftedChatsUseCase getDraftedChatsUseCase,
      GetThreadChatsUseCase getThreadChatsUseCase,
      GetOldestChatsUseCase getOldestChatsUseCase, FindChatsUseCase findChatsUseCase,
      FindChatsByUserIdUseCase findChatsByUserIdUseCase,
      GetLatestChatsOfAUserUseCase getLatestChatOfAUser,
      GetOldestChatsOfAUserUseCase getOldestChatOfAUser,
      GetChatHistoryWithRawQueryUseCase getChatHistoryUseCase,
      GetFailedMessageChIdsUseCase getFailedMsgUseCase,
      ChatHistoryLocalDataSource localDataSource) {
    return new ChatHistoryViewModel(getLatestChatsUseCase, getMutedChatsUseCase, getDraftedChatsUseCase, getThreadChatsUseCase, getOldestChatsUseCase, findChatsUseCase, findChatsByUserIdUseCase, getLatestChatOfAUser, getOldestChatOfAUser, getChatHistoryUseCase, getFailedMsgUseCase, localDataSource);
  }
}
