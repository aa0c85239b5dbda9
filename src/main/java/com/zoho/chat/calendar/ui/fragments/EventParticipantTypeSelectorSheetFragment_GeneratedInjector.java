/*
 * Hilt entry point installed in the fragment component, whose single method fills the injected
 * members of an EventParticipantTypeSelectorSheetFragment when the generated component calls it.
 */
package com.zoho.chat.calendar.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EventParticipantTypeSelectorSheetFragment.class
)
public interface EventParticipantTypeSelectorSheetFragment_GeneratedInjector {
  void injectEventParticipantTypeSelectorSheetFragment(EventParticipantTypeSelectorSheetFragment eventParticipantTypeSelectorSheetFragment);
}
