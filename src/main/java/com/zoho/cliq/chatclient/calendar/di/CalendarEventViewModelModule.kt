/*
 * Supplies ViewModels with the calendar repository and the monthly event stream use case. The
 * repository implementation is built from the remote data source, local contacts, Gson and the
 * application context.
 */
package com.zoho.cliq.chatclient.calendar.di

import android.content.Context
import com.google.gson.Gson
import com.zoho.cliq.chatclient.calendar.data.CalendarEventRepoImpl
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource
import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository
import com.zoho.cliq.chatclient.calendar.domain.usecase.GetCalendarEventsMonthStreamUseCase
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
class CalendarEventViewModelModule {

    /**
     * Because this is ViewModel scoped, each ViewModel gets its own repository instance, while the
     * remote data source it receives is the app-wide singleton. The application context, rather
     * than an Activity context, is what gets passed in.
     */
    @Provides
    @ViewModelScoped
    fun providesCalendarRepository(calendarEventRemoteDataSource: CalendarEventRemoteDataSource,
                                   contactsLocalDataSource: ContactLocalDataSource,
                                   @ApplicationContext context: Context,
                                   gson: Gson)
    : CalendarEventRepository = CalendarEventRepoImpl(calendarEventRemoteDataSource,contactsLocalDataSource, gson, context = context)

    /**
     * Within one ViewModel, the use case receives the same scoped repository instance as any other
     * consumer.
     */
    @Provides
    @ViewModelScoped
    fun providesGetCalendarEventsMonthStreamUseCase(calendarRepository: CalendarEventRepository) = GetCalendarEventsMonthStreamUseCase(calendarRepository)

}
