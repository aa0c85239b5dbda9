/*
 * Sets the two service fields of a CopyTask that already exists. injectMembers pulls one value
 * from each held provider and passes it to the static setters. The factory also calls those
 * setters right after construction, so both paths write the fields the same way.
 */
package com.zoho.sheet.android.reader.task.contextmenu;

import com.zoho.sheet.android.reader.service.offline.contextmenu.CopyOfflineService;
import com.zoho.sheet.android.reader.service.web.contextmenu.CopyWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CopyTask_MembersInjector implements MembersInjector<CopyTask> {
  private final Provider<CopyWebService> copyWebServiceProvider;

  private final Provider<CopyOfflineService> copyOfflineServiceProvider;

  public CopyTask_MembersInjector(Provider<CopyWebService> copyWebServiceProvider,
      Provider<CopyOfflineService> copyOfflineServiceProvider) {
    this.copyWebServiceProvider = copyWebServiceProvider;
    this.copyOfflineServiceProvider = copyOfflineServiceProvider;
  }

  public static MembersInjector<CopyTask> create(
      Provider<CopyWebService> copyWebServiceProvider,
      Provider<CopyOfflineService> copyOfflineServiceProvider) {
    return new CopyTask_MembersInjector(copyWebServiceProvider, copyOfflineServiceProvider);
  }

  @Override
  public void injectMembers(CopyTask instance) {
    // The web service is always set before the offline one. If the offline provider throws, the
    // task keeps the web service that was already written.
    injectCopyWebService(instance, copyWebServiceProvider.get());
    injectCopyOfflineService(instance, copyOfflineServiceProvider.get());
  }

  /**
   * The annotation string names the field that is written. The setter assigns it directly with no
   * null check, so a null argument leaves the field null. Because the write is direct, the field
   * must be visible within this package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.contextmenu.CopyTask.copyWebService")
  public static void injectCopyWebService(CopyTask instance, CopyWebService copyWebService) {
    instance.copyWebService = copyWebService;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.contextmenu.CopyTask.copyOfflineService")
  public static void injectCopyOfflineService(CopyTask instance,
      CopyOfflineService copyOfflineService) {
    instance.copyOfflineService = copyOfflineService;
  }
}
