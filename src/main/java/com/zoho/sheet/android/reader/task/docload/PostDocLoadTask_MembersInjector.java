/*
 * Sets the postDocLoadWebService field of a PostDocLoadTask that already exists. The instance
 * method injectMembers fetches a value from its provider and delegates to the static setter, which
 * the factory also calls right after construction.
 */
package com.zoho.sheet.android.reader.task.docload;

import com.zoho.sheet.android.reader.service.web.docload.PostDocLoadWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PostDocLoadTask_MembersInjector implements MembersInjector<PostDocLoadTask> {
  private final Provider<PostDocLoadWebService> postDocLoadWebServiceProvider;

  public PostDocLoadTask_MembersInjector(
      Provider<PostDocLoadWebService> postDocLoadWebServiceProvider) {
    this.postDocLoadWebServiceProvider = postDocLoadWebServiceProvider;
  }

  public static MembersInjector<PostDocLoadTask> create(
      Provider<PostDocLoadWebService> postDocLoadWebServiceProvider) {
    return new PostDocLoadTask_MembersInjector(postDocLoadWebServiceProvider);
  }

  @Override
  public void injectMembers(PostDocLoadTask instance) {
    injectPostDocLoadWebService(instance, postDocLoadWebServiceProvider.get());
  }

  /**
   * A plain field write with no checks: passing null stores null, and a second call overwrites the
   * first value. The annotation string records which field is written.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.docload.PostDocLoadTask.postDocLoadWebService")
  public static void injectPostDocLoadWebService(PostDocLoadTask instance,
      PostDocLoadWebService postDocLoadWebService) {
    instance.postDocLoadWebService = postDocLoadWebService;
  }
}
