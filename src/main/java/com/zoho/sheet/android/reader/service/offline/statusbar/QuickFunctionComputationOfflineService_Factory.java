/*
 * Creates QuickFunctionComputationOfflineService objects for Dagger. get() builds one through
 * newInstance(), then sets its evaluator field with a FunctionEvaluator taken from the held
 * provider, using the static injectEvaluator of
 * QuickFunctionComputationOfflineService_MembersInjector. No instance is cached here, so every
 * get() returns a new service.
 */
package com.zoho.sheet.android.reader.service.offline.statusbar;

import com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuickFunctionComputationOfflineService_Factory implements Factory<QuickFunctionComputationOfflineService> {
  private final Provider<FunctionEvaluator> evaluatorProvider;

  public QuickFunctionComputationOfflineService_Factory(
      Provider<FunctionEvaluator> evaluatorProvider) {
    this.evaluatorProvider = evaluatorProvider;
  }

  @Override
  public QuickFunctionComputationOfflineService get() {
    QuickFunctionComputationOfflineService instance = newInstance();
    QuickFunctionComputationOfflineService_MembersInjector.injectEvaluator(instance, evaluatorProvider.get());
    return instance;
  }

  public static QuickFunctionComputationOfflineService_Factory create(
      Provider<FunctionEvaluator> evaluatorProvider) {
    return new QuickFunctionComputationOfflineService_Factory(evaluatorProvider);
  }

  /**
   * Returns a service whose evaluator has not been injected; get() is the path that also sets it.
   */
  public static QuickFunctionComputationOfflineService newInstance() {
    return new QuickFunctionComputationOfflineService();
  }
}
