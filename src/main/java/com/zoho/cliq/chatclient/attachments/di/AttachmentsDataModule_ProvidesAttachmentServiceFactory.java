/*
 * Supplies an AttachmentService to the dependency graph by passing the Retrofit instance from its
 * provider to AttachmentsDataModule's provides method. The remote data source factory above
 * consumes this service through its own provider. Like that factory, the result is null-checked
 * and the binding is marked Singleton in its scope metadata.
 */
package com.zoho.cliq.chatclient.attachments.di;

import com.zoho.cliq.chatclient.attachments.AttachmentService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AttachmentsDataModule_ProvidesAttachmentServiceFactory implements Factory<AttachmentService> {
  private final AttachmentsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AttachmentsDataModule_ProvidesAttachmentServiceFactory(AttachmentsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttachmentService get() {
    // Retrofit is resolved only when get runs, so constructing this factory needs no Retrofit
    // instance yet.
    return providesAttachmentService(module, retrofitProvider.get());
  }

  public static AttachmentsDataModule_ProvidesAttachmentServiceFactory create(
      AttachmentsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new AttachmentsDataModule_ProvidesAttachmentServiceFactory(module, retrofitProvider);
  }

  public static AttachmentService providesAttachmentService(AttachmentsDataModule instance,
      Retrofit retrofit) {
    // A null from the module method fails here with a NullPointerException instead of being handed
    // to dependents.
    return Preconditions.checkNotNullFromProvides(instance.providesAttachmentService(retrofit));
  }
}
