/*
 * Hilt entry point in the fragment component; its single method is how the component injects
 * dependencies into a CustomEmojiFragment.
 */
package com.zoho.chat.expressions.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CustomEmojiFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface CustomEmojiFragment_GeneratedInjector {
  void injectCustomEmojiFragment(CustomEmojiFragment customEmojiFragment);
}
