/*
 * Sets the four injected fields of an existing OlePresenterModel and then calls its init method.
 * injectMembers resolves each provider once per call and writes context, workbook, OleMenuUseCase
 * and rid in that order before init. OlePresenterModel_Factory calls the same static helpers with
 * values it resolved itself.
 */
package com.zoho.sheet.android.reader.feature.ole;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.ole.usecases.OleMenuUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The qualifier metadata lists javax.inject.Named because the rid field is bound under a name.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OlePresenterModel_MembersInjector implements MembersInjector<OlePresenterModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<OleMenuUseCase> oleMenuUseCaseProvider;

  // Must supply the StringBuffer bound under the name "rid", not just any StringBuffer, since
  // injectRid carries that qualifier.
  private final Provider<StringBuffer> ridProvider;

  public OlePresenterModel_MembersInjector(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<OleMenuUseCase> oleMenuUseCaseProvider,
      Provider<StringBuffer> ridProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.oleMenuUseCaseProvider = oleMenuUseCaseProvider;
    this.ridProvider = ridProvider;
  }

  public static MembersInjector<OlePresenterModel> create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<OleMenuUseCase> oleMenuUseCaseProvider,
      Provider<StringBuffer> ridProvider) {
    return new OlePresenterModel_MembersInjector(contextProvider, workbookProvider, oleMenuUseCaseProvider, ridProvider);
  }

  @Override
  public void injectMembers(OlePresenterModel instance) {
    // Calling injectMembers again on the same instance replaces every field with newly resolved
    // values and runs init once more.
    injectContext(instance, contextProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectOleMenuUseCase(instance, oleMenuUseCaseProvider.get());
    injectRid(instance, ridProvider.get());
    injectInit(instance);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenterModel.context")
  public static void injectContext(OlePresenterModel instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenterModel.workbook")
  public static void injectWorkbook(OlePresenterModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenterModel.oleMenuUseCase")
  public static void injectOleMenuUseCase(OlePresenterModel instance,
      OleMenuUseCase oleMenuUseCase) {
    instance.oleMenuUseCase = oleMenuUseCase;
  }

  // The Named("rid") qualifier selects which StringBuffer binding is used for this field.
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenterModel.rid")
  public static void injectRid(OlePresenterModel instance, StringBuffer rid) {
    instance.rid = rid;
  }

  // Invokes init without touching any field, so it belongs after the four writes above.
  public static void injectInit(OlePresenterModel instance) {
    instance.init();
  }
}
