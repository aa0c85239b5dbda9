/*
 * Dagger factory for GetCalendarEventsMonthStreamUseCase in ViewModel scope. get() fetches a
 * CalendarEventRepository from its provider and passes it to
 * CalendarEventViewModelModule.providesGetCalendarEventsMonthStreamUseCase. By type it follows the
 * Retrofit, service, remote-source and repository factories in this package, though which
 * providers actually feed it is decided by whoever calls create.
 */
package com.zoho.cliq.chatclient.calendar.di;

import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository;
import com.zoho.cliq.chatclient.calendar.domain.usecase.GetCalendarEventsMonthStreamUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class CalendarEventViewModelModule_ProvidesGetCalendarEventsMonthStreamUseCaseFactory implements Factory<GetCalendarEventsMonthStreamUseCase> {
  private final CalendarEventViewModelModule module;

  private final Provider<CalendarEventRepository> calendarRepositoryProvider;

  public CalendarEventViewModelModule_ProvidesGetCalendarEventsMonthStreamUseCaseFactory(
      CalendarEventViewModelModule module,
      Provider<CalendarEventRepository> calendarRepositoryProvider) {
    this.module = module;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  /**
   * Each get() makes a fresh repository request and module call, so any reuse within a ViewModel
   * depends on the provider passed in, not on this class.
   */
  @Override
  public GetCalendarEventsMonthStreamUseCase get() {
    return providesGetCalendarEventsMonthStreamUseCase(module, calendarRepositoryProvider.get());
  }

  public static CalendarEventViewModelModule_ProvidesGetCalendarEventsMonthStreamUseCaseFactory create(
      CalendarEventViewModelModule module,
      Provider<CalendarEventRepository> calendarRepositoryProvider) {
    return new CalendarEventViewModelModule_ProvidesGetCalendarEventsMonthStreamUseCaseFactory(module, calendarRepositoryProvider);
  }

  /**
   * Rejects a null use case from the module with a NullPointerException.
   */
  public static GetCalendarEventsMonthStreamUseCase providesGetCalendarEventsMonthStreamUseCase(
      CalendarEventViewModelModule instance, CalendarEventRepository calendarRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetCalendarEventsMonthStreamUseCase(calendarRepository));
  }
}
