package com.zoho.chat.timezone.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules of TimeZoneViewModel: BindsModule puts the view model into the view-model map, and KeyModule
 * adds its class name to the set of keys that Hilt's view-model factory serves.
 */
@OriginatingElement(
    topLevelClass = TimeZoneViewModel.class
)
public final class TimeZoneViewModel_HiltModules {
  private TimeZoneViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TimeZoneViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel";
    }
  }
}
