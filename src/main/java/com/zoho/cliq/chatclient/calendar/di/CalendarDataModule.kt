/*
 * Provides the calendar events Retrofit service, and the remote data source built on it, as
 * app-wide singletons.
 */
package com.zoho.cliq.chatclient.calendar.di

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.services.CalendarEventsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class CalendarDataModule {

    @Provides
    @Singleton
    fun providesCalendarEventsService(retrofit: Retrofit): CalendarEventsService = retrofit.create(CalendarEventsService::class.java)

    /**
     * Receives the service from providesCalendarEventsService, so both objects share one
     * Retrofit-created instance for the life of the app.
     */
    @Provides
    @Singleton
    fun providesCalendarEventsRemoteDataSource(calendarEventsService: CalendarEventsService) =
        CalendarEventRemoteDataSource(calendarEventsService)

}
