/*
 * Exposes three bindings of the app-wide singleton component to CalendarEventsDataHelper through a
 * Hilt entry point: the calendar event remote data source, the contact local data source and Gson.
 * Each getter is marked non-null.
 */
package com.zoho.cliq.chatclient.calendar;

import com.google.gson.Gson;
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource;
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = CalendarEventsDataHelper.class
)
public interface HiltWrapper_CalendarEventsDataHelper_DataHelperEntryPoint extends CalendarEventsDataHelper.DataHelperEntryPoint {
  @Override
  @NotNull
  CalendarEventRemoteDataSource getCalendarEventsRemoteDataSource();

  @Override
  @NotNull
  ContactLocalDataSource getContactsLocalDataSource();

  @Override
  @NotNull
  Gson getGson();
}
