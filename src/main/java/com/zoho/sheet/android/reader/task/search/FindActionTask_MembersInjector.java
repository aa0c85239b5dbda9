/*
 * Fills the webService field of an already constructed FindActionTask. injectMembers takes a
 * service from the provider kept since construction, while the static injectWebService performs
 * the same write with a value the caller passes in. FindActionTask_Factory.get uses that static
 * path.
 */
package com.zoho.sheet.android.reader.task.search;

import com.zoho.sheet.android.reader.service.web.search.FindWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FindActionTask_MembersInjector implements MembersInjector<FindActionTask> {
  private final Provider<FindWebService> webServiceProvider;

  public FindActionTask_MembersInjector(Provider<FindWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  public static MembersInjector<FindActionTask> create(Provider<FindWebService> webServiceProvider) {
    return new FindActionTask_MembersInjector(webServiceProvider);
  }

  @Override
  public void injectMembers(FindActionTask instance) {
    injectWebService(instance, webServiceProvider.get());
  }

  /**
   * The body assigns the field directly, so webService must be reachable from this package, and
   * any earlier value is overwritten without a check.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.search.FindActionTask.webService")
  public static void injectWebService(FindActionTask instance, FindWebService webService) {
    instance.webService = webService;
  }
}
