/*
 * Fills MyApplication's injected fields. injectMembers asks each Provider for its value at
 * injection time and assigns it directly to the instance. Because the assignment is direct, those
 * fields must be visible from this package. The static inject methods can set one field on their
 * own, and create only wraps the constructor.
 */
package com.zoho.chat;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@QualifierMetadata
@DaggerGenerated
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<List<Integer>> unicodeExclusionListProvider;

  public MyApplication_MembersInjector(Provider<CoroutineScope> applicationScopeProvider,
      Provider<List<Integer>> unicodeExclusionListProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.unicodeExclusionListProvider = unicodeExclusionListProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<List<Integer>> unicodeExclusionListProvider) {
    return new MyApplication_MembersInjector(applicationScopeProvider, unicodeExclusionListProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // applicationScope is set before unicodeExclusionList. If a Provider throws, the fields after
    // it stay unset.
    injectApplicationScope(instance, applicationScopeProvider.get());
    injectUnicodeExclusionList(instance, unicodeExclusionListProvider.get());
  }

  @InjectedFieldSignature("com.zoho.chat.MyApplication.applicationScope")
  public static void injectApplicationScope(MyApplication instance,
      CoroutineScope applicationScope) {
    // Overwrites any value already in the field.
    instance.applicationScope = applicationScope;
  }

  @InjectedFieldSignature("com.zoho.chat.MyApplication.unicodeExclusionList")
  public static void injectUnicodeExclusionList(MyApplication instance,
      List<Integer> unicodeExclusionList) {
    instance.unicodeExclusionList = unicodeExclusionList;
  }
}
