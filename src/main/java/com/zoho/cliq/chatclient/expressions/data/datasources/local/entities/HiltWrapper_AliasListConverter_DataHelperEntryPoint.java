/*
 * Exposes the application-wide Gson binding through an entry point installed in
 * SingletonComponent, so AliasListConverter code can fetch it with Hilt's EntryPoints lookup
 * instead of constructor injection.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.entities;

import com.google.gson.Gson;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * A generated entry point for Hilt components.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AliasListConverter.class
)
public interface HiltWrapper_AliasListConverter_DataHelperEntryPoint extends AliasListConverter.DataHelperEntryPoint {
  @NotNull
  @Override
  Gson getGson();
}
