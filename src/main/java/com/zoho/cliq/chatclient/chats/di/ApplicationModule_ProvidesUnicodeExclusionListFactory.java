/*
 * Supplies the Unicode exclusion list from ApplicationModule as a Dagger factory with no inputs.
 * One shared factory object, held lazily, serves every caller, and a null list from the module is
 * rejected.
 */
package com.zoho.cliq.chatclient.chats.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesUnicodeExclusionListFactory implements Factory<List<Integer>> {
  @Override
  public List<Integer> get() {
    return providesUnicodeExclusionList();
  }

  public static ApplicationModule_ProvidesUnicodeExclusionListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The list object is whatever the module returns; only its non-nullness is enforced here.
   */
  public static List<Integer> providesUnicodeExclusionList() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesUnicodeExclusionList());
  }

  /**
   * The factory carries no fields, so a single lazily created instance is reused by every create
   * call.
   */
  public static final class InstanceHolder {
    private static final ApplicationModule_ProvidesUnicodeExclusionListFactory INSTANCE = new ApplicationModule_ProvidesUnicodeExclusionListFactory();

    private InstanceHolder() {}
  }
}
