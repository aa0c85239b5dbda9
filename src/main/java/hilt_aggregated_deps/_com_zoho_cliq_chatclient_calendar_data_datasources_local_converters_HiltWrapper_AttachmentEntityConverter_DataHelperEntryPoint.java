package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Build-time marker of the Hilt component graph (what the annotation processor writes for this
 * module or entry point); nothing reads it at run time.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "com.zoho.cliq.chatclient.calendar.data.datasources.local.converters.HiltWrapper_AttachmentEntityConverter_DataHelperEntryPoint"
)
public class _com_zoho_cliq_chatclient_calendar_data_datasources_local_converters_HiltWrapper_AttachmentEntityConverter_DataHelperEntryPoint {
}
