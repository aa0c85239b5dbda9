/*
 * Hilt entry point in the fragment component whose one method lets the component inject
 * dependencies into an EmojiFragment.
 */
package com.zoho.chat.expressions.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EmojiFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface EmojiFragment_GeneratedInjector {
  void injectEmojiFragment(EmojiFragment emojiFragment);
}
