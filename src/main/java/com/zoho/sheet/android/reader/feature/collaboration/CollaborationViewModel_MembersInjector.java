/*
 * Fills context, workbook and HJoinCollabTask on an existing CollaborationViewModel, then calls
 * initTaskObserver. Both injectMembers and CollaborationViewModel_Factory.get() use these static
 * setters in the same order.
 */
package com.zoho.sheet.android.reader.feature.collaboration;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask;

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
public final class CollaborationViewModel_MembersInjector implements MembersInjector<CollaborationViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<HJoinCollabTask> hJoinCollabTaskProvider;

  public CollaborationViewModel_MembersInjector(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<HJoinCollabTask> hJoinCollabTaskProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.hJoinCollabTaskProvider = hJoinCollabTaskProvider;
  }

  public static MembersInjector<CollaborationViewModel> create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<HJoinCollabTask> hJoinCollabTaskProvider) {
    return new CollaborationViewModel_MembersInjector(contextProvider, workbookProvider, hJoinCollabTaskProvider);
  }

  @Override
  public void injectMembers(CollaborationViewModel instance) {
    // There is one provider read per field, then the observer step; repeating injectMembers on one
    // instance replaces the fields and calls initTaskObserver again.
    injectContext(instance, contextProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectHJoinCollabTask(instance, hJoinCollabTaskProvider.get());
    injectInitTaskObserver(instance);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.collaboration.CollaborationViewModel.context")
  public static void injectContext(CollaborationViewModel instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.collaboration.CollaborationViewModel.workbook")
  public static void injectWorkbook(CollaborationViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  // The field name starts with a capital letter and equals its type's name, so the annotation and
  // the assignment below both use HJoinCollabTask as the field.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.collaboration.CollaborationViewModel.HJoinCollabTask")
  public static void injectHJoinCollabTask(CollaborationViewModel instance,
      HJoinCollabTask HJoinCollabTask) {
    // Inside this method the parameter HJoinCollabTask shadows the class of the same name, so the
    // right-hand side is the argument.
    instance.HJoinCollabTask = HJoinCollabTask;
  }

  // Takes no provider; it must run after the three setters so that initTaskObserver sees the
  // injected task.
  public static void injectInitTaskObserver(CollaborationViewModel instance) {
    instance.initTaskObserver();
  }
}
