/*
 * Hilt entry point in the fragment component; its single method lets the component inject
 * dependencies into a GifFragment.
 */
package com.zoho.chat.expressions.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GifFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface GifFragment_GeneratedInjector {
  void injectGifFragment(GifFragment gifFragment);
}
