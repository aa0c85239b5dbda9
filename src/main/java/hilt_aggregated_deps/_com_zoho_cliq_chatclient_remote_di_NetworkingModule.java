package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Build-time marker of the Hilt component graph (what the annotation processor writes for this
 * module or entry point); nothing reads it at run time.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.zoho.cliq.chatclient.remote.di.NetworkingModule"
)
public class _com_zoho_cliq_chatclient_remote_di_NetworkingModule {
}
