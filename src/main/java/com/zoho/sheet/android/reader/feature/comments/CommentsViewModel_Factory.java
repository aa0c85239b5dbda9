/*
 * Dagger factory for CommentsViewModel, tagged with ViewModelScope. get creates the view model
 * with its no-argument constructor and assigns five dependencies through the static setters of
 * CommentsViewModel_MembersInjector. It calls initTaskObserver last. Every dependency comes in
 * through a field, so the constructor takes nothing.
 */
package com.zoho.sheet.android.reader.feature.comments;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewCountTextUpdateUseCase;
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewTypeValidationUseCase;
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class CommentsViewModel_Factory implements Factory<CommentsViewModel> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider;

  /**
   * Provides the CommentViewCountTextUpdateUseCase that is stored in the view model's
   * likeViewvalidationUseCase field.
   */
  private final Provider<CommentViewCountTextUpdateUseCase> likeViewvalidationUseCaseProvider;

  private final Provider<CommentViewTypeValidationUseCase> commentViewTypeUseCaseProvider;

  public CommentsViewModel_Factory(Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider,
      Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider,
      Provider<CommentViewCountTextUpdateUseCase> likeViewvalidationUseCaseProvider,
      Provider<CommentViewTypeValidationUseCase> commentViewTypeUseCaseProvider) {
    this.workbookProvider = workbookProvider;
    this.contextProvider = contextProvider;
    this.fetchPhotoUsingZUIDTaskProvider = fetchPhotoUsingZUIDTaskProvider;
    this.likeViewvalidationUseCaseProvider = likeViewvalidationUseCaseProvider;
    this.commentViewTypeUseCaseProvider = commentViewTypeUseCaseProvider;
  }

  @Override
  public CommentsViewModel get() {
    // The view model is built empty first. This factory assigns none of the five injected fields
    // until the lines below run.
    CommentsViewModel instance = newInstance();
    CommentsViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    CommentsViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    CommentsViewModel_MembersInjector.injectFetchPhotoUsingZUIDTask(instance, fetchPhotoUsingZUIDTaskProvider.get());
    CommentsViewModel_MembersInjector.injectLikeViewvalidationUseCase(instance, likeViewvalidationUseCaseProvider.get());
    CommentsViewModel_MembersInjector.injectCommentViewTypeUseCase(instance, commentViewTypeUseCaseProvider.get());
    // initTaskObserver runs after all five fields are set, so fetchPhotoUsingZUIDTask and the
    // others are already in place when it runs. Calling it earlier would run it before any of them
    // is assigned.
    CommentsViewModel_MembersInjector.injectInitTaskObserver(instance);
    return instance;
  }

  /**
   * Wraps the five providers in a new factory without calling any of them.
   */
  public static CommentsViewModel_Factory create(Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider,
      Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider,
      Provider<CommentViewCountTextUpdateUseCase> likeViewvalidationUseCaseProvider,
      Provider<CommentViewTypeValidationUseCase> commentViewTypeUseCaseProvider) {
    return new CommentsViewModel_Factory(workbookProvider, contextProvider, fetchPhotoUsingZUIDTaskProvider, likeViewvalidationUseCaseProvider, commentViewTypeUseCaseProvider);
  }

  /**
   * Returns a view model with no injection at all. Callers that use it directly must run
   * CommentsViewModel_MembersInjector themselves to get the fields and the initTaskObserver call.
   */
  public static CommentsViewModel newInstance() {
    return new CommentsViewModel();
  }
}
