/*
 * Sets CellImageView's activity field from a provider in one of two ways: through injectMembers on
 * an existing instance, or through the static injectActivity, which CellImageView_Factory also
 * calls after construction.
 */
package com.zoho.sheet.android.reader.feature.imageincell;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CellImageView_MembersInjector implements MembersInjector<CellImageView> {
  private final Provider<AppCompatActivity> activityProvider;

  public CellImageView_MembersInjector(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(CellImageView instance) {
    // Fetches the activity again on every call and overwrites any value already in the field.
    injectActivity(instance, activityProvider.get());
  }

  public static MembersInjector<CellImageView> create(
      Provider<AppCompatActivity> activityProvider) {
    return new CellImageView_MembersInjector(activityProvider);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.imageincell.CellImageView.activity")
  public static void injectActivity(CellImageView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }
}
