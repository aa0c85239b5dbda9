/*
 * Creates CalendarViewModel instances for Dagger from two injected providers, one for
 * CalendarEventRepository and one for GetCalendarEventsMonthStreamUseCase. create() and the
 * constructor only store the providers and resolve nothing. get() resolves both providers and
 * passes the results to newInstance, which calls the view model constructor.
 */
package com.zoho.chat.calendar.ui.viewmodels;

import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository;
import com.zoho.cliq.chatclient.calendar.domain.usecase.GetCalendarEventsMonthStreamUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<CalendarEventRepository> calendarRepositoryProvider;

  private final Provider<GetCalendarEventsMonthStreamUseCase> getCalendarEventsMonthStreamUseCaseProvider;

  public CalendarViewModel_Factory(
      Provider<CalendarEventRepository> calendarRepositoryProvider,
      Provider<GetCalendarEventsMonthStreamUseCase> getCalendarEventsMonthStreamUseCaseProvider) {
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.getCalendarEventsMonthStreamUseCaseProvider = getCalendarEventsMonthStreamUseCaseProvider;
  }

  @Override
  public CalendarViewModel get() {
    // The providers are resolved in argument order, repository first and then the use case. Each
    // call resolves them again and constructs a fresh CalendarViewModel.
    return newInstance(calendarRepositoryProvider.get(), getCalendarEventsMonthStreamUseCaseProvider.get());
  }

  public static CalendarViewModel_Factory create(
      Provider<CalendarEventRepository> calendarRepositoryProvider,
      Provider<GetCalendarEventsMonthStreamUseCase> getCalendarEventsMonthStreamUseCaseProvider) {
    return new CalendarViewModel_Factory(calendarRepositoryProvider, getCalendarEventsMonthStreamUseCaseProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory or providers.
   */
  public static CalendarViewModel newInstance(CalendarEventRepository calendarRepository,
      GetCalendarEventsMonthStreamUseCase getCalendarEventsMonthStreamUseCase) {
    return new CalendarViewModel(calendarRepository, getCalendarEventsMonthStreamUseCase);
  }
}
