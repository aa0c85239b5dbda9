/*
 * Assembles EventCreateOrUpdateViewModel instances from four injected providers: the calendar
 * events repository, the contacts repository, the chat history repository and a SavedStateHandle.
 * The providers are stored by the constructor or through create() and resolved only inside get().
 * get() passes them in a fixed order to newInstance, which calls the view model constructor.
 */
package com.zoho.chat.calendar.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository;
import com.zoho.cliq.chatclient.chathistory.domain.ChatHistoryRepository;
import com.zoho.cliq.chatclient.contacts.domain.ContactsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventCreateOrUpdateViewModel_Factory implements Factory<EventCreateOrUpdateViewModel> {
  private final Provider<CalendarEventRepository> calendarEventRepositoryProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<ChatHistoryRepository> chatsRepositoryProvider;

  private final Provider<SavedStateHandle> stateProvider;

  /**
   * Only stores the providers without calling them, so building the factory does not trigger
   * creation of any dependency.
   */
  public EventCreateOrUpdateViewModel_Factory(
      Provider<CalendarEventRepository> calendarEventRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ChatHistoryRepository> chatsRepositoryProvider,
      Provider<SavedStateHandle> stateProvider) {
    this.calendarEventRepositoryProvider = calendarEventRepositoryProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public EventCreateOrUpdateViewModel get() {
    // Resolves the four providers left to right in the constructor's parameter order: calendar
    // events, contacts, chat history, then state. A new view model is returned on each call, so
    // two get() calls never share an instance.
    return newInstance(calendarEventRepositoryProvider.get(), contactsRepositoryProvider.get(), chatsRepositoryProvider.get(), stateProvider.get());
  }

  public static EventCreateOrUpdateViewModel_Factory create(
      Provider<CalendarEventRepository> calendarEventRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ChatHistoryRepository> chatsRepositoryProvider,
      Provider<SavedStateHandle> stateProvider) {
    return new EventCreateOrUpdateViewModel_Factory(calendarEventRepositoryProvider, contactsRepositoryProvider, chatsRepositoryProvider, stateProvider);
  }

  /**
   * Builds the view model straight from ready dependencies and bypasses providers. get() routes
   * through here, so both paths construct it the same way.
   */
  public static EventCreateOrUpdateViewModel newInstance(
      CalendarEventRepository calendarEventRepository, ContactsRepository contactsRepository,
      ChatHistoryRepository chatsRepository, SavedStateHandle state) {
    return new EventCreateOrUpdateViewModel(calendarEventRepository, contactsRepository, chatsRepository, state);
  }
}
