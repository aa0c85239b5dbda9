/*
 * Sets the webService field of a ReloadWorkbookTask that already exists. injectMembers asks the
 * held provider for a value and passes it to the static injectWebService. The factory calls that
 * same setter directly after creating a task.
 */
package com.zoho.sheet.android.reader.task.docload;

import com.zoho.sheet.android.reader.service.web.docload.ReloadWorkbookWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ReloadWorkbookTask_MembersInjector implements MembersInjector<ReloadWorkbookTask> {
  private final Provider<ReloadWorkbookWebService> webServiceProvider;

  public ReloadWorkbookTask_MembersInjector(
      Provider<ReloadWorkbookWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  public static MembersInjector<ReloadWorkbookTask> create(
      Provider<ReloadWorkbookWebService> webServiceProvider) {
    return new ReloadWorkbookTask_MembersInjector(webServiceProvider);
  }

  @Override
  public void injectMembers(ReloadWorkbookTask instance) {
    // A fresh provider call is made on each injection, so repeating it on one task overwrites the
    // earlier service.
    injectWebService(instance, webServiceProvider.get());
  }

  /**
   * Writes the field directly without a null check. The annotation string names that field, which
   * must be visible within this package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.docload.ReloadWorkbookTask.webService")
  public static void injectWebService(ReloadWorkbookTask instance,
      ReloadWorkbookWebService webService) {
    instance.webService = webService;
  }
}
