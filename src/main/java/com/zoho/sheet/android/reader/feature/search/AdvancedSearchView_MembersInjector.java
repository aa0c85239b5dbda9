/*
 * Sets the two injectable fields of an AdvancedSearchView, rid and activity. It does this either
 * on demand through injectMembers or one field at a time through the static helpers, which
 * AdvancedSearchView_Factory calls directly. The helpers assign the fields directly, so those
 * fields must stay reachable from this package.
 */
package com.zoho.sheet.android.reader.feature.search;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Records Named as the qualifier in use here, which keeps the rid buffer apart from any other
 * StringBuffer binding.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvancedSearchView_MembersInjector implements MembersInjector<AdvancedSearchView> {
  private final Provider<StringBuffer> ridProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public AdvancedSearchView_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<AdvancedSearchView> create(Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new AdvancedSearchView_MembersInjector(ridProvider, activityProvider);
  }

  @Override
  public void injectMembers(AdvancedSearchView instance) {
    // Both providers are asked at each call, rid first, and neither field is checked before it is
    // overwritten.
    injectRid(instance, ridProvider.get());
    injectActivity(instance, activityProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.AdvancedSearchView.rid")
  @Named("rid")
  public static void injectRid(AdvancedSearchView instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.AdvancedSearchView.activity")
  public static void injectActivity(AdvancedSearchView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }
}
