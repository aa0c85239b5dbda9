/*
 * Exposes the singleton-scoped Gson through a Hilt entry point, so code in
 * LastMessageInfoConverter can look it up from the singleton component instead of receiving it by
 * injection.
 */
package com.zoho.cliq.chatclient.local.converters;

import com.google.gson.Gson;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = LastMessageInfoConverter.class
)
public interface HiltWrapper_LastMessageInfoConverter_DataHelperEntryPoint extends LastMessageInfoConverter.DataHelperEntryPoint {
  @Override
  @NotNull
  Gson getGson();
}
