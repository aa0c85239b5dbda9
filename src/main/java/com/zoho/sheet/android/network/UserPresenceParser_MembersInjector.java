/*
 * Fills the rid and workbook fields of an existing UserPresenceParser. injectMembers does this
 * with the providers it holds, while the parser factory calls the static inject methods directly
 * with values it has already fetched. Each field is set by a plain assignment from this class, so
 * the parser's fields must be visible within this package.
 */
package com.zoho.sheet.android.network;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserPresenceParser_MembersInjector implements MembersInjector<UserPresenceParser> {
  private final Provider<StringBuffer> ridProvider;

  private final Provider<Workbook> workbookProvider;

  public UserPresenceParser_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<Workbook> workbookProvider) {
    this.ridProvider = ridProvider;
    this.workbookProvider = workbookProvider;
  }

  public static MembersInjector<UserPresenceParser> create(Provider<StringBuffer> ridProvider,
      Provider<Workbook> workbookProvider) {
    return new UserPresenceParser_MembersInjector(ridProvider, workbookProvider);
  }

  @Override
  public void injectMembers(UserPresenceParser instance) {
    // Every call takes fresh values from both providers and overwrites whatever the fields held
    // before, with rid set before workbook.
    injectRid(instance, ridProvider.get());
    injectWorkbook(instance, workbookProvider.get());
  }

  // The Named("rid") qualifier picks which StringBuffer binding feeds this field, keeping it apart
  // from any unqualified StringBuffer in the graph.
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.network.UserPresenceParser.rid")
  public static void injectRid(UserPresenceParser instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.network.UserPresenceParser.workbook")
  public static void injectWorkbook(UserPresenceParser instance, Workbook workbook) {
    instance.workbook = workbook;
  }
}
