/*
 * Hilt entry point installed in the fragment component, whose single method fills the injected
 * members of an EventParticipantSelectorFragment when the generated component calls it.
 */
package com.zoho.chat.calendar.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EventParticipantSelectorFragment.class
)
public interface EventParticipantSelectorFragment_GeneratedInjector {
  void injectEventParticipantSelectorFragment(EventParticipantSelectorFragment eventParticipantSelectorFragment);
}
