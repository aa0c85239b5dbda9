/*
 * Exposes the singleton component's Gson binding to AttachmentEntityConverter through a Hilt entry
 * point. The getGson getter is marked non-null, so callers can use its result without a null
 * check.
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
    topLevelClass = AttachmentEntityConverter.class
)
public interface HiltWrapper_AttachmentEntityConverter_DataHelperEntryPoint extends AttachmentEntityConverter.DataHelperEntryPoint {
  @Override
  @NotNull
  Gson getGson();
}
