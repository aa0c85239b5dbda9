/*
 * Creates MeetingConfigurationsViewModel instances from a SavedStateHandle provider and a Context
 * provider. The QualifierMetadata gives the Context provider Hilt's ApplicationContext qualifier.
 * get() resolves the state first, then the context, and hands both to newInstance, which runs the
 * constructor.
 */
package com.zoho.chat.calendar.ui.viewmodels;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MeetingConfigurationsViewModel_Factory implements Factory<MeetingConfigurationsViewModel> {
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<Context> contextProvider;

  public MeetingConfigurationsViewModel_Factory(Provider<SavedStateHandle> stateProvider,
      Provider<Context> contextProvider) {
    this.stateProvider = stateProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeetingConfigurationsViewModel get() {
    // Each call does fresh provider lookups and builds a new view model; the factory caches
    // nothing.
    return newInstance(stateProvider.get(), contextProvider.get());
  }

  public static MeetingConfigurationsViewModel_Factory create(
      Provider<SavedStateHandle> stateProvider, Provider<Context> contextProvider) {
    return new MeetingConfigurationsViewModel_Factory(stateProvider, contextProvider);
  }

  /**
   * Usable without providers when both arguments are already at hand.
   */
  public static MeetingConfigurationsViewModel newInstance(SavedStateHandle state, Context context) {
    return new MeetingConfigurationsViewModel(state, context);
  }
}
