package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * Build-time marker of the Hilt application root (what the annotation processor writes for the
 * class annotated with @HiltAndroidApp); nothing reads it at run time.
 */
@AggregatedRoot(
    root = "com.zoho.chat.MyApplication",
    rootPackage = "com.zoho.chat",
    originatingRoot = "com.zoho.chat.MyApplication",
    originatingRootPackage = "com.zoho.chat",
    rootAnnotation = HiltAndroidApp.class,
    rootSimpleNames = "MyApplication",
    originatingRootSimpleNames = "MyApplication"
)
public class _com_zoho_chat_MyApplication {
}
