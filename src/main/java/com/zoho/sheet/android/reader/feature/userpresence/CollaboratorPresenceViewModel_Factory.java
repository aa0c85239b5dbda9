/*
 * Dagger factory that builds a CollaboratorPresenceViewModel with no constructor arguments, then
 * fills its six dependency fields from providers. The fields are set through the
 * members-injector's static setters. The object is returned only after initTaskObserver has run,
 * so a caller never receives a half-wired view model. The scope metadata records the view model
 * scope for the component, which does any caching; this class itself caches nothing and builds a
 * new object on each get.
 */
package com.zoho.sheet.android.reader.feature.userpresence;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask;
import com.zoho.sheet.android.reader.task.userpresence.GetWMSUsersTask;
import com.zoho.sheet.android.reader.task.userpresence.SendPresenceTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class CollaboratorPresenceViewModel_Factory implements Factory<CollaboratorPresenceViewModel> {
  /**
   * Each provider is queried once per get call. Whether that yields a shared or a fresh dependency
   * depends on how the component binds it.
   */
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<UserPresenceParser> userPresenceParserProvider;

  private final Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider;

  private final Provider<GetWMSUsersTask> getWMSUsersTaskProvider;

  private final Provider<SendPresenceTask> sendPresenceTaskProvider;

  public CollaboratorPresenceViewModel_Factory(
      Provider<Workbook> workbookProvider,
      Provider<Context> applicationContextProvider,
      Provider<UserPresenceParser> userPresenceParserProvider,
      Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider,
      Provider<GetWMSUsersTask> getWMSUsersTaskProvider,
      Provider<SendPresenceTask> sendPresenceTaskProvider) {
    this.workbookProvider = workbookProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.userPresenceParserProvider = userPresenceParserProvider;
    this.fetchPhotoUsingZUIDTaskProvider = fetchPhotoUsingZUIDTaskProvider;
    this.getWMSUsersTaskProvider = getWMSUsersTaskProvider;
    this.sendPresenceTaskProvider = sendPresenceTaskProvider;
  }

  @Override
  public CollaboratorPresenceViewModel get() {
    // Construction and injection are separate steps. The no-argument constructor runs first, so
    // every injected field is still null while it executes and cannot be used there.
    CollaboratorPresenceViewModel instance = newInstance();
    CollaboratorPresenceViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    CollaboratorPresenceViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    CollaboratorPresenceViewModel_MembersInjector.injectUserPresenceParser(instance, userPresenceParserProvider.get());
    CollaboratorPresenceViewModel_MembersInjector.injectFetchPhotoUsingZUIDTask(instance, fetchPhotoUsingZUIDTaskProvider.get());
    CollaboratorPresenceViewModel_MembersInjector.injectGetWMSUsersTask(instance, getWMSUsersTaskProvider.get());
    CollaboratorPresenceViewModel_MembersInjector.injectSendPresenceTask(instance, sendPresenceTaskProvider.get());
    // This runs last, after all six fields are set, so the setup inside initTaskObserver can read
    // any of them. Moving it earlier would let it see null fields.
    CollaboratorPresenceViewModel_MembersInjector.injectInitTaskObserver(instance);
    return instance;
  }

  /**
   * Static entry point for the generated component. It only stores the providers and resolves none
   * of them.
   */
  public static CollaboratorPresenceViewModel_Factory create(
      Provider<Workbook> workbookProvider,
      Provider<Context> applicationContextProvider,
      Provider<UserPresenceParser> userPresenceParserProvider,
      Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider,
      Provider<GetWMSUsersTask> getWMSUsersTaskProvider,
      Provider<SendPresenceTask> sendPresenceTaskProvider) {
    return new CollaboratorPresenceViewModel_Factory(workbookProvider, applicationContextProvider, userPresenceParserProvider, fetchPhotoUsingZUIDTaskProvider, getWMSUsersTaskProvider, sendPresenceTaskProvider);
  }

  public static CollaboratorPresenceViewModel newInstance() {
    return new CollaboratorPresenceViewModel();
  }
}
