/*
 * Builds RepeatEventViewModel objects for Dagger. get() fetches the SavedStateHandle from the
 * stored provider and passes it to the constructor through newInstance.
 */
package com.zoho.chat.calendar.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepeatEventViewModel_Factory implements Factory<RepeatEventViewModel> {
  private final Provider<SavedStateHandle> stateProvider;

  public RepeatEventViewModel_Factory(Provider<SavedStateHandle> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public RepeatEventViewModel get() {
    // Nothing is cached: every call creates a separate view model with a freshly provided handle.
    return newInstance(stateProvider.get());
  }

  public static RepeatEventViewModel_Factory create(Provider<SavedStateHandle> stateProvider) {
    return new RepeatEventViewModel_Factory(stateProvider);
  }

  public static RepeatEventViewModel newInstance(SavedStateHandle state) {
    return new RepeatEventViewModel(state);
  }
}
