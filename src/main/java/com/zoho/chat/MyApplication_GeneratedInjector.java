/*
 * Hilt entry point in the singleton component that declares how MyApplication gets its injected
 * fields, assigned as in MyApplication_MembersInjector.
 */
package com.zoho.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = MyApplication.class)
@GeneratedEntryPoint
public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication unsafeApplication);
}
