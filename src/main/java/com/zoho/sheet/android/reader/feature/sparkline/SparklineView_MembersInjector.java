/*
 * Sets the four field-injected dependencies of an existing SparklineView: the activity, the
 * StringBuffer named rid, the formula-bar state and the grid presenter. injectMembers reads each
 * provider once and assigns the fields in that order. SparklineView_Factory also calls the static
 * helpers directly after it constructs the view. Unlike the view model injector, nothing is called
 * on the view once its fields are set.
 */
package com.zoho.sheet.android.reader.feature.sparkline;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The Named qualifier listed here is the one used on injectRid, which shows that only rid needs a
 * qualified binding.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SparklineView_MembersInjector implements MembersInjector<SparklineView> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  // The lifecycle owner and the view model do not appear here because they reach the view through
  // its constructor, not through fields.
  public SparklineView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<StringBuffer> ridProvider, Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider) {
    this.activityProvider = activityProvider;
    this.ridProvider = ridProvider;
    this.formulaBarEnabledProvider = formulaBarEnabledProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
  }

  public static MembersInjector<SparklineView> create(
      Provider<AppCompatActivity> activityProvider, Provider<StringBuffer> ridProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider) {
    return new SparklineView_MembersInjector(activityProvider, ridProvider, formulaBarEnabledProvider, gridViewPresenterProvider);
  }

  @Override
  public void injectMembers(SparklineView instance) {
    injectActivity(instance, activityProvider.get());
    injectRid(instance, ridProvider.get());
    injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sparkline.SparklineView.activity")
  public static void injectActivity(SparklineView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  // The qualifier ties this parameter to the StringBuffer bound under the name rid, so any other
  // StringBuffer binding is not picked up.
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sparkline.SparklineView.rid")
  public static void injectRid(SparklineView instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sparkline.SparklineView.formulaBarEnabled")
  public static void injectFormulaBarEnabled(SparklineView instance,
      FormulaBarEnabled formulaBarEnabled) {
    instance.formulaBarEnabled = formulaBarEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sparkline.SparklineView.gridViewPresenter")
  public static void injectGridViewPresenter(SparklineView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }
}
