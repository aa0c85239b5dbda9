/*
 * Dagger factory that assembles a CalendarEventRepository for a ViewModel-scoped binding from four
 * inputs: the remote calendar-event source, the local contact source, a Context and a Gson. get()
 * resolves all four providers on every call and passes the results to
 * CalendarEventViewModelModule.providesCalendarRepository, so the factory itself caches nothing.
 * The remote source is the type produced by the CalendarDataModule factory in this package. The
 * repository in turn is the input the month-stream use-case factory needs.
 */
package com.zoho.cliq.chatclient.calendar.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource;
import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository;
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that one input carries the ApplicationContext qualifier, and that
 * input is the Context.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CalendarEventViewModelModule_ProvidesCalendarRepositoryFactory implements Factory<CalendarEventRepository> {
  private final CalendarEventViewModelModule module;

  private final Provider<CalendarEventRemoteDataSource> calendarEventRemoteDataSourceProvider;

  private final Provider<ContactLocalDataSource> contactsLocalDataSourceProvider;

  /**
   * Expected to supply the Context qualified as ApplicationContext in the class's qualifier
   * metadata.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public CalendarEventViewModelModule_ProvidesCalendarRepositoryFactory(
      CalendarEventViewModelModule module,
      Provider<CalendarEventRemoteDataSource> calendarEventRemoteDataSourceProvider,
      Provider<ContactLocalDataSource> contactsLocalDataSourceProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.calendarEventRemoteDataSourceProvider = calendarEventRemoteDataSourceProvider;
    this.contactsLocalDataSourceProvider = contactsLocalDataSourceProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CalendarEventRepository get() {
    // Java evaluates the four provider calls left to right, so the remote source, contacts source,
    // context and Gson are obtained in that order before the module method runs.
    return providesCalendarRepository(module, calendarEventRemoteDataSourceProvider.get(), contactsLocalDataSourceProvider.get(), contextProvider.get(), gsonProvider.get());
  }

  public static CalendarEventViewModelModule_ProvidesCalendarRepositoryFactory create(
      CalendarEventViewModelModule module,
      Provider<CalendarEventRemoteDataSource> calendarEventRemoteDataSourceProvider,
      Provider<ContactLocalDataSource> contactsLocalDataSourceProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new CalendarEventViewModelModule_ProvidesCalendarRepositoryFactory(module, calendarEventRemoteDataSourceProvider, contactsLocalDataSourceProvider, contextProvider, gsonProvider);
  }

  /**
   * A null repository from the module becomes a NullPointerException here, so callers never
   * receive null.
   */
  public static CalendarEventRepository providesCalendarRepository(
      CalendarEventViewModelModule instance,
      CalendarEventRemoteDataSource calendarEventRemoteDataSource,
      ContactLocalDataSource contactsLocalDataSource, Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesCalendarRepository(calendarEventRemoteDataSource, contactsLocalDataSource, context, gson));
  }
}
