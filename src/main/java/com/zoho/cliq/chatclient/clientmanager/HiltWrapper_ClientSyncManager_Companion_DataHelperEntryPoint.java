/*
 * Hilt entry point, installed in the singleton component, through which ClientSyncManager's
 * companion DataHelperEntryPoint obtains the application-wide ClientManagerRepository without
 * constructor injection.
 */
package com.zoho.cliq.chatclient.clientmanager;

import com.zoho.cliq.chatclient.clientmanager.domain.ClientManagerRepository;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@OriginatingElement(
    topLevelClass = ClientSyncManager.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_ClientSyncManager_Companion_DataHelperEntryPoint extends ClientSyncManager.Companion.DataHelperEntryPoint {
  /**
   * Marked NotNull, so callers need not check the result for null.
   */
  @Override
  @NotNull
  ClientManagerRepository getClientManagerRepository();
}
