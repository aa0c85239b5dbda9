/*
 * Hilt entry point installed in the fragment component, whose single method fills the injected
 * members of an EventAssignToFragment when called.
 */
package com.zoho.chat.calendar.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EventAssignToFragment.class
)
public interface EventAssignToFragment_GeneratedInjector {
  void injectEventAssignToFragment(EventAssignToFragment eventAssignToFragment);
}
