/*
 * Builds CellImageView objects for Dagger in two steps: the lifecycle owner and the view model go
 * to the constructor, then CellImageView_MembersInjector sets the activity field. The three
 * providers are stored at construction and each is queried on every get, so each call returns a
 * new view wired with whatever the providers return at that moment.
 */
package com.zoho.sheet.android.reader.feature.imageincell;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CellImageView_Factory implements Factory<CellImageView> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<CellImageViewModel> imageViewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public CellImageView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<CellImageViewModel> imageViewModelProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.ownerProvider = ownerProvider;
    this.imageViewModelProvider = imageViewModelProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public CellImageView get() {
    // Constructor arguments come first, and the activity field is filled only after the object
    // exists, so CellImageView's constructor cannot use activity.
    CellImageView instance = newInstance(ownerProvider.get(), imageViewModelProvider.get());
    CellImageView_MembersInjector.injectActivity(instance, activityProvider.get());
    return instance;
  }

  public static CellImageView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<CellImageViewModel> imageViewModelProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new CellImageView_Factory(ownerProvider, imageViewModelProvider, activityProvider);
  }

  // Constructs the view without field injection, so a view made here has its activity field unset.
  public static CellImageView newInstance(LifecycleOwner owner,
      CellImageViewModel imageViewModel) {
    return new CellImageView(owner, imageViewModel);
  }
}
