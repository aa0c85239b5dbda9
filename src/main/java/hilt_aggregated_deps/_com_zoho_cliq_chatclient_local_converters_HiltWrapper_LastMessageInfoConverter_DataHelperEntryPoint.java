package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Build-time marker of the Hilt component graph (what the annotation processor writes for this
 * module or entry point); nothing reads it at run time.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "com.zoho.cliq.chatclient.local.converters.HiltWrapper_LastMessageInfoConverter_DataHelperEntryPoint"
)
public class _com_zoho_cliq_chatclient_local_converters_HiltWrapper_LastMessageInfoConverter_DataHelperEntryPoint {
}
