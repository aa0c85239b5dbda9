package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Build-time marker of the Hilt component graph (what the annotation processor writes for this
 * module or entry point); nothing reads it at run time.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.zoho.chat.calendar.ui.fragments.EventParticipantTypeSelectorSheetFragment_GeneratedInjector"
)
public class _com_zoho_chat_calendar_ui_fragments_EventParticipantTypeSelectorSheetFragment_GeneratedInjector {
}
