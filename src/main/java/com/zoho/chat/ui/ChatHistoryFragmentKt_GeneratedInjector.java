package com.zoho.chat.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the fragment component; injects the fields of an ChatHistoryFragmentKt.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ChatHistoryFragmentKt.class
)
public interface ChatHistoryFragmentKt_GeneratedInjector {
  void injectChatHistoryFragmentKt(ChatHistoryFragmentKt chatHistoryFragmentKt);
}
