/*
 * Dagger factory that builds a CalendarEventRemoteDataSource by taking a CalendarEventsService
 * from its provider and handing it to CalendarDataModule.providesCalendarEventsRemoteDataSource.
 * The Singleton scope metadata describes the binding, but the factory keeps no instance, so every
 * get() asks the provider and the module again. create and the constructor are equivalent. The
 * static providesCalendarEventsRemoteDataSource lets a caller that already holds a service skip
 * the provider.
 */
package com.zoho.cliq.chatclient.calendar.di;

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource;
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.services.CalendarEventsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CalendarDataModule_ProvidesCalendarEventsRemoteDataSourceFactory implements Factory<CalendarEventRemoteDataSource> {
  private final CalendarDataModule module;

  private final Provider<CalendarEventsService> calendarEventsServiceProvider;

  public CalendarDataModule_ProvidesCalendarEventsRemoteDataSourceFactory(
      CalendarDataModule module,
      Provider<CalendarEventsService> calendarEventsServiceProvider) {
    this.module = module;
    this.calendarEventsServiceProvider = calendarEventsServiceProvider;
  }

  @Override
  public CalendarEventRemoteDataSource get() {
    return providesCalendarEventsRemoteDataSource(module, calendarEventsServiceProvider.get());
  }

  public static CalendarDataModule_ProvidesCalendarEventsRemoteDataSourceFactory create(
      CalendarDataModule module,
      Provider<CalendarEventsService> calendarEventsServiceProvider) {
    return new CalendarDataModule_ProvidesCalendarEventsRemoteDataSourceFactory(module, calendarEventsServiceProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException
   * instead of passing the null on.
   */
  public static CalendarEventRemoteDataSource providesCalendarEventsRemoteDataSource(
      CalendarDataModule instance, CalendarEventsService calendarEventsService) {
    return Preconditions.checkNotNullFromProvides(instance.providesCalendarEventsRemoteDataSource(calendarEventsService));
  }
}
