/*
 * Hilt entry point installed in the activity component; injectFileUploadPreviewActivity fills the
 * injected members of the FileUploadPreviewActivity instance passed to it.
 */
package com.zoho.chat.chatview.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FileUploadPreviewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FileUploadPreviewActivity_GeneratedInjector {
  void injectFileUploadPreviewActivity(FileUploadPreviewActivity fileUploadPreviewActivity);
}
