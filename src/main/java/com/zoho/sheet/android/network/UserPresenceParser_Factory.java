/*
 * Builds UserPresenceParser objects for the dependency graph. get() creates a parser with the
 * no-argument constructor, then passes it to the members injector's static methods so its rid and
 * workbook fields are filled from the two providers. create only stores the providers, and
 * newInstance returns a bare parser with neither field set.
 */
package com.zoho.sheet.android.network;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.PanelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserPresenceParser_Factory implements Factory<UserPresenceParser> {
  private final Provider<StringBuffer> ridProvider;

  private final Provider<Workbook> workbookProvider;

  public UserPresenceParser_Factory(Provider<StringBuffer> ridProvider,
      Provider<Workbook> workbookProvider) {
    this.ridProvider = ridProvider;
    this.workbookProvider = workbookProvider;
  }

  @Override
  public UserPresenceParser get() {
    UserPresenceParser instance = newInstance();
    // Each get() asks both providers again, so whether two parsers share one rid buffer or one
    // workbook depends on how those providers scope their values.
    UserPresenceParser_MembersInjector.injectRid(instance, ridProvider.get());
    UserPresenceParser_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    return instance;
  }

  public static UserPresenceParser_Factory create(Provider<StringBuffer> ridProvider,
      Provider<Workbook> workbookProvider) {
    return new UserPresenceParser_Factory(ridProvider, workbookProvider);
  }

  public static UserPresenceParser newInstance() {
    return new UserPresenceParser();
  }
}
