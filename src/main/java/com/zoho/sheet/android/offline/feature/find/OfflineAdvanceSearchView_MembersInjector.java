/*
 * Injects the rid buffer and the activity into an OfflineAdvanceSearchView that is already
 * constructed. It reuses the static injection methods of AdvancedSearchView_MembersInjector for
 * both fields.
 */
package com.zoho.sheet.android.offline.feature.find;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.search.AdvancedSearchView_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OfflineAdvanceSearchView_MembersInjector implements MembersInjector<OfflineAdvanceSearchView> {
  private final Provider<StringBuffer> ridProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public OfflineAdvanceSearchView_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<OfflineAdvanceSearchView> create(
      Provider<StringBuffer> ridProvider, Provider<AppCompatActivity> activityProvider) {
    return new OfflineAdvanceSearchView_MembersInjector(ridProvider, activityProvider);
  }

  @Override
  public void injectMembers(OfflineAdvanceSearchView instance) {
    AdvancedSearchView_MembersInjector.injectRid(instance, ridProvider.get());
    AdvancedSearchView_MembersInjector.injectActivity(instance, activityProvider.get());
  }
}
