/*
 * Builds SparklineView objects for Dagger in two stages. The lifecycle owner and the view model
 * are passed to the SparklineView constructor. The activity, the rid buffer, the formula-bar state
 * and the grid presenter are then set as fields through the static methods of
 * SparklineView_MembersInjector. Each get() asks all six providers once, so the view model
 * provider decides whether this view shares a model with other views.
 */
package com.zoho.sheet.android.reader.feature.sparkline;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SparklineView_Factory implements Factory<SparklineView> {
  // Only ownerProvider and viewModelProvider feed the constructor; the other four providers serve
  // the field assignments in get().
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<SparklineViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  public SparklineView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<SparklineViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<StringBuffer> ridProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.ridProvider = ridProvider;
    this.formulaBarEnabledProvider = formulaBarEnabledProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
  }

  @Override
  public SparklineView get() {
    // The constructor arguments are resolved first, so the four injected fields are still unset
    // while the SparklineView constructor runs.
    SparklineView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    SparklineView_MembersInjector.injectActivity(instance, activityProvider.get());
    // The rid provider is the one bound under the name rid, as the @Named annotation on the
    // injector's injectRid shows.
    SparklineView_MembersInjector.injectRid(instance, ridProvider.get());
    SparklineView_MembersInjector.injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    SparklineView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    return instance;
  }

  public static SparklineView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<SparklineViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<StringBuffer> ridProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider) {
    return new SparklineView_Factory(ownerProvider, viewModelProvider, activityProvider, ridProvider, formulaBarEnabledProvider, gridViewPresenterProvider);
  }

  // Static so that code can build a view from the two constructor arguments alone and leave the
  // four fields for the caller to set.
  public static SparklineView newInstance(LifecycleOwner owner, SparklineViewModel viewModel) {
    return new SparklineView(owner, viewModel);
  }
}
