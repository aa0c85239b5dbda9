/*
 * Builds a FunctionEvaluator for Dagger by calling its no-argument constructor and then writing
 * five dependencies onto it: the Workbook and four use cases. The writes go through static methods
 * of FunctionEvaluator_MembersInjector. Unlike the view model factory, no method is called after
 * those writes, so the evaluator is complete once the fifth field is set.
 */
package com.zoho.sheet.android.reader.feature.statusbar;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.AllowFunctionValidationUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ArithmeticFunctionsUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DateTimeFormatConversionUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionResultConversionUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded for this binding, and get() itself builds a new evaluator on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FunctionEvaluator_Factory implements Factory<FunctionEvaluator> {
  private final Provider<Workbook> workbookProvider;

  // Field names here differ from the types they carry: this field holds
  // FunctionResultConversionUseCase, and functionCallUseCaseProvider holds
  // AllowFunctionValidationUseCase. Each is passed to the setter whose name matches the field, not
  // the type.
  private final Provider<FunctionResultConversionUseCase> formatFunctionResultUseCaseProvider;

  private final Provider<DateTimeFormatConversionUseCase> dateTimeFormatConversionUseCaseProvider;

  private final Provider<AllowFunctionValidationUseCase> functionCallUseCaseProvider;

  private final Provider<ArithmeticFunctionsUseCase> arithmeticFunctionsProvider;

  public FunctionEvaluator_Factory(Provider<Workbook> workbookProvider,
      Provider<FunctionResultConversionUseCase> formatFunctionResultUseCaseProvider,
      Provider<DateTimeFormatConversionUseCase> dateTimeFormatConversionUseCaseProvider,
      Provider<AllowFunctionValidationUseCase> functionCallUseCaseProvider,
      Provider<ArithmeticFunctionsUseCase> arithmeticFunctionsProvider) {
    this.workbookProvider = workbookProvider;
    this.formatFunctionResultUseCaseProvider = formatFunctionResultUseCaseProvider;
    this.dateTimeFormatConversionUseCaseProvider = dateTimeFormatConversionUseCaseProvider;
    this.functionCallUseCaseProvider = functionCallUseCaseProvider;
    this.arithmeticFunctionsProvider = arithmeticFunctionsProvider;
  }

  // Each provider is asked once per call, in the order the fields are declared.
  @Override
  public FunctionEvaluator get() {
    FunctionEvaluator instance = newInstance();
    FunctionEvaluator_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    FunctionEvaluator_MembersInjector.injectFormatFunctionResultUseCase(instance, formatFunctionResultUseCaseProvider.get());
    FunctionEvaluator_MembersInjector.injectDateTimeFormatConversionUseCase(instance, dateTimeFormatConversionUseCaseProvider.get());
    FunctionEvaluator_MembersInjector.injectFunctionCallUseCase(instance, functionCallUseCaseProvider.get());
    FunctionEvaluator_MembersInjector.injectArithmeticFunctions(instance, arithmeticFunctionsProvider.get());
    return instance;
  }

  // Does the same as the constructor, with the five providers in the same order.
  public static FunctionEvaluator_Factory create(Provider<Workbook> workbookProvider,
      Provider<FunctionResultConversionUseCase> formatFunctionResultUseCaseProvider,
      Provider<DateTimeFormatConversionUseCase> dateTimeFormatConversionUseCaseProvider,
      Provider<AllowFunctionValidationUseCase> functionCallUseCaseProvider,
      Provider<ArithmeticFunctionsUseCase> arithmeticFunctionsProvider) {
    return new FunctionEvaluator_Factory(workbookProvider, formatFunctionResultUseCaseProvider, dateTimeFormatConversionUseCaseProvider, functionCallUseCaseProvider, arithmeticFunctionsProvider);
  }

  // Returns an evaluator with none of the five fields injected; it still has to go through member
  // injection to receive them.
  public static FunctionEvaluator newInstance() {
    return new FunctionEvaluator();
  }
}
