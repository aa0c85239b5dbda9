package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Build-time marker of the Hilt component graph (what the annotation processor writes for this
 * module or entry point); nothing reads it at run time.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel_HiltModules.BindsModule"
)
public class _com_zoho_chat_kiosk_presentation_viewmodels_KioskViewModel_HiltModules_BindsModule {
}
