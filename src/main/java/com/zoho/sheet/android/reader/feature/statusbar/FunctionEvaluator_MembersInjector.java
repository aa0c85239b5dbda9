/*
 * Fills the injectable fields of a FunctionEvaluator from five Dagger providers: a workbook and
 * four status bar use cases. A component gets an injector through create, then calls injectMembers
 * on an evaluator that already exists. Each static inject method writes one field, so these values
 * are set after construction, not passed to the constructor.
 */
package com.zoho.sheet.android.reader.feature.statusbar;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.AllowFunctionValidationUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ArithmeticFunctionsUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DateTimeFormatConversionUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionResultConversionUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FunctionEvaluator_MembersInjector implements MembersInjector<FunctionEvaluator> {
  // Each provider is kept, not its value, so nothing is fetched until injectMembers runs.
  private final Provider<Workbook> workbookProvider;

  private final Provider<FunctionResultConversionUseCase> formatFunctionResultUseCaseProvider;

  private final Provider<DateTimeFormatConversionUseCase> dateTimeFormatConversionUseCaseProvider;

  private final Provider<AllowFunctionValidationUseCase> functionCallUseCaseProvider;

  private final Provider<ArithmeticFunctionsUseCase> arithmeticFunctionsProvider;

  public FunctionEvaluator_MembersInjector(Provider<Workbook> workbookProvider,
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

  // Static entry point for a component. It only wraps the five providers and does no lookup, so a
  // null provider shows up later as a NullPointerException in injectMembers.
  public static MembersInjector<FunctionEvaluator> create(
      Provider<Workbook> workbookProvider,
      Provider<FunctionResultConversionUseCase> formatFunctionResultUseCaseProvider,
      Provider<DateTimeFormatConversionUseCase> dateTimeFormatConversionUseCaseProvider,
      Provider<AllowFunctionValidationUseCase> functionCallUseCaseProvider,
      Provider<ArithmeticFunctionsUseCase> arithmeticFunctionsProvider) {
    return new FunctionEvaluator_MembersInjector(workbookProvider, formatFunctionResultUseCaseProvider, dateTimeFormatConversionUseCaseProvider, functionCallUseCaseProvider, arithmeticFunctionsProvider);
  }

  // Calls get on every provider on each call, in field order: workbook, result conversion,
  // date-time conversion, function validation, arithmetic. Whether two injections share an object
  // depends on how each provider is bound. Injecting the same evaluator twice overwrites all five
  // fields.
  @Override
  public void injectMembers(FunctionEvaluator instance) {
    injectWorkbook(instance, workbookProvider.get());
    injectFormatFunctionResultUseCase(instance, formatFunctionResultUseCaseProvider.get());
    injectDateTimeFormatConversionUseCase(instance, dateTimeFormatConversionUseCaseProvider.get());
    injectFunctionCallUseCase(instance, functionCallUseCaseProvider.get());
    injectArithmeticFunctions(instance, arithmeticFunctionsProvider.get());
  }

  // The annotation names the target field. The plain assignment compiles only because the field
  // can be reached from this class in the same package, so making the field private would break
  // injection.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator.workbook")
  public static void injectWorkbook(FunctionEvaluator instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  // Stores the result in the field named formatFunctionResultUseCase, which differs from the
  // FunctionResultConversionUseCase type it holds.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator.formatFunctionResultUseCase")
  public static void injectFormatFunctionResultUseCase(FunctionEvaluator instance,
      FunctionResultConversionUseCase formatFunctionResultUseCase) {
    instance.formatFunctionResultUseCase = formatFunctionResultUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator.dateTimeFormatConversionUseCase")
  public static void injectDateTimeFormatConversionUseCase(FunctionEvaluator instance,
      DateTimeFormatConversionUseCase dateTimeFormatConversionUseCase) {
    instance.dateTimeFormatConversionUseCase = dateTimeFormatConversionUseCase;
  }

  // The field functionCallUseCase holds an AllowFunctionValidationUseCase. If either the field or
  // the type is renamed, the annotation string must be changed to match.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator.functionCallUseCase")
  public static void injectFunctionCallUseCase(FunctionEvaluator instance,
      AllowFunctionValidationUseCase functionCallUseCase) {
    instance.functionCallUseCase = functionCallUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator.arithmeticFunctions")
  public static void injectArithmeticFunctions(FunctionEvaluator instance,
      ArithmeticFunctionsUseCase arithmeticFunctions) {
    instance.arithmeticFunctions = arithmeticFunctions;
  }
}
