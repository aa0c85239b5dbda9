package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Build-time marker of the Hilt component graph (what the annotation processor writes for this
 * module or entry point); nothing reads it at run time.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.zoho.chat.expressions.ui.viewmodels.CustomStickersViewModel_HiltModules.KeyModule"
)
public class _com_zoho_chat_expressions_ui_viewmodels_CustomStickersViewModel_HiltModules_KeyModule {
}
