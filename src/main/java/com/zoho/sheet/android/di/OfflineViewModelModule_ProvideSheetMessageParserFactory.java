/*
 * Provides the SheetMessageParserListener binding from OfflineViewModelModule, built from a
 * Context and a task id. get() draws both values from their providers on each call and forwards
 * them to the static provideSheetMessageParser. That method calls the module and rejects a null
 * result. Nothing is cached here, so each get() asks the module again.
 */
package com.zoho.sheet.android.di;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineViewModelModule_ProvideSheetMessageParserFactory implements Factory<SheetMessageParser.SheetMessageParserListener> {
  private final OfflineViewModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Integer> taskIdProvider;

  public OfflineViewModelModule_ProvideSheetMessageParserFactory(OfflineViewModelModule module,
      Provider<Context> contextProvider, Provider<Integer> taskIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.taskIdProvider = taskIdProvider;
  }

  @Override
  public SheetMessageParser.SheetMessageParserListener get() {
    // taskIdProvider yields a boxed Integer that is unboxed when passed as the int parameter. A
    // null from that provider would throw NullPointerException before the module is reached.
    return provideSheetMessageParser(module, contextProvider.get(), taskIdProvider.get());
  }

  public static OfflineViewModelModule_ProvideSheetMessageParserFactory create(
      OfflineViewModelModule module, Provider<Context> contextProvider,
      Provider<Integer> taskIdProvider) {
    return new OfflineViewModelModule_ProvideSheetMessageParserFactory(module, contextProvider, taskIdProvider);
  }

  public static SheetMessageParser.SheetMessageParserListener provideSheetMessageParser(OfflineViewModelModule instance,
      Context context, int taskId) {
    return Preconditions.checkNotNullFromProvides(instance.provideSheetMessageParser(context, taskId));
  }
}
