/*
 * Builds QuickFunctionComputationTask objects that carry both a web service and an offline
 * service. The factory keeps one provider for each service. Every get constructs a task with the
 * no-argument constructor, fetches one QuickFunctionComputationWebService and one
 * QuickFunctionComputationOfflineService from those providers, and writes them into the task's two
 * fields through QuickFunctionComputationTask_MembersInjector. Nothing is cached here, so each
 * call asks both providers again.
 */
package com.zoho.sheet.android.reader.task.statusbar;

import com.zoho.sheet.android.reader.service.offline.statusbar.QuickFunctionComputationOfflineService;
import com.zoho.sheet.android.reader.service.web.statusbar.QuickFunctionComputationWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuickFunctionComputationTask_Factory implements Factory<QuickFunctionComputationTask> {
  /**
   * Source of the task's quickfunctionComputationWebService field, read once per get.
   */
  private final Provider<QuickFunctionComputationWebService> quickfunctionComputationWebServiceProvider;

  private final Provider<QuickFunctionComputationOfflineService> quickfunctionComputationOfflineServiceProvider;

  public QuickFunctionComputationTask_Factory(
      Provider<QuickFunctionComputationWebService> quickfunctionComputationWebServiceProvider,
      Provider<QuickFunctionComputationOfflineService> quickfunctionComputationOfflineServiceProvider) {
    this.quickfunctionComputationWebServiceProvider = quickfunctionComputationWebServiceProvider;
    this.quickfunctionComputationOfflineServiceProvider = quickfunctionComputationOfflineServiceProvider;
  }

  @Override
  public QuickFunctionComputationTask get() {
    QuickFunctionComputationTask instance = newInstance();
    // The web service is fetched and written before the offline one, and both fields are set
    // before the task is returned.
    QuickFunctionComputationTask_MembersInjector.injectQuickfunctionComputationWebService(instance, quickfunctionComputationWebServiceProvider.get());
    QuickFunctionComputationTask_MembersInjector.injectQuickfunctionComputationOfflineService(instance, quickfunctionComputationOfflineServiceProvider.get());
    return instance;
  }

  /**
   * Takes the providers in the same order as the constructor, web first and offline second.
   * Passing them swapped would not compile, because their type arguments differ.
   */
  public static QuickFunctionComputationTask_Factory create(
      Provider<QuickFunctionComputationWebService> quickfunctionComputationWebServiceProvider,
      Provider<QuickFunctionComputationOfflineService> quickfunctionComputationOfflineServiceProvider) {
    return new QuickFunctionComputationTask_Factory(quickfunctionComputationWebServiceProvider, quickfunctionComputationOfflineServiceProvider);
  }

  public static QuickFunctionComputationTask newInstance() {
    return new QuickFunctionComputationTask();
  }
}
