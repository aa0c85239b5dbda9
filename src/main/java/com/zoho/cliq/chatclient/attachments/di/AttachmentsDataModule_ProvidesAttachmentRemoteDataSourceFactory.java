/*
 * Supplies an AttachmentRemoteDataSource to the dependency graph by taking an AttachmentService
 * from its provider and passing it to AttachmentsDataModule's provides method. The static create
 * builds the factory. The instance get and the static helper both route through the same
 * null-checked module call. The Singleton scope metadata marks the binding as singleton-scoped, so
 * any reuse of one instance is handled outside this class.
 */
package com.zoho.cliq.chatclient.attachments.di;

import com.zoho.cliq.chatclient.attachments.AttachmentRemoteDataSource;
import com.zoho.cliq.chatclient.attachments.AttachmentService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AttachmentsDataModule_ProvidesAttachmentRemoteDataSourceFactory implements Factory<AttachmentRemoteDataSource> {
  private final AttachmentsDataModule module;

  private final Provider<AttachmentService> attachmentServiceProvider;

  public AttachmentsDataModule_ProvidesAttachmentRemoteDataSourceFactory(
      AttachmentsDataModule module,
      Provider<AttachmentService> attachmentServiceProvider) {
    this.module = module;
    this.attachmentServiceProvider = attachmentServiceProvider;
  }

  @Override
  public AttachmentRemoteDataSource get() {
    // The service is taken from its provider on each get rather than in the constructor, so
    // building the factory does not resolve the service.
    return providesAttachmentRemoteDataSource(module, attachmentServiceProvider.get());
  }

  public static AttachmentsDataModule_ProvidesAttachmentRemoteDataSourceFactory create(
      AttachmentsDataModule module,
      Provider<AttachmentService> attachmentServiceProvider) {
    return new AttachmentsDataModule_ProvidesAttachmentRemoteDataSourceFactory(module, attachmentServiceProvider);
  }

  public static AttachmentRemoteDataSource providesAttachmentRemoteDataSource(
      AttachmentsDataModule instance, AttachmentService attachmentService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null data source never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesAttachmentRemoteDataSource(attachmentService));
  }
}
