/*
 * Exposes the repository implementation held by Hilt's application-wide SingletonComponent to
 * ChatHistoryUtil through an entry point, so that class can pull ChatClientRepoImpl from that
 * graph without being injected itself.
 */
package com.zoho.cliq.chatclient.chathistory;

import com.zoho.cliq.chatclient.chathistory.data.ChatClientRepoImpl;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@EntryPoint
@InstallIn(
    value = {SingletonComponent.class}
)
@OriginatingElement(
    topLevelClass = ChatHistoryUtil.class
)
public interface HiltWrapper_ChatHistoryUtil_ChatClientMainRepoEntryPoint extends ChatHistoryUtil.ChatClientMainRepoEntryPoint {
  @Override
  @NotNull
  ChatClientRepoImpl getChatClientRepo();
}
