/*
 * Sets the web service field on an existing HJoinCollabTask. injectMembers fetches a service from
 * the stored provider and passes it to the static injectHJoinCollabWebService.
 * HJoinCollabTask_Factory also calls that static method directly, so both the factory path and
 * this path end in the same single assignment.
 */
package com.zoho.sheet.android.reader.task.wms;

import com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HJoinCollabTask_MembersInjector implements MembersInjector<HJoinCollabTask> {
  private final Provider<HJoinCollabWebService> hJoinCollabWebServiceProvider;

  public HJoinCollabTask_MembersInjector(
      Provider<HJoinCollabWebService> hJoinCollabWebServiceProvider) {
    this.hJoinCollabWebServiceProvider = hJoinCollabWebServiceProvider;
  }

  public static MembersInjector<HJoinCollabTask> create(
      Provider<HJoinCollabWebService> hJoinCollabWebServiceProvider) {
    return new HJoinCollabTask_MembersInjector(hJoinCollabWebServiceProvider);
  }

  @Override
  public void injectMembers(HJoinCollabTask instance) {
    injectHJoinCollabWebService(instance, hJoinCollabWebServiceProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.wms.HJoinCollabTask.HJoinCollabWebService")
  public static void injectHJoinCollabWebService(HJoinCollabTask instance,
      HJoinCollabWebService HJoinCollabWebService) {
    // The target field is named HJoinCollabWebService, the same as its type, as the annotation
    // above also records. The write has no null check and overwrites any earlier value, and it
    // needs the field to be reachable from this package.
    instance.HJoinCollabWebService = HJoinCollabWebService;
  }
}
