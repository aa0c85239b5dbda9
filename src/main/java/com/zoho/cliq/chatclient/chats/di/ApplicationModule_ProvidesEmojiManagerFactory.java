/*
 * Produces the EmojiManager binding for Dagger by taking a Context from its provider and passing
 * it to ApplicationModule. The module's result is checked so that a null manager fails at once.
 */
package com.zoho.cliq.chatclient.chats.di;

import android.content.Context;

import com.zoho.emoji.EmojiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvidesEmojiManagerFactory implements Factory<EmojiManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesEmojiManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EmojiManager get() {
    return providesEmojiManager(contextProvider.get());
  }

  public static ApplicationModule_ProvidesEmojiManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesEmojiManagerFactory(contextProvider);
  }

  public static EmojiManager providesEmojiManager(Context context) {
    // A null return from the module makes checkNotNullFromProvides throw here instead of handing
    // null to the injection site.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesEmojiManager(context));
  }
}
