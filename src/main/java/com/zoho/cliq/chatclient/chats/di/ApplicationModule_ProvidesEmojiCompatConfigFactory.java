/*
 * Builds an EmojiCompat configuration for Dagger from the application Context and a list of
 * Unicode code points, both drawn from providers on each get. The work is delegated to
 * ApplicationModule. Unlike most providers in this package, the result is marked Nullable and is
 * not checked for null.
 */
package com.zoho.cliq.chatclient.chats.di;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * The annotation values record the binding's singleton scope and the application-context qualifier
 * on the Context input.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvidesEmojiCompatConfigFactory implements Factory<EmojiCompat.Config> {
  private final Provider<Context> appContextProvider;

  private final Provider<List<Integer>> unicodeExclusionListProvider;

  public ApplicationModule_ProvidesEmojiCompatConfigFactory(Provider<Context> appContextProvider,
      Provider<List<Integer>> unicodeExclusionListProvider) {
    this.appContextProvider = appContextProvider;
    this.unicodeExclusionListProvider = unicodeExclusionListProvider;
  }

  @Override
  @Nullable
  public EmojiCompat.Config get() {
    // Both providers are queried on every call, Context first, then the exclusion list, before the
    // module method runs.
    return providesEmojiCompatConfig(appContextProvider.get(), unicodeExclusionListProvider.get());
  }

  public static ApplicationModule_ProvidesEmojiCompatConfigFactory create(
      Provider<Context> appContextProvider, Provider<List<Integer>> unicodeExclusionListProvider) {
    return new ApplicationModule_ProvidesEmojiCompatConfigFactory(appContextProvider, unicodeExclusionListProvider);
  }

  @Nullable
  public static EmojiCompat.Config providesEmojiCompatConfig(Context appContext,
      List<Integer> unicodeExclusionList) {
    // The module's return value is passed straight through without a null check, so a null config
    // reaches the caller unchanged.
    return ApplicationModule.INSTANCE.providesEmojiCompatConfig(appContext, unicodeExclusionList);
  }
}
