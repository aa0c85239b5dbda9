/*
 * Gives a ReaderViewModelContainer its resourceId field for Dagger, taking the StringBuffer bound
 * under the name rid from the stored provider each time injectMembers runs.
 */
package com.zoho.sheet.android.reader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ReaderViewModelContainer_MembersInjector implements MembersInjector<ReaderViewModelContainer> {
  private final Provider<StringBuffer> resourceIdProvider;

  public ReaderViewModelContainer_MembersInjector(Provider<StringBuffer> resourceIdProvider) {
    this.resourceIdProvider = resourceIdProvider;
  }

  public static MembersInjector<ReaderViewModelContainer> create(
      Provider<StringBuffer> resourceIdProvider) {
    return new ReaderViewModelContainer_MembersInjector(resourceIdProvider);
  }

  @Override
  public void injectMembers(ReaderViewModelContainer instance) {
    injectResourceId(instance, resourceIdProvider.get());
  }

  /**
   * Named rid ties this field to the same qualified binding used for ReaderActivity and
   * ReaderPanel, while the static form lets a caller assign a chosen buffer directly.
   */
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderViewModelContainer.resourceId")
  public static void injectResourceId(ReaderViewModelContainer instance,
      StringBuffer resourceId) {
    instance.resourceId = resourceId;
  }
}
