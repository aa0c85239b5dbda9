/*
 * Supplies the @Named SheetMessageParserListener for the view-model scope by passing a Context and
 * a task id to ReaderViewModelModule.provideSheetMessageParser. Each get() resolves both inputs
 * again and caches nothing itself. The static method lets callers that already hold the values
 * skip the providers.
 */
package com.zoho.sheet.android.di.reader;

import android.content.Context;

import com.zoho.sheet.android.data.parser.SheetMessageParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ReaderViewModelModule_ProvideSheetMessageParserFactory implements Factory<SheetMessageParser.SheetMessageParserListener> {
  private final ReaderViewModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Integer> taskIdProvider;

  public ReaderViewModelModule_ProvideSheetMessageParserFactory(ReaderViewModelModule module,
      Provider<Context> contextProvider, Provider<Integer> taskIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.taskIdProvider = taskIdProvider;
  }

  @Override
  public SheetMessageParser.SheetMessageParserListener get() {
    // taskIdProvider yields an Integer that is unboxed into the int parameter, so a null task id
    // throws NullPointerException before the module is called.
    return provideSheetMessageParser(module, contextProvider.get(), taskIdProvider.get());
  }

  public static ReaderViewModelModule_ProvideSheetMessageParserFactory create(
      ReaderViewModelModule module, Provider<Context> contextProvider,
      Provider<Integer> taskIdProvider) {
    return new ReaderViewModelModule_ProvideSheetMessageParserFactory(module, contextProvider, taskIdProvider);
  }

  /**
   * A null listener from the module also throws NullPointerException here.
   */
  public static SheetMessageParser.SheetMessageParserListener provideSheetMessageParser(ReaderViewModelModule instance,
      Context context, int taskId) {
    return Preconditions.checkNotNullFromProvides(instance.provideSheetMessageParser(context, taskId));
  }
}
