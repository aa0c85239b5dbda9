/*
 * Hands out SaveToAccountTask objects for Dagger: get() builds a task with the no-argument
 * constructor and then sets its saveToMyAccountWebService field. It pulls the service from the
 * held provider on every call.
 */
package com.zoho.sheet.android.reader.task;

import com.zoho.sheet.android.reader.service.web.SaveToMyAccountWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveToAccountTask_Factory implements Factory<SaveToAccountTask> {
  private final Provider<SaveToMyAccountWebService> saveToMyAccountWebServiceProvider;

  public SaveToAccountTask_Factory(
      Provider<SaveToMyAccountWebService> saveToMyAccountWebServiceProvider) {
    this.saveToMyAccountWebServiceProvider = saveToMyAccountWebServiceProvider;
  }

  @Override
  public SaveToAccountTask get() {
    SaveToAccountTask instance = newInstance();
    // The setter is static on the members injector, so the factory needs no injector object of its
    // own.
    SaveToAccountTask_MembersInjector.injectSaveToMyAccountWebService(instance, saveToMyAccountWebServiceProvider.get());
    return instance;
  }

  public static SaveToAccountTask_Factory create(
      Provider<SaveToMyAccountWebService> saveToMyAccountWebServiceProvider) {
    return new SaveToAccountTask_Factory(saveToMyAccountWebServiceProvider);
  }

  public static SaveToAccountTask newInstance() {
    // newInstance() does no field injection, so a task made here alone leaves
    // saveToMyAccountWebService as the constructor left it.
    return new SaveToAccountTask();
  }
}
