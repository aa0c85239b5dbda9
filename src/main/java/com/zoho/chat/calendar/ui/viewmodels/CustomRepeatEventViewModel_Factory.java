/*
 * Produces CustomRepeatEventViewModel objects, each built from the SavedStateHandle that the
 * stored provider returns when get() runs. create() and the constructor only keep the provider.
 * newInstance does the construction and can also be called directly with a handle.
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
public final class CustomRepeatEventViewModel_Factory implements Factory<CustomRepeatEventViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CustomRepeatEventViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CustomRepeatEventViewModel get() {
    // Each call does a fresh provider lookup and builds a new view model; nothing is cached here.
    return newInstance(savedStateHandleProvider.get());
  }

  public static CustomRepeatEventViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CustomRepeatEventViewModel_Factory(savedStateHandleProvider);
  }

  public static CustomRepeatEventViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CustomRepeatEventViewModel(savedStateHandle);
  }
}
