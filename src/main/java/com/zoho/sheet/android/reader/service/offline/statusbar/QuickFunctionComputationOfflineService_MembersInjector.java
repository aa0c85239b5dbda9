package com.zoho.sheet.android.reader.service.offline.statusbar;

import com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**

 QuickFunctionComputationOfflineService 클래스에 대한 MembersInjector 클래스입니다.
 이 클래스는 Dagger 2 의 의존성 주입 프레임워크를 사용하여 자동으로 생성됩니다.
 FunctionEvaluator를 주입 받습니다.
 */
@QualifierMetadata
@DaggerGenerated
public final class QuickFunctionComputationOfflineService_MembersInjector implements MembersInjector<QuickFunctionComputationOfflineService> {

  // QuickFunctionComputationOfflineService 클래스에 주입할 FunctionEvaluator의 Provider를 정의합니다.
  private final Provider<FunctionEvaluator> evaluatorProvider;


   // QuickFunctionComputationOfflineService 클래스의 MembersInjector를 생성합니다.
   // @param evaluatorProvider QuickFunctionComputationOfflineService 클래스에 주입할 FunctionEvaluator의 Provider입니다.
  public QuickFunctionComputationOfflineService_MembersInjector(
          Provider<FunctionEvaluator> evaluatorProvider) {
    // No provider is called here. FunctionEvaluator is requested only when injectMembers runs.
    this.evaluatorProvider = evaluatorProvider;
  }

   // QuickFunctionComputationOfflineService 클래스의 MembersInjector를 생성합니다.
   // @param evaluatorProvider QuickFunctionComputationOfflineService 클래스에 주입할 FunctionEvaluator의 Provider입니다.
   // @return QuickFunctionComputationOfflineService 클래스의 MembersInjector입니다.

  public static MembersInjector<QuickFunctionComputationOfflineService> create(
          Provider<FunctionEvaluator> evaluatorProvider) {
    return new QuickFunctionComputationOfflineService_MembersInjector(evaluatorProvider);
  }


   // QuickFunctionComputationOfflineService 클래스에 필드를 주입합니다.
   // @param instance 필드를 주입할 QuickFunctionComputationOfflineService 클래스의 인스턴스입니다.
  @Override
  public void injectMembers(QuickFunctionComputationOfflineService instance) {
    // The provider is asked on every call, so injecting the same instance twice replaces its
    // evaluator.
    injectEvaluator(instance, evaluatorProvider.get());
  }

   // QuickFunctionComputationOfflineService 클래스의 evaluator 필드에 의존성 주입을 수행합니다.
   // @param instance evaluator 필드를 주입할 QuickFunctionComputationOfflineService 클래스의 인스턴스입니다.
   // @param evaluator QuickFunctionComputationOfflineService 클래스의 evaluator 필드에 주입할 FunctionEvaluator 객체입니다.

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.offline.statusbar.QuickFunctionComputationOfflineService.evaluator")
  public static void injectEvaluator(QuickFunctionComputationOfflineService instance,
                                     FunctionEvaluator evaluator) {
    // Because this is a direct field assignment, the evaluator field must stay non-private. A null
    // argument is stored as is.
    instance.evaluator = evaluator;
  }
}
