/*
 * Writes the two service fields of an existing QuickFunctionComputationTask,
 * quickfunctionComputationWebService and quickfunctionComputationOfflineService. injectMembers
 * takes one value from each stored provider, web first and offline second, and hands each to its
 * static setter. QuickFunctionComputationTask_Factory calls the same setters directly on the tasks
 * it builds. Neither setter checks its argument, so a provider that returns null leaves the
 * matching field null.
 */
package com.zoho.sheet.android.reader.task.statusbar;

import com.zoho.sheet.android.reader.service.offline.statusbar.QuickFunctionComputationOfflineService;
import com.zoho.sheet.android.reader.service.web.statusbar.QuickFunctionComputationWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class QuickFunctionComputationTask_MembersInjector implements MembersInjector<QuickFunctionComputationTask> {
  private final Provider<QuickFunctionComputationWebService> quickfunctionComputationWebServiceProvider;

  private final Provider<QuickFunctionComputationOfflineService> quickfunctionComputationOfflineServiceProvider;

  public QuickFunctionComputationTask_MembersInjector(
      Provider<QuickFunctionComputationWebService> quickfunctionComputationWebServiceProvider,
      Provider<QuickFunctionComputationOfflineService> quickfunctionComputationOfflineServiceProvider) {
    this.quickfunctionComputationWebServiceProvider = quickfunctionComputationWebServiceProvider;
    this.quickfunctionComputationOfflineServiceProvider = quickfunctionComputationOfflineServiceProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, holding the two providers given
   * here.
   */
  public static MembersInjector<QuickFunctionComputationTask> create(
      Provider<QuickFunctionComputationWebService> quickfunctionComputationWebServiceProvider,
      Provider<QuickFunctionComputationOfflineService> quickfunctionComputationOfflineServiceProvider) {
    return new QuickFunctionComputationTask_MembersInjector(quickfunctionComputationWebServiceProvider, quickfunctionComputationOfflineServiceProvider);
  }

  @Override
  public void injectMembers(QuickFunctionComputationTask instance) {
    injectQuickfunctionComputationWebService(instance, quickfunctionComputationWebServiceProvider.get());
    injectQuickfunctionComputationOfflineService(instance, quickfunctionComputationOfflineServiceProvider.get());
  }

  /**
   * The annotation names the target field in full. The body assigns that field directly, so it has
   * to be reachable from this package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask.quickfunctionComputationWebService")
  public static void injectQuickfunctionComputationWebService(QuickFunctionComputationTask instance,
      QuickFunctionComputationWebService quickfunctionComputationWebService) {
    instance.quickfunctionComputationWebService = quickfunctionComputationWebService;
  }

  /**
   * Performs the same direct write for the offline field and leaves the web service field
   * untouched.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask.quickfunctionComputationOfflineService")
  public static void injectQuickfunctionComputationOfflineService(
      QuickFunctionComputationTask instance,
      QuickFunctionComputationOfflineService quickfunctionComputationOfflineService) {
    instance.quickfunctionComputationOfflineService = quickfunctionComputationOfflineService;
  }
}
