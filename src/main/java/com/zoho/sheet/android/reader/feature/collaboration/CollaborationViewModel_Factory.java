/*
 * Builds a CollaborationViewModel for Dagger. The no-argument constructor runs, then a Context, a
 * Workbook and an HJoinCollabTask are set as fields, and initTaskObserver is called. The setters
 * are the static ones in CollaborationViewModel_MembersInjector, so this path and injectMembers
 * fill the object identically.
 */
package com.zoho.sheet.android.reader.feature.collaboration;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollaborationViewModel_Factory implements Factory<CollaborationViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<HJoinCollabTask> hJoinCollabTaskProvider;

  public CollaborationViewModel_Factory(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<HJoinCollabTask> hJoinCollabTaskProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.hJoinCollabTaskProvider = hJoinCollabTaskProvider;
  }

  @Override
  public CollaborationViewModel get() {
    // Each call returns a new view model and reads all three providers again; the class keeps no
    // instance.
    CollaborationViewModel instance = newInstance();
    CollaborationViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    CollaborationViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    CollaborationViewModel_MembersInjector.injectHJoinCollabTask(instance, hJoinCollabTaskProvider.get());
    // initTaskObserver comes after injectHJoinCollabTask so the task field is already set when it
    // runs; before that, the field holds whatever the constructor left in it.
    CollaborationViewModel_MembersInjector.injectInitTaskObserver(instance);
    return instance;
  }

  public static CollaborationViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<HJoinCollabTask> hJoinCollabTaskProvider) {
    return new CollaborationViewModel_Factory(contextProvider, workbookProvider, hJoinCollabTaskProvider);
  }

  public static CollaborationViewModel newInstance() {
    return new CollaborationViewModel();
  }
}
