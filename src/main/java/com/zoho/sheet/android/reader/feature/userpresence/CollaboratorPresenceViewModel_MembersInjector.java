/*
 * Dagger members-injector that wires an already constructed CollaboratorPresenceViewModel. It
 * assigns six dependency fields from providers and then calls initTaskObserver. The view model
 * factory calls the same static setters in the same order, so both paths leave the object in the
 * same state. These direct field writes require the target fields to be non-private and reachable
 * from this package.
 */
package com.zoho.sheet.android.reader.feature.userpresence;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask;
import com.zoho.sheet.android.reader.task.userpresence.GetWMSUsersTask;
import com.zoho.sheet.android.reader.task.userpresence.SendPresenceTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CollaboratorPresenceViewModel_MembersInjector implements MembersInjector<CollaboratorPresenceViewModel> {
  /**
   * Providers are held instead of their values, so each injectMembers call fetches its
   * dependencies from the component at that moment.
   */
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<UserPresenceParser> userPresenceParserProvider;

  private final Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider;

  private final Provider<GetWMSUsersTask> getWMSUsersTaskProvider;

  private final Provider<SendPresenceTask> sendPresenceTaskProvider;

  public CollaboratorPresenceViewModel_MembersInjector(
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

  /**
   * Returns the injector typed as the MembersInjector interface; building it resolves no provider.
   */
  public static MembersInjector<CollaboratorPresenceViewModel> create(
      Provider<Workbook> workbookProvider,
      Provider<Context> applicationContextProvider,
      Provider<UserPresenceParser> userPresenceParserProvider,
      Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider,
      Provider<GetWMSUsersTask> getWMSUsersTaskProvider,
      Provider<SendPresenceTask> sendPresenceTaskProvider) {
    return new CollaboratorPresenceViewModel_MembersInjector(workbookProvider, applicationContextProvider, userPresenceParserProvider, fetchPhotoUsingZUIDTaskProvider, getWMSUsersTaskProvider, sendPresenceTaskProvider);
  }

  /**
   * Fields are set in declaration order, and the method call comes after every field, following
   * Dagger's rule that injected fields are set before injected methods run. Calling injectMembers
   * twice on one instance replaces all six fields and runs initTaskObserver a second time.
   */
  @Override
  public void injectMembers(CollaboratorPresenceViewModel instance) {
    injectWorkbook(instance, workbookProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
    injectUserPresenceParser(instance, userPresenceParserProvider.get());
    injectFetchPhotoUsingZUIDTask(instance, fetchPhotoUsingZUIDTaskProvider.get());
    injectGetWMSUsersTask(instance, getWMSUsersTaskProvider.get());
    injectSendPresenceTask(instance, sendPresenceTaskProvider.get());
    injectInitTaskObserver(instance);
  }

  /**
   * The annotation names the target field so tooling can map this setter back to it. The method is
   * a plain assignment with no null check, so a null dependency is stored as it is.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel.workbook")
  public static void injectWorkbook(CollaboratorPresenceViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel.applicationContext")
  public static void injectApplicationContext(CollaboratorPresenceViewModel instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel.userPresenceParser")
  public static void injectUserPresenceParser(CollaboratorPresenceViewModel instance,
      UserPresenceParser userPresenceParser) {
    instance.userPresenceParser = userPresenceParser;
  }

  /**
   * Follows the same pattern as the other setters: it writes one field and touches nothing else,
   * so any one setter can be called alone without affecting the rest.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel.fetchPhotoUsingZUIDTask")
  public static void injectFetchPhotoUsingZUIDTask(CollaboratorPresenceViewModel instance,
      FetchPhotoUsingZUIDTask fetchPhotoUsingZUIDTask) {
    instance.fetchPhotoUsingZUIDTask = fetchPhotoUsingZUIDTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel.getWMSUsersTask")
  public static void injectGetWMSUsersTask(CollaboratorPresenceViewModel instance,
      GetWMSUsersTask getWMSUsersTask) {
    instance.getWMSUsersTask = getWMSUsersTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel.sendPresenceTask")
  public static void injectSendPresenceTask(CollaboratorPresenceViewModel instance,
      SendPresenceTask sendPresenceTask) {
    instance.sendPresenceTask = sendPresenceTask;
  }

  /**
   * This setter has no InjectedFieldSignature because it targets a method, not a field. It takes
   * no provider and only forwards the call, so it must run after the setters to see populated
   * fields.
   */
  public static void injectInitTaskObserver(CollaboratorPresenceViewModel instance) {
    instance.initTaskObserver();
  }
}
