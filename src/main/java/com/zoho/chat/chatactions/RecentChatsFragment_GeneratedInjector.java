/*
 * Hilt entry point installed in the fragment component; Hilt calls injectRecentChatsFragment to
 * supply the injected fields of a RecentChatsFragment.
 */
package com.zoho.chat.chatactions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RecentChatsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecentChatsFragment_GeneratedInjector {
  void injectRecentChatsFragment(
      RecentChatsFragment recentChatsFragment);
}
