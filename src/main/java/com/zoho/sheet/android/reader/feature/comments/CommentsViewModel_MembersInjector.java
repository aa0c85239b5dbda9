/*
 * Dagger members injector for an existing CommentsViewModel. injectMembers takes one object from
 * each of five providers, assigns it to the matching field through a static setter, and then calls
 * initTaskObserver. CommentsViewModel_Factory calls the same static setters in the same order, so
 * a view model from either path is wired the same way.
 */
package com.zoho.sheet.android.reader.feature.comments;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewCountTextUpdateUseCase;
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewTypeValidationUseCase;
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CommentsViewModel_MembersInjector implements MembersInjector<CommentsViewModel> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches all five
   * dependencies again.
   */
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider;

  private final Provider<CommentViewCountTextUpdateUseCase> likeViewvalidationUseCaseProvider;

  private final Provider<CommentViewTypeValidationUseCase> commentViewTypeUseCaseProvider;

  public CommentsViewModel_MembersInjector(Provider<Workbook> workbookProvider,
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

  /**
   * Returns the injector as the MembersInjector interface. Building it fetches nothing from the
   * providers.
   */
  public static MembersInjector<CommentsViewModel> create(Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider,
      Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider,
      Provider<CommentViewCountTextUpdateUseCase> likeViewvalidationUseCaseProvider,
      Provider<CommentViewTypeValidationUseCase> commentViewTypeUseCaseProvider) {
    return new CommentsViewModel_MembersInjector(workbookProvider, contextProvider, fetchPhotoUsingZUIDTaskProvider, likeViewvalidationUseCaseProvider, commentViewTypeUseCaseProvider);
  }

  @Override
  public void injectMembers(CommentsViewModel instance) {
    // Each line calls one provider and assigns the result. If a provider throws, the fields before
    // it stay set and initTaskObserver never runs.
    injectWorkbook(instance, workbookProvider.get());
    injectContext(instance, contextProvider.get());
    injectFetchPhotoUsingZUIDTask(instance, fetchPhotoUsingZUIDTaskProvider.get());
    injectLikeViewvalidationUseCase(instance, likeViewvalidationUseCaseProvider.get());
    injectCommentViewTypeUseCase(instance, commentViewTypeUseCaseProvider.get());
    // This is the last step, after workbook, context and the three task and use-case fields are
    // assigned. Calling this injector again on the same view model runs initTaskObserver again as
    // well.
    injectInitTaskObserver(instance);
  }

  /**
   * The InjectedFieldSignature string gives the full name of the target field and must match the
   * field assigned below.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsViewModel.workbook")
  public static void injectWorkbook(CommentsViewModel instance, Workbook workbook) {
    // The field is assigned directly, so workbook and the other injected fields of
    // CommentsViewModel cannot be private.
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsViewModel.context")
  public static void injectContext(CommentsViewModel instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsViewModel.fetchPhotoUsingZUIDTask")
  public static void injectFetchPhotoUsingZUIDTask(CommentsViewModel instance,
      FetchPhotoUsingZUIDTask fetchPhotoUsingZUIDTask) {
    instance.fetchPhotoUsingZUIDTask = fetchPhotoUsingZUIDTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsViewModel.likeViewvalidationUseCase")
  public static void injectLikeViewvalidationUseCase(CommentsViewModel instance,
      CommentViewCountTextUpdateUseCase likeViewvalidationUseCase) {
    instance.likeViewvalidationUseCase = likeViewvalidationUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsViewModel.commentViewTypeUseCase")
  public static void injectCommentViewTypeUseCase(CommentsViewModel instance,
      CommentViewTypeValidationUseCase commentViewTypeUseCase) {
    instance.commentViewTypeUseCase = commentViewTypeUseCase;
  }

  /**
   * Needs no provider because initTaskObserver takes no argument. It acts only on the instance
   * whose fields were filled before it.
   */
  public static void injectInitTaskObserver(CommentsViewModel instance) {
    instance.initTaskObserver();
  }
}
