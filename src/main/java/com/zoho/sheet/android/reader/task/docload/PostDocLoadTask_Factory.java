/*
 * Supplies PostDocLoadTask objects. get() creates a new task through newInstance, then stores one
 * PostDocLoadWebService in it through the member injector's static setter, taking the service from
 * the provider at that moment.
 */
package com.zoho.sheet.android.reader.task.docload;

import com.zoho.sheet.android.reader.service.web.docload.PostDocLoadWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostDocLoadTask_Factory implements Factory<PostDocLoadTask> {
  /**
   * Nothing is requested from this provider until get() runs, and then it is asked once for each
   * task created.
   */
  private final Provider<PostDocLoadWebService> postDocLoadWebServiceProvider;

  public PostDocLoadTask_Factory(
      Provider<PostDocLoadWebService> postDocLoadWebServiceProvider) {
    this.postDocLoadWebServiceProvider = postDocLoadWebServiceProvider;
  }

  @Override
  public PostDocLoadTask get() {
    PostDocLoadTask instance = newInstance();
    PostDocLoadTask_MembersInjector.injectPostDocLoadWebService(instance, postDocLoadWebServiceProvider.get());
    return instance;
  }

  public static PostDocLoadTask_Factory create(
      Provider<PostDocLoadWebService> postDocLoadWebServiceProvider) {
    return new PostDocLoadTask_Factory(postDocLoadWebServiceProvider);
  }

  public static PostDocLoadTask newInstance() {
    return new PostDocLoadTask();
  }
}
