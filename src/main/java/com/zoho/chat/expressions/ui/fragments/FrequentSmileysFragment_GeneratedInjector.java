/*
 * Hilt entry point installed in the fragment component; its single method is how the component
 * populates injected members of a FrequentSmileysFragment.
 */
package com.zoho.chat.expressions.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FrequentSmileysFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface FrequentSmileysFragment_GeneratedInjector {
  void injectFrequentSmileysFragment(FrequentSmileysFragment frequentSmileysFragment);
}
