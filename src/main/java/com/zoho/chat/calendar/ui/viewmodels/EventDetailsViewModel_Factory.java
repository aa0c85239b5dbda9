/*
 * Constructs EventDetailsViewModel objects from providers of the calendar events repository, the
 * chat history repository, a SavedStateHandle and a Context. The QualifierMetadata marks the
 * Context dependency with Hilt's ApplicationContext qualifier, so the application context is
 * injected rather than an activity. get() resolves all four providers and passes them in that
 * order to newInstance.
 */
package com.zoho.chat.calendar.ui.viewmodels;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository;
import com.zoho.cliq.chatclient.chathistory.domain.ChatHistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class EventDetailsViewModel_Factory implements Factory<EventDetailsViewModel> {
  private final Provider<CalendarEventRepository> calendarEventRepositoryProvider;

  private final Provider<ChatHistoryRepository> chatHistoryRepositoryProvider;

  private final Provider<SavedStateHandle> stateProvider;

  /**
   * Supplies the application-level Context that the view model receives as its last constructor
   * argument.
   */
  private final Provider<Context> contextProvider;

  public EventDetailsViewModel_Factory(
      Provider<CalendarEventRepository> calendarEventRepositoryProvider,
      Provider<ChatHistoryRepository> chatHistoryRepositoryProvider,
      Provider<SavedStateHandle> stateProvider, Provider<Context> contextProvider) {
    this.calendarEventRepositoryProvider = calendarEventRepositoryProvider;
    this.chatHistoryRepositoryProvider = chatHistoryRepositoryProvider;
    this.stateProvider = stateProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDetailsViewModel get() {
    // Each call resolves every provider again and builds a new view model; no instance is kept
    // between calls.
    return newInstance(calendarEventRepositoryProvider.get(), chatHistoryRepositoryProvider.get(), stateProvider.get(), contextProvider.get());
  }

  public static EventDetailsViewModel_Factory create(
      Provider<CalendarEventRepository> calendarEventRepositoryProvider,
      Provider<ChatHistoryRepository> chatHistoryRepositoryProvider,
      Provider<SavedStateHandle> stateProvider, Provider<Context> contextProvider) {
    return new EventDetailsViewModel_Factory(calendarEventRepositoryProvider, chatHistoryRepositoryProvider, stateProvider, contextProvider);
  }

  /**
   * This is the direct construction path that get() also uses. A caller passing its own Context
   * here skips the qualified binding.
   */
  public static EventDetailsViewModel newInstance(
      CalendarEventRepository calendarEventRepository,
      ChatHistoryRepository chatHistoryRepository, SavedStateHandle state, Context context) {
    return new EventDetailsViewModel(calendarEventRepository, chatHistoryRepository, state, context);
  }
}
