/*
 * Builds AddAgendaViewModel objects for Dagger. Each get() call pulls a SavedStateHandle from the
 * injected provider and hands it to the constructor through newInstance.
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
public final class AddAgendaViewModel_Factory implements Factory<AddAgendaViewModel> {
  private final Provider<SavedStateHandle> stateProvider;

  public AddAgendaViewModel_Factory(Provider<SavedStateHandle> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public AddAgendaViewModel get() {
    // The provider is asked again on each call and newInstance runs the constructor each time, so
    // every get() returns a separate view model.
    return newInstance(stateProvider.get());
  }

  public static AddAgendaViewModel_Factory create(Provider<SavedStateHandle> stateProvider) {
    return new AddAgendaViewModel_Factory(stateProvider);
  }

  public static AddAgendaViewModel newInstance(SavedStateHandle state) {
    return new AddAgendaViewModel(state);
  }
}
