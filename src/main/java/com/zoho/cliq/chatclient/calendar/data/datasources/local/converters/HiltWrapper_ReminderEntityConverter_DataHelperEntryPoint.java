/*
 * Gives ReminderEntityConverter access to the Gson binding of the app-wide singleton component
 * through a Hilt entry point. Its single getter is annotated non-null.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.converters;

import com.google.gson.Gson;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ReminderEntityConverter.class
)
public interface HiltWrapper_ReminderEntityConverter_DataHelperEntryPoint extends ReminderEntityConverter.DataHelperEntryPoint {
  @Override
  @NotNull
  Gson getGson();
}
