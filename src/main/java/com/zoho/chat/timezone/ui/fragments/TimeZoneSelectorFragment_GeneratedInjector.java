package com.zoho.chat.timezone.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the fragment component; injects the fields of an TimeZoneSelectorFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TimeZoneSelectorFragment.class
)
public interface TimeZoneSelectorFragment_GeneratedInjector {
  void injectTimeZoneSelectorFragment(TimeZoneSelectorFragment timeZoneSelectorFragment);
}
