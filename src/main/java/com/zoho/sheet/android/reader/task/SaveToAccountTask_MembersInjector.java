/*
 * Sets the saveToMyAccountWebService field on an existing SaveToAccountTask. injectMembers takes
 * the value from the held provider, while the static injectSaveToMyAccountWebService lets the task
 * factory pass its own value.
 */
package com.zoho.sheet.android.reader.task;

import com.zoho.sheet.android.reader.service.web.SaveToMyAccountWebService;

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
public final class SaveToAccountTask_MembersInjector implements MembersInjector<SaveToAccountTask> {
  private final Provider<SaveToMyAccountWebService> saveToMyAccountWebServiceProvider;

  public SaveToAccountTask_MembersInjector(
      Provider<SaveToMyAccountWebService> saveToMyAccountWebServiceProvider) {
    this.saveToMyAccountWebServiceProvider = saveToMyAccountWebServiceProvider;
  }

  // Each create() call wraps the given provider in a new injector; no instance is cached.
  public static MembersInjector<SaveToAccountTask> create(
      Provider<SaveToMyAccountWebService> saveToMyAccountWebServiceProvider) {
    return new SaveToAccountTask_MembersInjector(saveToMyAccountWebServiceProvider);
  }

  @Override
  public void injectMembers(SaveToAccountTask instance) {
    // The provider is read on each call, so two tasks injected by one injector share a service
    // only if the provider returns the same object.
    injectSaveToMyAccountWebService(instance, saveToMyAccountWebServiceProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.SaveToAccountTask.saveToMyAccountWebService")
  public static void injectSaveToMyAccountWebService(SaveToAccountTask instance,
      SaveToMyAccountWebService saveToMyAccountWebService) {
    instance.saveToMyAccountWebService = saveToMyAccountWebService;
  }
}
