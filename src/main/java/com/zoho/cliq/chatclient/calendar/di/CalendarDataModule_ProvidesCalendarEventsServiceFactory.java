/*
 * Dagger factory for CalendarEventsService. Each get() takes the current Retrofit from its
 * provider and lets CalendarDataModule.providesCalendarEventsService build the service from it.
 * The resulting type is the input that the CalendarEventRemoteDataSource factory in this package
 * needs, which makes this the first step of that chain.
 */
package com.zoho.cliq.chatclient.calendar.di;

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.services.CalendarEventsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CalendarDataModule_ProvidesCalendarEventsServiceFactory implements Factory<CalendarEventsService> {
  private final CalendarDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CalendarDataModule_ProvidesCalendarEventsServiceFactory(CalendarDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CalendarEventsService get() {
    return providesCalendarEventsService(module, retrofitProvider.get());
  }

  public static CalendarDataModule_ProvidesCalendarEventsServiceFactory create(
      CalendarDataModule module, Provider<Retrofit> retrofitProvider) {
    return new CalendarDataModule_ProvidesCalendarEventsServiceFactory(module, retrofitProvider);
  }

  /**
   * Static path for callers that already hold a Retrofit. A null result from the module is
   * rejected with a NullPointerException rather than returned.
   */
  public static CalendarEventsService providesCalendarEventsService(CalendarDataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesCalendarEventsService(retrofit));
  }
}
