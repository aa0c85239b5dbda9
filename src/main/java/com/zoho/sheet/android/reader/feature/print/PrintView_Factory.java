/*
 * Dagger factory that builds a PrintView in two phases. The LifecycleOwner and PrintViewModel go
 * into the constructor, and the resource id buffer, activity and toolbar view are then set as
 * fields through the static methods of PrintView_MembersInjector. All five providers are read on
 * each get call, so every PrintView gets whatever values those providers return at that moment.
 */
package com.zoho.sheet.android.reader.feature.print;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PrintView_Factory implements Factory<PrintView> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<PrintViewModel> viewModelProvider;

  /**
   * Supplies the mutable StringBuffer that ends up in PrintView.resourceId, the field marked with
   * the name rid on the injector side.
   */
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  public PrintView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<PrintViewModel> viewModelProvider, Provider<StringBuffer> resourceIdProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<ToolbarView> toolbarViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.resourceIdProvider = resourceIdProvider;
    this.activityProvider = activityProvider;
    this.toolbarViewProvider = toolbarViewProvider;
  }

  /**
   * Constructor arguments are resolved first; the three field injections follow in order
   * resourceId, activity, toolbarView, and the instance is returned only once all are set.
   */
  @Override
  public PrintView get() {
    PrintView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    PrintView_MembersInjector.injectResourceId(instance, resourceIdProvider.get());
    PrintView_MembersInjector.injectActivity(instance, activityProvider.get());
    PrintView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor; it stores the providers without calling any
   * of them.
   */
  public static PrintView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<PrintViewModel> viewModelProvider, Provider<StringBuffer> resourceIdProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<ToolbarView> toolbarViewProvider) {
    return new PrintView_Factory(ownerProvider, viewModelProvider, resourceIdProvider, activityProvider, toolbarViewProvider);
  }

  /**
   * Builds a PrintView with only owner and viewModel; resourceId, activity and toolbarView stay
   * unset until the injector methods run.
   */
  public static PrintView newInstance(LifecycleOwner owner, PrintViewModel viewModel) {
    return new PrintView(owner, viewModel);
  }
}
