/*
 * Wires the application's object graph for dependency injection. A root component builds the
 * shared network, data-source and repository objects, and nested components for retained
 * activities, activities, fragments, views, view models and services are created from it in a
 * fixed parent-to-child chain. Each child builder receives the component instances above it, so a
 * view model component reaches both its retained-activity parent and the root. Objects come from
 * per-component SwitchingProvider classes that pick a construction branch by integer id. Those
 * wrapped in DoubleCheck are made once per owning component; the rest are made anew on each
 * request. The root must be built first, with an ApplicationContextModule supplied, before any
 * child component can exist.
 */
package com.zoho.chat;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.zoho.chat.calendar.ui.activities.EventsActivity;
import com.zoho.chat.calendar.ui.fragments.AddAgendaFragment;
import com.zoho.chat.calendar.ui.fragments.AlertTypeFragment;
import com.zoho.chat.calendar.ui.fragments.AttendeesFragment;
import com.zoho.chat.calendar.ui.fragments.CalendarFragment;
import com.zoho.chat.calendar.ui.fragments.CalendarSelectorSheetFragment;
import com.zoho.chat.calendar.ui.fragments.CreateEventFragment;
import com.zoho.chat.calendar.ui.fragments.CustomRepeatEventFragment;
import com.zoho.chat.calendar.ui.fragments.EventAssignToFragment;
import com.zoho.chat.calendar.ui.fragments.EventDetailsFragment;
import com.zoho.chat.calendar.ui.fragments.EventParticipantSelectorFragment;
import com.zoho.chat.calendar.ui.fragments.EventParticipantTypeSelectorSheetFragment;
import com.zoho.chat.calendar.ui.fragments.MeetingConfigurationsFragment;
import com.zoho.chat.calendar.ui.fragments.RepeatEventFragment;
import com.zoho.chat.calendar.ui.fragments.UserSelectionFragment;
import com.zoho.chat.calendar.ui.viewmodels.AddAgendaViewModel;
import com.zoho.chat.calendar.ui.viewmodels.AddAgendaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.calendar.ui.viewmodels.CalendarViewModel;
import com.zoho.chat.calendar.ui.viewmodels.CalendarViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel;
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel;
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel;
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel;
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel;
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.chatactions.RecentChatsFragment;
import com.zoho.chat.chats.ui.viewmodels.ChatHistoryViewModel;
import com.zoho.chat.chats.ui.viewmodels.ChatHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.chats.ui.viewmodels.ChatTasksViewModel;
import com.zoho.chat.chats.ui.viewmodels.ChatTasksViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.chats.ui.viewmodels.ChatViewModel;
import com.zoho.chat.chats.ui.viewmodels.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.chats.ui.viewmodels.RecentChatsViewModel;
import com.zoho.chat.chats.ui.viewmodels.RecentChatsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity;
import com.zoho.chat.contacts.ui.viewmodel.ContactsViewModel;
import com.zoho.chat.contacts.ui.viewmodel.ContactsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.custombottomnavigation.CustomNavigationViewModel;
import com.zoho.chat.custombottomnavigation.CustomNavigationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.custombottomnavigation.NavigationFragmentsContainerActivity;
import com.zoho.chat.database.di.DatabaseModule;
import com.zoho.chat.expressions.ui.fragments.AddReactionDialogFragment;
import com.zoho.chat.expressions.ui.fragments.AnimatedZomojiFragment;
import com.zoho.chat.expressions.ui.fragments.CustomEmojiFragment;
import com.zoho.chat.expressions.ui.fragments.CustomStickersFragment;
import com.zoho.chat.expressions.ui.fragments.EmojiFragment;
import com.zoho.chat.expressions.ui.fragments.FrequentSmileysFragment;
import com.zoho.chat.expressions.ui.fragments.GifFragment;
import com.zoho.chat.expressions.ui.fragments.ZomojiFragment;
import com.zoho.chat.expressions.ui.viewmodels.CustomStickersViewModel;
import com.zoho.chat.expressions.ui.viewmodels.CustomStickersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.expressions.ui.viewmodels.ReactionsViewModel;
import com.zoho.chat.expressions.ui.viewmodels.ReactionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.expressions.ui.viewmodels.SmileySearchViewModel;
import com.zoho.chat.expressions.ui.viewmodels.SmileySearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.expressions.ui.viewmodels.SmileySuggestionViewModel;
import com.zoho.chat.expressions.ui.viewmodels.SmileySuggestionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel;
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel;
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.supportmain.MainViewModel;
import com.zoho.chat.supportmain.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.timezone.ui.fragments.TimeZoneSelectorFragment;
import com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel;
import com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zoho.chat.ui.BaseThemeActivity;
import com.zoho.chat.ui.ChatHistoryFragmentKt;
import com.zoho.chat.ui.ContactActivity;
import com.zoho.chat.ui.MessageEditHistoryActivity;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.cliq.chatclient.attachments.AttachmentRemoteDataSource;
import com.zoho.cliq.chatclient.attachments.AttachmentService;
import com.zoho.cliq.chatclient.attachments.di.AttachmentsDataModule;
import com.zoho.cliq.chatclient.attachments.di.AttachmentsDataModule_ProvidesAttachmentRemoteDataSourceFactory;
import com.zoho.cliq.chatclient.attachments.di.AttachmentsDataModule_ProvidesAttachmentServiceFactory;
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource;
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.services.CalendarEventsService;
import com.zoho.cliq.chatclient.calendar.di.CalendarDataModule;
import com.zoho.cliq.chatclient.calendar.di.CalendarDataModule_ProvidesCalendarEventsRemoteDataSourceFactory;
import com.zoho.cliq.chatclient.calendar.di.CalendarDataModule_ProvidesCalendarEventsServiceFactory;
import com.zoho.cliq.chatclient.calendar.di.CalendarEventViewModelModule;
import com.zoho.cliq.chatclient.calendar.di.CalendarEventViewModelModule_ProvidesCalendarRepositoryFactory;
import com.zoho.cliq.chatclient.calendar.di.CalendarEventViewModelModule_ProvidesGetCalendarEventsMonthStreamUseCaseFactory;
import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository;
import com.zoho.cliq.chatclient.calendar.domain.usecase.GetCalendarEventsMonthStreamUseCase;
import com.zoho.cliq.chatclient.chathistory.data.ChatClientRepoImpl;
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource;
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryRemoteDataSource;
import com.zoho.cliq.chatclient.chathistory.data.service.ChatHistoryApiService;
import com.zoho.cliq.chatclient.chathistory.di.ChatHistoryModule;
import com.zoho.cliq.chatclient.chathistory.di.ChatHistoryModule_ProvidesChatHistoryApiServiceFactory;
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo;
import com.zoho.cliq.chatclient.chathistory.domain.ChatHistoryRepository;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.FindChatsByUserIdUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.FindChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetChatHistoryWithRawQueryUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetDraftedChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetFailedMessageChIdsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetLatestChatsOfAUserUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetLatestChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetMutedChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetOldestChatsOfAUserUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetOldestChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetThreadChatsUseCase;
import com.zoho.cliq.chatclient.chathistory.domain.usecase.QueryThreadChatsUseCase;
import com.zoho.cliq.chatclient.chats.data.ChatTasksRepoImpl;
import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource;
import com.zoho.cliq.chatclient.chats.di.ApplicationModule;
import com.zoho.cliq.chatclient.chats.di.ApplicationModule_ProvidesApplicationCoroutineScopeFactory;
import com.zoho.cliq.chatclient.chats.di.ApplicationModule_ProvidesEmojiManagerFactory;
import com.zoho.cliq.chatclient.chats.di.ApplicationModule_ProvidesUnicodeExclusionListFactory;
import com.zoho.cliq.chatclient.chats.di.ChatTasksRepositoryModule_ProvidesChatTaskRemoteDataSourceFactory;
import com.zoho.cliq.chatclient.chats.di.ChatViewModelModule;
import com.zoho.cliq.chatclient.chats.di.ChatViewModelModule_ProvidesChatRepositoryFactory;
import com.zoho.cliq.chatclient.chats.di.ChatsDataModule;
import com.zoho.cliq.chatclient.chats.di.ChatsDataModule_ProvidesChatServiceFactory;
import com.zoho.cliq.chatclient.chats.domain.MarkAsReadUseCase;
import com.zoho.cliq.chatclient.chats.service.ChatService;
import com.zoho.cliq.chatclient.chatsearchhistory.data.ChatSearchHistoryRepoImpl;
import com.zoho.cliq.chatclient.chatsearchhistory.data.datasource.ChatSearchHistoryLocalDataSource;
import com.zoho.cliq.chatclient.chatsearchhistory.domain.ChatSearchHistoryRepo;
import com.zoho.cliq.chatclient.clientmanager.data.datasource.local.ClientManagerLocalDataSource;
import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.ClientManagerRemoteDataSource;
import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.services.ClientManagerService;
import com.zoho.cliq.chatclient.clientmanager.di.ClientManagerDataModule;
import com.zoho.cliq.chatclient.clientmanager.di.ClientManagerDataModule_ProvidesClientManagerLocalDataSourceFactory;
import com.zoho.cliq.chatclient.clientmanager.di.ClientManagerDataModule_ProvidesClientManagerRemoteDataSourceFactory;
import com.zoho.cliq.chatclient.clientmanager.di.ClientManagerDataModule_ProvidesClientManagerRepositoryFactory;
import com.zoho.cliq.chatclient.clientmanager.di.ClientManagerDataModule_ProvidesClientManagerServiceFactory;
import com.zoho.cliq.chatclient.clientmanager.domain.ClientManagerRepository;
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource;
import com.zoho.cliq.chatclient.contacts.data.datasources.remote.ContactsRemoteDataSource;
import com.zoho.cliq.chatclient.contacts.data.datasources.remote.services.ContactsService;
import com.zoho.cliq.chatclient.contacts.di.ContactsDataModule;
import com.zoho.cliq.chatclient.contacts.di.ContactsDataModule_ProvidesContactLocalDataSourceFactory;
import com.zoho.cliq.chatclient.contacts.di.ContactsDataModule_ProvidesContactRepositoryFactory;
import com.zoho.cliq.chatclient.contacts.di.ContactsDataModule_ProvidesContactServiceFactory;
import com.zoho.cliq.chatclient.contacts.di.ContactsDataModule_ProvidesContactsRemoteDataSourceFactory;
import com.zoho.cliq.chatclient.contacts.domain.ContactsRepository;
import com.zoho.cliq.chatclient.data.ChatsHistoryLocalDataSource;
import com.zoho.cliq.chatclient.di.ChatHistoryDataModule;
import com.zoho.cliq.chatclient.di.ChatHistoryDataModule_ProvidesChatHistoryLocalDataSourceFactory;
import com.zoho.cliq.chatclient.di.ChatHistoryViewModelModule;
import com.zoho.cliq.chatclient.di.ChatHistoryViewModelModule_ProvidesChatHistoryRepositoryFactory;
import com.zoho.cliq.chatclient.expressions.ExpressionsDataHelper;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.SmileyRemoteDataSource;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.CustomExpressionService;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.SmileyService;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsDataModule;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsDataModule_ProvidesCustomExpressionRemoteDataSourceFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsDataModule_ProvidesCustomExpressionServiceFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsDataModule_ProvidesExpressionsDataHelperFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsDataModule_ProvidesSmileyRemoteDataSourceFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsDataModule_ProvidesSmileyServiceFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvideGetEmojisUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesAddStickerToCollectionUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesCheckForEmojiAvailabilityUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesCheckForStickerAvailabilityUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesEmojiToCollectionUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesFetchOrgEmojiUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesFetchOrgStickersUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesGetAnimatedZomojisUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesGetCustomStickersUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesGetRecentSmileysUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesGetStickerUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesGetZomojisUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesQuickReactionsUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesSearchSmileyUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesSkinToneUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesSmileyRepositoryFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesSmileySuggestionUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesStickerRepositoryFactory;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule_ProvidesUpdateFrequentSmileysUseCaseFactory;
import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository;
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddCustomEmojiToCollectionUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddStickerToCollectionUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForEmojiAvailabilityUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForStickerAvailabilityUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgEmojisUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgStickersUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetAnimatedZomojiUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetCustomEmojisUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetEmojisUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetFrequentSmileysUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSkinToneUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSmileySuggestionUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetStickersUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetZomojiUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.QuickReactionsUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.SearchSmileysUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateFrequentsUseCase;
import com.zoho.cliq.chatclient.remote.di.NetworkingModule;
import com.zoho.cliq.chatclient.remote.di.NetworkingModule_ProvideBaseUrlFactory;
import com.zoho.cliq.chatclient.remote.di.NetworkingModule_ProvideOkHttpClientFactory;
import com.zoho.cliq.chatclient.remote.di.NetworkingModule_ProvidesCommonInterceptorFactory;
import com.zoho.cliq.chatclient.remote.di.NetworkingModule_ProvidesGsonConverterFactoryFactory;
import com.zoho.cliq.chatclient.remote.di.NetworkingModule_ProvidesGsonFactory;
import com.zoho.cliq.chatclient.remote.di.NetworkingModule_ProvidesRetrofitFactory;
import com.zoho.cliq.chatclient.remote.di.NetworkingModule_ProvidesScalarConverterFactoryFactory;
import com.zoho.cliq.chatclient.repository.ChatRepository;
import com.zoho.emoji.EmojiManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds only static nested types. The root component is obtained through builder(), and every
 * other component is reached from the root's builder methods. Unchecked and raw-type warnings are
 * suppressed because providers are stored as raw Provider and cast to generic types throughout.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMyApplication_HiltComponents_SingletonC {
  // Private, so the outer class is never instantiated; it only groups the component and builder
  // types.
  private DaggerMyApplication_HiltComponents_SingletonC() {
  }

  // Entry point for the root component: callers chain module setters on the returned Builder and
  // finish with build(). A fresh Builder is returned on each call, so settings never carry over
  // between builds.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the module instances the root component needs. Only the seven modules held in fields
  // are passed on to SingletonCImpl; the remaining setters accept a module only to null-check it
  // and then drop it.
  public static final class Builder {
    /**
     * Required: build() refuses to continue while this is null, because every Context handed to
     * data sources and repositories is derived from this module.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * This and the module fields below are optional; build() substitutes an instance made with the
     * default constructor for any that is still null.
     */
    private AttachmentsDataModule attachmentsDataModule;

    private CalendarDataModule calendarDataModule;

    private ChatHistoryDataModule chatHistoryDataModule;

    private ClientManagerDataModule clientManagerDataModule;

    private ContactsDataModule contactsDataModule;

    private ExpressionsDataModule expressionsDataModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a null module fails at the call site instead
     * of later in build(). Returning this lets the setters be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null-checks the argument, but the module is neither stored nor passed on, so any state it
      // carries has no effect on the graph.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Replaces the default module that build() would otherwise create; a later call overwrites an
     * earlier one.
     */
    public Builder attachmentsDataModule(AttachmentsDataModule attachmentsDataModule) {
      this.attachmentsDataModule = Preconditions.checkNotNull(attachmentsDataModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder chatHistoryModule(ChatHistoryModule chatHistoryModule) {
      // Same behaviour as the other discarded setters: a null argument throws, and any other value
      // is ignored.
      Preconditions.checkNotNull(chatHistoryModule);
      return this;
    }

    /**
     * Stored and later read by root SwitchingProvider cases 5 and 6, which build the calendar
     * remote data source and its service.
     */
    public Builder calendarDataModule(CalendarDataModule calendarDataModule) {
      this.calendarDataModule = Preconditions.checkNotNull(calendarDataModule);
      return this;
    }

    /**
     * Stored for root case 20, which builds the ChatsHistoryLocalDataSource from this module
     * alone.
     */
    public Builder chatHistoryDataModule(ChatHistoryDataModule chatHistoryDataModule) {
      this.chatHistoryDataModule = Preconditions.checkNotNull(chatHistoryDataModule);
      return this;
    }

    /**
     * Read by root cases 8 through 11: the client-manager repository, its remote and local data
     * sources, and its service.
     */
    public Builder clientManagerDataModule(ClientManagerDataModule clientManagerDataModule) {
      this.clientManagerDataModule = Preconditions.checkNotNull(clientManagerDataModule);
      return this;
    }

    /**
     * Feeds the contacts local data source (case 7), the contacts remote data source and service
     * (cases 12 and 13), and contactsRepository().
     */
    public Builder contactsDataModule(ContactsDataModule contactsDataModule) {
      this.contactsDataModule = Preconditions.checkNotNull(contactsDataModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder chatsDataModule(ChatsDataModule chatsDataModule) {
      // Ignored after the null check; the chat service is made in chatService() through a static
      // factory call that takes no module instance.
      Preconditions.checkNotNull(chatsDataModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // Ignored after the null check; no database-module object reaches any component built here.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Read for the custom-expression and smiley services and data sources (root cases 14 to 17)
     * and by getExpressionsDataHelper().
     */
    public Builder expressionsDataModule(ExpressionsDataModule expressionsDataModule) {
      this.expressionsDataModule = Preconditions.checkNotNull(expressionsDataModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Accepts and discards the module after a null check, like the other deprecated setters.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkingModule(NetworkingModule networkingModule) {
      // Discarded after a null check. Retrofit, OkHttp and Gson are built through static
      // NetworkingModule factory methods that need no module instance.
      Preconditions.checkNotNull(networkingModule);
      return this;
    }

    /**
     * Validates the one mandatory module, fills in defaults for the rest and constructs the root.
     * For example, builder().applicationContextModule(m).build() yields a root with six default
     * modules, while builder().build() throws at the first check because applicationContextModule
     * is still null.
     */
    public MyApplication_HiltComponents.SingletonC build() {
      // Throws when the context module was never set; none of the defaulting below runs in that
      // case.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaults are created here rather than in field initialisers, so a module given through its
      // setter is kept and only unset ones are created.
      if (attachmentsDataModule == null) {
        this.attachmentsDataModule = new AttachmentsDataModule();
      }
      if (calendarDataModule == null) {
        this.calendarDataModule = new CalendarDataModule();
      }
      if (chatHistoryDataModule == null) {
        this.chatHistoryDataModule = new ChatHistoryDataModule();
      }
      if (clientManagerDataModule == null) {
        this.clientManagerDataModule = new ClientManagerDataModule();
      }
      if (contactsDataModule == null) {
        this.contactsDataModule = new ContactsDataModule();
      }
      if (expressionsDataModule == null) {
        this.expressionsDataModule = new ExpressionsDataModule();
      }
      // Arguments must follow the SingletonCImpl constructor's parameter order, which differs from
      // the order the Builder declares its fields.
      return new SingletonCImpl(applicationContextModule, attachmentsDataModule, calendarDataModule, chatHistoryDataModule, clientManagerDataModule, contactsDataModule, expressionsDataModule);
    }
  }

  // Creates a retained-activity component. It needs nothing but the root, so build() has no
  // required inputs.
  public static final class ActivityRetainedCBuilder implements MyApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      // Every call creates a distinct ActivityRetainedCImpl with its own cached lifecycle
      // provider.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Second link in the chain: carries the root and the retained component down to a new activity
  // component, and requires the Activity before build().
  public static final class ActivityCBuilder implements MyApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Supplied after construction through activity(), so it stays null until that call.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      // Throws if activity(...) was never called, so an activity component cannot be built without
      // its Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component beneath one specific activity component. The three parents are
  // fixed at construction; only the Fragment is set later.
  public static final class FragmentCBuilder implements MyApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.FragmentC build() {
      // A fragment must have been supplied through fragment(...); otherwise build() throws instead
      // of returning a component.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for a view inside a fragment. It carries all four ancestor components so the child can
  // hold any of them.
  public static final class ViewWithFragmentCBuilder implements MyApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws unless view(...) was called; the new component receives exactly the ancestor
      // instances this builder was given.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for a view attached directly to an activity, with no fragment in the chain; it differs
  // from ViewWithFragmentCBuilder only in lacking the fragment parent.
  public static final class ViewCBuilder implements MyApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds the per-view-model component. It takes only the root and the retained component, so
  // view model objects never receive activity-, fragment- or view-level instances.
  public static final class ViewModelCBuilder implements MyApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This and viewModelLifecycle must both be set before build(); each setter rejects null
     * immediately.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build creates fresh CalendarEventViewModelModule, ChatHistoryViewModelModule and
      // ChatViewModelModule instances, so no module object is shared between two view model
      // components.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new CalendarEventViewModelModule(), new ChatHistoryViewModelModule(), new ChatViewModelModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  // Service components hang directly off the root and skip the retained and activity levels.
  public static final class ServiceCBuilder implements MyApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ServiceC build() {
      // Throws if service(...) was not called first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Leaf component for a view inside a fragment. It stores its four ancestors and offers no
  // bindings of its own.
  public static final class ViewWithFragmentCImpl extends MyApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-level component. It supplies the view model factory for fragments by deferring to its
  // activity, creates child components for views inside the fragment, and has one inject method
  // per fragment type, each with an empty body.
  public static final class FragmentCImpl extends MyApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference in the pattern every component uses, so child builders can be handed this
     * component through a named field.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the owning activity component, so a fragment's view models are resolved with
      // the same key set and with a ViewModelCBuilder tied to the same retained component as the
      // activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the fourth parent, which is how views inside a fragment
      // get a link to the fragment component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty body: nothing is set on this fragment. The method is kept because the FragmentC
     * contract declares it, and the inject methods below follow the same shape.
     */
    @Override
    public void injectAddAgendaFragment(AddAgendaFragment addAgendaFragment) {
    }

    @Override
    public void injectAddReactionDialogFragment(
        AddReactionDialogFragment addReactionDialogFragment) {
    }

    @Override
    public void injectAlertTypeFragment(AlertTypeFragment alertTypeFragment) {
    }

    @Override
    public void injectAnimatedZomojiFragment(
        AnimatedZomojiFragment animatedZomojiFragment) {
    }

    @Override
    public void injectAttendeesFragment(AttendeesFragment attendeesFragment) {
    }

    @Override
    public void injectCalendarFragment(CalendarFragment calendarFragment) {
    }

    @Override
    public void injectCalendarSelectorSheetFragment(
        CalendarSelectorSheetFragment calendarSelectorSheetFragment) {
    }

    @Override
    public void injectChatHistoryFragmentKt(ChatHistoryFragmentKt chatHistoryFragmentKt) {
    }

    @Override
    public void injectCreateEventFragment(CreateEventFragment createEventFragment) {
    }

    @Override
    public void injectCustomEmojiFragment(CustomEmojiFragment customEmojiFragment) {
    }

    @Override
    public void injectCustomRepeatEventFragment(
        CustomRepeatEventFragment customRepeatEventFragment) {
    }

    @Override
    public void injectCustomStickersFragment(CustomStickersFragment customStickersFragment) {
    }

    @Override
    public void injectEmojiFragment(EmojiFragment emojiFragment) {
    }

    @Override
    public void injectEventAssignToFragment(EventAssignToFragment eventAssignToFragment) {
    }

    @Override
    public void injectEventDetailsFragment(EventDetailsFragment eventDetailsFragment) {
    }

    @Override
    public void injectEventParticipantSelectorFragment(
        EventParticipantSelectorFragment eventParticipantSelectorFragment) {
    }

    @Override
    public void injectEventParticipantTypeSelectorSheetFragment(
        EventParticipantTypeSelectorSheetFragment eventParticipantTypeSelectorSheetFragment) {
    }

    @Override
    public void injectFrequentSmileysFragment(
        FrequentSmileysFragment frequentSmileysFragment) {
    }

    @Override
    public void injectGifFragment(GifFragment gifFragment) {
    }

    @Override
    public void injectMeetingConfigurationsFragment(
        MeetingConfigurationsFragment meetingConfigurationsFragment) {
    }

    @Override
    public void injectRecentChatsFragment(RecentChatsFragment recentChatsFragment) {
    }

    @Override
    public void injectRepeatEventFragment(RepeatEventFragment repeatEventFragment) {
    }

    @Override
    public void injectTimeZoneSelectorFragment(TimeZoneSelectorFragment timeZoneSelectorFragment) {
    }

    @Override
    public void injectUserSelectionFragment(UserSelectionFragment userSelectionFragment) {
    }

    @Override
    public void injectZomojiFragment(ZomojiFragment zomojiFragment) {
    }

    /**
     * This and the four overloads after it take the same-named classes from the reactions
     * subpackage. Java picks between each pair of same-named methods by parameter type, and these
     * bodies are empty too.
     */
    @Override
    public void injectAnimatedZomojiFragment(
        com.zoho.chat.expressions.ui.fragments.reactions.AnimatedZomojiFragment animatedZomojiFragment) {
    }

    @Override
    public void injectCustomEmojiFragment(
        com.zoho.chat.expressions.ui.fragments.reactions.CustomEmojiFragment customEmojiFragment) {
    }

    @Override
    public void injectEmojiFragment(
        com.zoho.chat.expressions.ui.fragments.reactions.EmojiFragment emojiFragment) {
    }

    @Override
    public void injectFrequentSmileysFragment(
        com.zoho.chat.expressions.ui.fragments.reactions.FrequentSmileysFragment frequentSmileysFragment) {
    }

    @Override
    public void injectZomojiFragment(
        com.zoho.chat.expressions.ui.fragments.reactions.ZomojiFragment zomojiFragment) {
    }
  }

  // Leaf component for a view attached directly to an activity. It keeps references to the root,
  // retained and activity components but exposes no bindings of its own.
  public static final class ViewCImpl extends MyApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-level component where view model support is assembled. It publishes the set of view
  // model keys, creates ViewModelCBuilder instances for the default factory, and makes the
  // fragment and view child builders.
  public static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call gives a new builder; the fragment component it yields shares this activity
      // component's root and retained parents.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on every call from the current key set and a fresh ViewModelCBuilder.
      // That builder is what lets the factory create view model components on demand.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Lists 21 keys, one per view model that ViewModelCImpl can build. The same 21 view models
      // appear in ViewModelCImpl.getHiltViewModelMap, so adding or removing one means changing
      // both places.
      return ImmutableSet.<String>of(AddAgendaViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CalendarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatTasksViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContactsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CustomNavigationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CustomRepeatEventViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CustomStickersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EventCreateOrUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KioskViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MeetingConfigurationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReactionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RecentChatsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RepeatEventViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SmileySearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SmileySuggestionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SmileysViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TimeZoneViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder each time, tied to this activity's retained component rather than to
      // the activity itself.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Empty body, so this activity receives no members from the component; the same holds for each
     * activity inject method below.
     */
    @Override
    public void injectBaseThemeActivity(BaseThemeActivity baseThemeActivity) {
    }

    @Override
    public void injectChatActivity(ChatActivity chatActivity) {
    }

    @Override
    public void injectContactActivity(ContactActivity contactActivity) {
    }

    @Override
    public void injectEventsActivity(EventsActivity eventsActivity) {
    }

    @Override
    public void injectFileUploadPreviewActivity(FileUploadPreviewActivity fileUploadPreviewActivity) {
    }

    @Override
    public void injectMessageEditHistoryActivity(
        MessageEditHistoryActivity messageEditHistoryActivity) {
    }

    @Override
    public void injectMyBaseActivity(MyBaseActivity myBaseActivity) {
    }

    @Override
    public void injectNavigationFragmentsContainerActivity(
        NavigationFragmentsContainerActivity navigationFragmentsContainerActivity) {
    }
  }

  // View model component. It owns per-component cached repositories (calendar, chat, chat history,
  // stickers, smileys, search history), builds use cases on demand from them, and exposes a map
  // from view model class name to an uncached provider. The SavedStateHandle given at build time
  // is passed into the view models that take one.
  public static final class ViewModelCImpl extends MyApplication_HiltComponents.ViewModelC {
    /**
     * Read directly by the nested SwitchingProvider for the view models that take a
     * SavedStateHandle (ids 0, 10, 13, 15, 18, 23 and 27), so every one of them built by this
     * component sees the same handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The three module instances are kept so the repository cases of SwitchingProvider (2, 3, 7
     * and 14) can pass them to their static factory methods.
     */
    private final ChatHistoryViewModelModule chatHistoryViewModelModule;

    private final ChatViewModelModule chatViewModelModule;

    private final CalendarEventViewModelModule calendarEventViewModelModule;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * View model providers are left unwrapped, so every get() constructs a new view model.
     */
    private Provider<AddAgendaViewModel> addAgendaViewModelProvider;

    private Provider<CalendarViewModel> calendarViewModelProvider;

    private Provider<ChatHistoryViewModel> chatHistoryViewModelProvider;

    private Provider<ChatTasksViewModel> chatTasksViewModelProvider;

    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<ContactsViewModel> contactsViewModelProvider;

    private Provider<CustomNavigationViewModel> customNavigationViewModelProvider;

    private Provider<CustomRepeatEventViewModel> customRepeatEventViewModelProvider;

    private Provider<CustomStickersViewModel> customStickersViewModelProvider;

    private Provider<EventCreateOrUpdateViewModel> eventCreateOrUpdateViewModelProvider;

    private Provider<EventDetailsViewModel> eventDetailsViewModelProvider;

    private Provider<KioskViewModel> kioskViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MeetingConfigurationsViewModel> meetingConfigurationsViewModelProvider;

    private Provider<ReactionsViewModel> reactionsViewModelProvider;

    private Provider<RecentChatsViewModel> recentChatsViewModelProvider;

    private Provider<RepeatEventViewModel> repeatEventViewModelProvider;

    private Provider<SmileySearchViewModel> smileySearchViewModelProvider;

    private Provider<SmileySuggestionViewModel> smileySuggestionViewModelProvider;

    private Provider<SmileysViewModel> smileysViewModelProvider;

    private Provider<TimeZoneViewModel> timeZoneViewModelProvider;

    /**
     * From here down, every provider except chatSearchHistoryRepoImplProvider is wrapped in
     * DoubleCheck by initialize(), so each hands out one instance per view model component.
     */
    private Provider<ChatSearchHistoryRepo> bindChatSearchHistoryRepoProvider;

    private Provider<ChatClientRepo> bindChatClientRepoProvider;

    private Provider<CalendarEventRepository> providesCalendarRepositoryProvider;

    private Provider<GetCalendarEventsMonthStreamUseCase> providesGetCalendarEventsMonthStreamUseCaseProvider;

    private Provider<ChatHistoryRepository> providesChatHistoryRepositoryProvider;

    private Provider<ChatRepository> providesChatRepositoryProvider;

    private Provider<CustomStickersRepository> providesStickerRepositoryProvider;

    private Provider<SmileyRepository> providesSmileyRepositoryProvider;

    /**
     * Unwrapped: each get() makes a new ChatSearchHistoryRepoImpl. RecentChatsViewModel reaches it
     * through bindChatSearchHistoryRepoProvider, which caches the first one.
     */
    private Provider<ChatSearchHistoryRepoImpl> chatSearchHistoryRepoImplProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        CalendarEventViewModelModule calendarEventViewModelModuleParam,
        ChatHistoryViewModelModule chatHistoryViewModelModuleParam,
        ChatViewModelModule chatViewModelModuleParam, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      this.chatHistoryViewModelModule = chatHistoryViewModelModuleParam;
      this.chatViewModelModule = chatViewModelModuleParam;
      this.calendarEventViewModelModule = calendarEventViewModelModuleParam;
      // Runs after the module and handle fields are set. SwitchingProvider reads those fields when
      // get() is called, so they must be in place before any provider is used.
      initialize(calendarEventViewModelModuleParam, chatHistoryViewModelModuleParam, chatViewModelModuleParam, savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new use case object each call, but every sticker use case shares the one
     * CustomStickersRepository cached by providesStickerRepositoryProvider for this component.
     */
    private GetStickersUseCase getStickersUseCase() {
      return ExpressionsViewModelModule_ProvidesGetStickerUseCaseFactory.providesGetStickerUseCase(providesStickerRepositoryProvider.get());
    }

    private AddStickerToCollectionUseCase addStickerToCollectionUseCase() {
      return ExpressionsViewModelModule_ProvidesAddStickerToCollectionUseCaseFactory.providesAddStickerToCollectionUseCase(providesStickerRepositoryProvider.get());
    }

    private FetchOrgStickersUseCase fetchOrgStickersUseCase() {
      return ExpressionsViewModelModule_ProvidesFetchOrgStickersUseCaseFactory.providesFetchOrgStickersUseCase(providesStickerRepositoryProvider.get());
    }

    private CheckForStickerAvailabilityUseCase checkForStickerAvailabilityUseCase() {
      return ExpressionsViewModelModule_ProvidesCheckForStickerAvailabilityUseCaseFactory.providesCheckForStickerAvailabilityUseCase(providesStickerRepositoryProvider.get());
    }

    /**
     * From here, the smiley and emoji use cases all draw on providesSmileyRepositoryProvider.
     * Within one component they therefore share a single SmileyRepository, even though each call
     * returns a new use case.
     */
    private FetchOrgEmojisUseCase fetchOrgEmojisUseCase() {
      return ExpressionsViewModelModule_ProvidesFetchOrgEmojiUseCaseFactory.providesFetchOrgEmojiUseCase(providesSmileyRepositoryProvider.get());
    }

    private QuickReactionsUseCase quickReactionsUseCase() {
      return ExpressionsViewModelModule_ProvidesQuickReactionsUseCaseFactory.providesQuickReactionsUseCase(providesSmileyRepositoryProvider.get());
    }

    private SearchSmileysUseCase searchSmileysUseCase() {
      return ExpressionsViewModelModule_ProvidesSearchSmileyUseCaseFactory.providesSearchSmileyUseCase(providesSmileyRepositoryProvider.get());
    }

    private UpdateFrequentsUseCase updateFrequentsUseCase() {
      return ExpressionsViewModelModule_ProvidesUpdateFrequentSmileysUseCaseFactory.providesUpdateFrequentSmileysUseCase(providesSmileyRepositoryProvider.get());
    }

    private GetSmileySuggestionUseCase getSmileySuggestionUseCase() {
      return ExpressionsViewModelModule_ProvidesSmileySuggestionUseCaseFactory.providesSmileySuggestionUseCase(providesSmileyRepositoryProvider.get());
    }

    private GetEmojisUseCase getEmojisUseCase() {
      return ExpressionsViewModelModule_ProvideGetEmojisUseCaseFactory.provideGetEmojisUseCase(providesSmileyRepositoryProvider.get());
    }

    private GetZomojiUseCase getZomojiUseCase() {
      return ExpressionsViewModelModule_ProvidesGetZomojisUseCaseFactory.providesGetZomojisUseCase(providesSmileyRepositoryProvider.get());
    }

    private GetAnimatedZomojiUseCase getAnimatedZomojiUseCase() {
      return ExpressionsViewModelModule_ProvidesGetAnimatedZomojisUseCaseFactory.providesGetAnimatedZomojisUseCase(providesSmileyRepositoryProvider.get());
    }

    /**
     * Takes the shared SmileyRepository, like the other emoji use cases, and yields the
     * custom-emoji use case through the factory shown.
     */
    private GetCustomEmojisUseCase getCustomEmojisUseCase() {
      return ExpressionsViewModelModule_ProvidesGetCustomStickersUseCaseFactory.providesGetCustomStickersUseCase(providesSmileyRepositoryProvider.get());
    }

    /**
     * Supplies the frequent-smileys use case through the recent-smileys factory; it reads the same
     * shared SmileyRepository.
     */
    private GetFrequentSmileysUseCase getFrequentSmileysUseCase() {
      return ExpressionsViewModelModule_ProvidesGetRecentSmileysUseCaseFactory.providesGetRecentSmileysUseCase(providesSmileyRepositoryProvider.get());
    }

    private GetSkinToneUseCase getSkinToneUseCase() {
      return ExpressionsViewModelModule_ProvidesSkinToneUseCaseFactory.providesSkinToneUseCase(providesSmileyRepositoryProvider.get());
    }

    private AddCustomEmojiToCollectionUseCase addCustomEmojiToCollectionUseCase() {
      return ExpressionsViewModelModule_ProvidesEmojiToCollectionUseCaseFactory.providesEmojiToCollectionUseCase(providesSmileyRepositoryProvider.get());
    }

    private CheckForEmojiAvailabilityUseCase checkForEmojiAvailabilityUseCase() {
      return ExpressionsViewModelModule_ProvidesCheckForEmojiAvailabilityUseCaseFactory.providesCheckForEmojiAvailabilityUseCase(providesSmileyRepositoryProvider.get());
    }

    /**
     * Not cached: a new local data source is made from the application Context on each call. Only
     * ChatSearchHistoryRepoImpl construction (case 22) calls it.
     */
    private ChatSearchHistoryLocalDataSource chatSearchHistoryLocalDataSource() {
      return new ChatSearchHistoryLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Each call asks the root for a new ChatService built from the shared Retrofit and wraps it.
     * It is used both by chatTasksRepoImpl() and by the ChatRepository in case 7.
     */
    private ChatTasksRemoteDataSource chatTasksRemoteDataSource() {
      return ChatTasksRepositoryModule_ProvidesChatTaskRemoteDataSourceFactory.providesChatTaskRemoteDataSource(singletonCImpl.chatService());
    }

    private ChatTasksRepoImpl chatTasksRepoImpl() {
      return new ChatTasksRepoImpl(chatTasksRemoteDataSource());
    }

    /**
     * Builds the chain ChatService, ChatTasksRemoteDataSource, ChatTasksRepoImpl,
     * MarkAsReadUseCase fresh on every call. Nothing along it is cached apart from the root's
     * Retrofit.
     */
    private MarkAsReadUseCase markAsReadUseCase() {
      return new MarkAsReadUseCase(chatTasksRepoImpl());
    }

    /**
     * The chat-history use cases from here to queryThreadChatsUseCase all read
     * bindChatClientRepoProvider, so within one component they share one ChatClientRepoImpl.
     */
    private FindChatsByUserIdUseCase findChatsByUserIdUseCase() {
      return new FindChatsByUserIdUseCase(bindChatClientRepoProvider.get());
    }

    private FindChatsUseCase findChatsUseCase() {
      return new FindChatsUseCase(bindChatClientRepoProvider.get());
    }

    private GetChatHistoryWithRawQueryUseCase getChatHistoryWithRawQueryUseCase() {
      return new GetChatHistoryWithRawQueryUseCase(bindChatClientRepoProvider.get());
    }

    private GetDraftedChatsUseCase getDraftedChatsUseCase() {
      return new GetDraftedChatsUseCase(bindChatClientRepoProvider.get());
    }

    private GetFailedMessageChIdsUseCase getFailedMessageChIdsUseCase() {
      return new GetFailedMessageChIdsUseCase(bindChatClientRepoProvider.get());
    }

    private GetLatestChatsOfAUserUseCase getLatestChatsOfAUserUseCase() {
      return new GetLatestChatsOfAUserUseCase(bindChatClientRepoProvider.get());
    }

    private GetLatestChatsUseCase getLatestChatsUseCase() {
      return new GetLatestChatsUseCase(bindChatClientRepoProvider.get());
    }

    private GetMutedChatsUseCase getMutedChatsUseCase() {
      return new GetMutedChatsUseCase(bindChatClientRepoProvider.get());
    }

    private GetOldestChatsOfAUserUseCase getOldestChatsOfAUserUseCase() {
      return new GetOldestChatsOfAUserUseCase(bindChatClientRepoProvider.get());
    }

    private GetOldestChatsUseCase getOldestChatsUseCase() {
      return new GetOldestChatsUseCase(bindChatClientRepoProvider.get());
    }

    private GetThreadChatsUseCase getThreadChatsUseCase() {
      return new GetThreadChatsUseCase(bindChatClientRepoProvider.get());
    }

    /**
     * Called only by case 14, where it becomes part of the cached ChatHistoryRepository.
     */
    private QueryThreadChatsUseCase queryThreadChatsUseCase() {
      return new QueryThreadChatsUseCase(bindChatClientRepoProvider.get());
    }

    /**
     * Assigns every provider. Order matters in one spot: chatSearchHistoryRepoImplProvider must be
     * assigned before the next line wraps it, because DoubleCheck.provider rejects a null
     * delegate. Other providers read sibling fields only when get() runs, which happens after
     * initialize() returns.
     */
    private void initialize(final CalendarEventViewModelModule calendarEventViewModelModuleParam,
        final ChatHistoryViewModelModule chatHistoryViewModelModuleParam,
        final ChatViewModelModule chatViewModelModuleParam,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id indexes the switch in SwitchingProvider.get(). A wrong id here would return the
      // wrong object, which would fail only where it is used as the expected type.
      this.addAgendaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.providesCalendarRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.providesGetCalendarEventsMonthStreamUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      this.calendarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      // Wraps the root's uncached ChatClientRepoImpl provider, which builds a new repository per
      // get(); the DoubleCheck makes it one per view model component. The raw cast adapts
      // Provider<ChatClientRepoImpl> to Provider<ChatClientRepo>.
      this.bindChatClientRepoProvider = DoubleCheck.provider((Provider) singletonCImpl.chatClientRepoImplProvider);
      this.chatHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.chatTasksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.providesChatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7));
      this.chatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.contactsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.customNavigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.customRepeatEventViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.providesStickerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12));
      this.customStickersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.providesChatHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14));
      this.eventCreateOrUpdateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.eventDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.kioskViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.meetingConfigurationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.providesSmileyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20));
      this.reactionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      // Must stay above the next line, which wraps this provider.
      this.chatSearchHistoryRepoImplProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.bindChatSearchHistoryRepoProvider = DoubleCheck.provider((Provider) chatSearchHistoryRepoImplProvider);
      this.recentChatsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.repeatEventViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.smileySearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.smileySuggestionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.smileysViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.timeZoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
    }

    /**
     * Keys are fully qualified class names, and builderWithExpectedSize(21) matches the 21 entries
     * put. Each value is the unwrapped view model provider cast to a raw Provider so it fits the
     * Provider<ViewModel> value type.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(21).put("com.zoho.chat.calendar.ui.viewmodels.AddAgendaViewModel", ((Provider) addAgendaViewModelProvider)).put("com.zoho.chat.calendar.ui.viewmodels.CalendarViewModel", ((Provider) calendarViewModelProvider)).put("com.zoho.chat.chats.ui.viewmodels.ChatHistoryViewModel", ((Provider) chatHistoryViewModelProvider)).put("com.zoho.chat.chats.ui.viewmodels.ChatTasksViewModel", ((Provider) chatTasksViewModelProvider)).put("com.zoho.chat.chats.ui.viewmodels.ChatViewModel", ((Provider) chatViewModelProvider)).put("com.zoho.chat.contacts.ui.viewmodel.ContactsViewModel", ((Provider) contactsViewModelProvider)).put("com.zoho.chat.custombottomnavigation.CustomNavigationViewModel", ((Provider) customNavigationViewModelProvider)).put("com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel", ((Provider) customRepeatEventViewModelProvider)).put("com.zoho.chat.expressions.ui.viewmodels.CustomStickersViewModel", ((Provider) customStickersViewModelProvider)).put("com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel", ((Provider) eventCreateOrUpdateViewModelProvider)).put("com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel", ((Provider) eventDetailsViewModelProvider)).put("com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel", ((Provider) kioskViewModelProvider)).put("com.zoho.chat.supportmain.MainViewModel", ((Provider) mainViewModelProvider)).put("com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel", ((Provider) meetingConfigurationsViewModelProvider)).put("com.zoho.chat.expressions.ui.viewmodels.ReactionsViewModel", ((Provider) reactionsViewModelProvider)).put("com.zoho.chat.chats.ui.viewmodels.RecentChatsViewModel", ((Provider) recentChatsViewModelProvider)).put("com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel", ((Provider) repeatEventViewModelProvider)).put("com.zoho.chat.expressions.ui.viewmodels.SmileySearchViewModel", ((Provider) smileySearchViewModelProvider)).put("com.zoho.chat.expressions.ui.viewmodels.SmileySuggestionViewModel", ((Provider) smileySuggestionViewModelProvider)).put("com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel", ((Provider) smileysViewModelProvider)).put("com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel", ((Provider) timeZoneViewModelProvider)).build();
    }

    /**
     * Single provider class for the whole component. The id chosen at construction selects one
     * branch of get(), and each branch reads the component's fields at call time rather than
     * capturing values, so providers assigned earlier or later in initialize() are all visible.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed per instance; valid values are 0 to 27, and anything else reaches the default
       * branch.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.zoho.chat.calendar.ui.viewmodels.AddAgendaViewModel 
          return (T) new AddAgendaViewModel(viewModelCImpl.savedStateHandle);

          // Trace: the first CalendarViewModel request runs case 2 once to build the repository,
          // then case 3, which reads providesCalendarRepositoryProvider again and gets that same
          // cached repository. A second CalendarViewModel from the same component is a new view
          // model but gets the same repository and use case.
          case 1: // com.zoho.chat.calendar.ui.viewmodels.CalendarViewModel 
          return (T) new CalendarViewModel(viewModelCImpl.providesCalendarRepositoryProvider.get(), viewModelCImpl.providesGetCalendarEventsMonthStreamUseCaseProvider.get());

          // Combines this component's module with three root objects (calendar remote data source,
          // contacts local data source, Gson) and the application Context.
          case 2: // com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository 
          return (T) CalendarEventViewModelModule_ProvidesCalendarRepositoryFactory.providesCalendarRepository(viewModelCImpl.calendarEventViewModelModule, singletonCImpl.providesCalendarEventsRemoteDataSourceProvider.get(), singletonCImpl.providesContactLocalDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesGsonProvider.get());

          case 3: // com.zoho.cliq.chatclient.calendar.domain.usecase.GetCalendarEventsMonthStreamUseCase 
          return (T) CalendarEventViewModelModule_ProvidesGetCalendarEventsMonthStreamUseCaseFactory.providesGetCalendarEventsMonthStreamUseCase(viewModelCImpl.calendarEventViewModelModule, viewModelCImpl.providesCalendarRepositoryProvider.get());

          // Twelve arguments: eleven new use case objects, all backed by the one cached
          // ChatClientRepo, plus a new ChatHistoryLocalDataSource from the root.
          case 4: // com.zoho.chat.chats.ui.viewmodels.ChatHistoryViewModel 
          return (T) new ChatHistoryViewModel(viewModelCImpl.getLatestChatsUseCase(), viewModelCImpl.getMutedChatsUseCase(), viewModelCImpl.getDraftedChatsUseCase(), viewModelCImpl.getThreadChatsUseCase(), viewModelCImpl.getOldestChatsUseCase(), viewModelCImpl.findChatsUseCase(), viewModelCImpl.findChatsByUserIdUseCase(), viewModelCImpl.getLatestChatsOfAUserUseCase(), viewModelCImpl.getOldestChatsOfAUserUseCase(), viewModelCImpl.getChatHistoryWithRawQueryUseCase(), viewModelCImpl.getFailedMessageChIdsUseCase(), singletonCImpl.chatHistoryLocalDataSource());

          case 5: // com.zoho.chat.chats.ui.viewmodels.ChatTasksViewModel 
          // Gets a MarkAsReadUseCase whose whole chain down to ChatService is built fresh for this
          // view model.
          return (T) new ChatTasksViewModel(viewModelCImpl.markAsReadUseCase());

          case 6: // com.zoho.chat.chats.ui.viewmodels.ChatViewModel 
          // Shares the cached ChatRepository from case 7 but receives its own new
          // GetDraftedChatsUseCase.
          return (T) new ChatViewModel(viewModelCImpl.providesChatRepositoryProvider.get(), viewModelCImpl.getDraftedChatsUseCase());

          case 7: // com.zoho.cliq.chatclient.repository.ChatRepository 
          // Built once per component from the root's cached calendar event remote data source and
          // a ChatTasksRemoteDataSource wrapping a newly made ChatService.
          return (T) ChatViewModelModule_ProvidesChatRepositoryFactory.providesChatRepository(viewModelCImpl.chatViewModelModule, singletonCImpl.providesCalendarEventsRemoteDataSourceProvider.get(), viewModelCImpl.chatTasksRemoteDataSource());

          case 8: // com.zoho.chat.contacts.ui.viewmodel.ContactsViewModel 
          // Cases 8, 9, 16 and 17 need no dependencies and just call no-argument constructors.
          return (T) new ContactsViewModel();

          case 9: // com.zoho.chat.custombottomnavigation.CustomNavigationViewModel 
          return (T) new CustomNavigationViewModel();

          case 10: // com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel 
          // Like cases 0, 23 and 27, this needs only the component's SavedStateHandle.
          return (T) new CustomRepeatEventViewModel(viewModelCImpl.savedStateHandle);

          case 11: // com.zoho.chat.expressions.ui.viewmodels.CustomStickersViewModel 
          // Four use cases, each a new object, all reading the same cached sticker repository from
          // case 12.
          return (T) new CustomStickersViewModel(viewModelCImpl.getStickersUseCase(), viewModelCImpl.addStickerToCollectionUseCase(), viewModelCImpl.fetchOrgStickersUseCase(), viewModelCImpl.checkForStickerAvailabilityUseCase());

          case 12: // com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository 
          // Built once per component from the Context, the root's cached custom-expression remote
          // data source and the shared Gson.
          return (T) ExpressionsViewModelModule_ProvidesStickerRepositoryFactory.providesStickerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesCustomExpressionRemoteDataSourceProvider.get(), singletonCImpl.providesGsonProvider.get());

          case 13: // com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel 
          // Mixes lifetimes: the calendar and chat-history repositories are cached per component,
          // while contactsRepository() builds a new one on each call around the root's cached
          // contacts local data source.
          return (T) new EventCreateOrUpdateViewModel(viewModelCImpl.providesCalendarRepositoryProvider.get(), singletonCImpl.contactsRepository(), viewModelCImpl.providesChatHistoryRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 14: // com.zoho.cliq.chatclient.chathistory.domain.ChatHistoryRepository 
          // Takes ChatsHistoryLocalDataSource from root case 20, a different type from the
          // ChatHistoryLocalDataSource used in case 4. It is combined with the contacts local data
          // source and a new QueryThreadChatsUseCase.
          return (T) ChatHistoryViewModelModule_ProvidesChatHistoryRepositoryFactory.providesChatHistoryRepository(viewModelCImpl.chatHistoryViewModelModule, singletonCImpl.providesChatHistoryLocalDataSourceProvider.get(), singletonCImpl.providesContactLocalDataSourceProvider.get(), viewModelCImpl.queryThreadChatsUseCase());

          case 15: // com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel 
          // When both are built by one component, this shares the same cached calendar and
          // chat-history repositories as EventCreateOrUpdateViewModel.
          return (T) new EventDetailsViewModel(viewModelCImpl.providesCalendarRepositoryProvider.get(), viewModelCImpl.providesChatHistoryRepositoryProvider.get(), viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel 
          return (T) new KioskViewModel();

          case 17: // com.zoho.chat.supportmain.MainViewModel 
          return (T) new MainViewModel();

          case 18: // com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel 
          // Receives the SavedStateHandle and the application Context but no repository.
          return (T) new MeetingConfigurationsViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.zoho.chat.expressions.ui.viewmodels.ReactionsViewModel 
          // Three smiley use cases. SmileysViewModel is also given an UpdateFrequentsUseCase,
          // though each view model gets its own instance.
          return (T) new ReactionsViewModel(viewModelCImpl.searchSmileysUseCase(), viewModelCImpl.updateFrequentsUseCase(), viewModelCImpl.quickReactionsUseCase());

          case 20: // com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository 
          // Five inputs: the Context, the two cached expression remote data sources, the cached
          // EmojiManager and Gson, all owned by the root.
          return (T) ExpressionsViewModelModule_ProvidesSmileyRepositoryFactory.providesSmileyRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesCustomExpressionRemoteDataSourceProvider.get(), singletonCImpl.providesSmileyRemoteDataSourceProvider.get(), singletonCImpl.providesEmojiManagerProvider.get(), singletonCImpl.providesGsonProvider.get());

          case 21: // com.zoho.chat.chats.ui.viewmodels.RecentChatsViewModel 
          // Receives the search-history repository through the DoubleCheck-wrapped binding, so the
          // repository built by case 22 is reused within this component.
          return (T) new RecentChatsViewModel(viewModelCImpl.bindChatSearchHistoryRepoProvider.get());

          case 22: // com.zoho.cliq.chatclient.chatsearchhistory.data.ChatSearchHistoryRepoImpl 
          // Reached only through chatSearchHistoryRepoImplProvider; each call here creates a new
          // repository and a new local data source.
          return (T) new ChatSearchHistoryRepoImpl(viewModelCImpl.chatSearchHistoryLocalDataSource());

          case 23: // com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel 
          return (T) new RepeatEventViewModel(viewModelCImpl.savedStateHandle);

          case 24: // com.zoho.chat.expressions.ui.viewmodels.SmileySearchViewModel 
          // SmileySearchViewModel and ReactionsViewModel each get a separate SearchSmileysUseCase,
          // but both sit on the same SmileyRepository.
          return (T) new SmileySearchViewModel(viewModelCImpl.searchSmileysUseCase());

          case 25: // com.zoho.chat.expressions.ui.viewmodels.SmileySuggestionViewModel 
          return (T) new SmileySuggestionViewModel(viewModelCImpl.getSmileySuggestionUseCase());

          case 26: // com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel 
          // Ten use case arguments, each a new object over the shared SmileyRepository; their
          // order must match the SmileysViewModel constructor.
          return (T) new SmileysViewModel(viewModelCImpl.getEmojisUseCase(), viewModelCImpl.getZomojiUseCase(), viewModelCImpl.getAnimatedZomojiUseCase(), viewModelCImpl.getCustomEmojisUseCase(), viewModelCImpl.fetchOrgEmojisUseCase(), viewModelCImpl.getFrequentSmileysUseCase(), viewModelCImpl.getSkinToneUseCase(), viewModelCImpl.updateFrequentsUseCase(), viewModelCImpl.addCustomEmojiToCollectionUseCase(), viewModelCImpl.checkForEmojiAvailabilityUseCase());

          case 27: // com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel 
          return (T) new TimeZoneViewModel(viewModelCImpl.savedStateHandle);

          // Reached only if a SwitchingProvider was created with an unknown id; the id becomes the
          // error message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained-activity component. It sits between the root and each activity component, owns one
  // cached ActivityRetainedLifecycle, and is the parent that view model builders are tied to.
  public static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Runs after singletonCImpl is assigned, because the provider built in initialize() receives
      // it.
      initialize();

    }

    private void initialize() {
      // DoubleCheck makes getActivityRetainedLifecycle() return the same lifecycle object for the
      // whole life of this component, however many activity components are built under it.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call makes a new builder carrying this retained component, so every activity
      // component built here shares it.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-branch provider; only id 0 is valid.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component: stores only the root and exposes no bindings of its own.
  public static final class ServiceCImpl extends MyApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root component. It holds the seven modules from the Builder and the application-wide
  // providers: Gson, one Retrofit shared by every network service, the remote and local data
  // sources, the client-manager repository and EmojiManager. It also answers the accessors
  // declared on SingletonC, injects MyApplication, and starts the retained and service builder
  // chains.
  public static final class SingletonCImpl extends MyApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final AttachmentsDataModule attachmentsDataModule;

    private final CalendarDataModule calendarDataModule;

    private final ClientManagerDataModule clientManagerDataModule;

    private final ContactsDataModule contactsDataModule;

    private final ExpressionsDataModule expressionsDataModule;

    private final ChatHistoryDataModule chatHistoryDataModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every provider field below, except chatClientRepoImplProvider, is wrapped in DoubleCheck in
     * initialize(), so each wrapped object exists at most once per root component.
     */
    private Provider<List<Integer>> providesUnicodeExclusionListProvider;

    private Provider<AttachmentService> providesAttachmentServiceProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<Gson> providesGsonProvider;

    private Provider<AttachmentRemoteDataSource> providesAttachmentRemoteDataSourceProvider;

    private Provider<CalendarEventsService> providesCalendarEventsServiceProvider;

    private Provider<CalendarEventRemoteDataSource> providesCalendarEventsRemoteDataSourceProvider;

    private Provider<ContactLocalDataSource> providesContactLocalDataSourceProvider;

    private Provider<ClientManagerRepository> providesClientManagerRepositoryProvider;

    private Provider<ClientManagerService> providesClientManagerServiceProvider;

    private Provider<ClientManagerRemoteDataSource> providesClientManagerRemoteDataSourceProvider;

    private Provider<ClientManagerLocalDataSource> providesClientManagerLocalDataSourceProvider;

    private Provider<ContactsService> providesContactServiceProvider;

    private Provider<ContactsRemoteDataSource> providesContactsRemoteDataSourceProvider;

    private Provider<EmojiManager> providesEmojiManagerProvider;

    private Provider<CustomExpressionService> providesCustomExpressionServiceProvider;

    private Provider<CustomExpressionsRemoteDataSource> providesCustomExpressionRemoteDataSourceProvider;

    private Provider<SmileyService> providesSmileyServiceProvider;

    private Provider<SmileyRemoteDataSource> providesSmileyRemoteDataSourceProvider;

    private Provider<ChatsHistoryLocalDataSource> providesChatHistoryLocalDataSourceProvider;

    /**
     * Unwrapped: every get() builds a new ChatClientRepoImpl. View model components cache their
     * own copy through bindChatClientRepoProvider.
     */
    private Provider<ChatClientRepoImpl> chatClientRepoImplProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        AttachmentsDataModule attachmentsDataModuleParam,
        CalendarDataModule calendarDataModuleParam, ChatHistoryDataModule chatHistoryDataModuleParam,
        ClientManagerDataModule clientManagerDataModuleParam,
        ContactsDataModule contactsDataModuleParam, ExpressionsDataModule expressionsDataModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.attachmentsDataModule = attachmentsDataModuleParam;
      this.calendarDataModule = calendarDataModuleParam;
      this.contactsDataModule = contactsDataModuleParam;
      this.clientManagerDataModule = clientManagerDataModuleParam;
      this.expressionsDataModule = expressionsDataModuleParam;
      this.chatHistoryDataModule = chatHistoryDataModuleParam;
      // Runs last, so the module fields that the SwitchingProvider branches read are already set.
      initialize(applicationContextModuleParam, attachmentsDataModuleParam, calendarDataModuleParam, chatHistoryDataModuleParam, clientManagerDataModuleParam, contactsDataModuleParam, expressionsDataModuleParam);

    }

    /**
     * Made anew on each call with a fresh common interceptor. Its only caller is Retrofit case 3,
     * which is cached, so one client is built per root.
     */
    private OkHttpClient okHttpClient() {
      return NetworkingModule_ProvideOkHttpClientFactory.provideOkHttpClient(NetworkingModule_ProvidesCommonInterceptorFactory.providesCommonInterceptor());
    }

    /**
     * Uses the cached Gson, so the converter and every other Gson consumer share one instance.
     */
    private GsonConverterFactory gsonConverterFactory() {
      return NetworkingModule_ProvidesGsonConverterFactoryFactory.providesGsonConverterFactory(providesGsonProvider.get());
    }

    /**
     * Not cached: each call creates a new API service from the shared Retrofit;
     * chatHistoryRemoteDataSource() is its only caller.
     */
    private ChatHistoryApiService chatHistoryApiService() {
      return ChatHistoryModule_ProvidesChatHistoryApiServiceFactory.providesChatHistoryApiService(providesRetrofitProvider.get());
    }

    private ChatHistoryRemoteDataSource chatHistoryRemoteDataSource() {
      return new ChatHistoryRemoteDataSource(chatHistoryApiService());
    }

    /**
     * New instance on each call from the application Context. It is called by getChatClientRepo(),
     * by root case 19 and by ChatHistoryViewModel in view model case 4.
     */
    private ChatHistoryLocalDataSource chatHistoryLocalDataSource() {
      return new ChatHistoryLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Each call builds a new ContactsRepository around the cached contacts local data source;
     * EventCreateOrUpdateViewModel is its consumer.
     */
    private ContactsRepository contactsRepository() {
      return ContactsDataModule_ProvidesContactRepositoryFactory.providesContactRepository(contactsDataModule, providesContactLocalDataSourceProvider.get());
    }

    /**
     * Each call creates a service from the shared Retrofit; the caller is the view model
     * component's chatTasksRemoteDataSource().
     */
    private ChatService chatService() {
      return ChatsDataModule_ProvidesChatServiceFactory.providesChatService(providesRetrofitProvider.get());
    }

    /**
     * Assigns the 21 providers. Ids do not follow assignment order; for example, Gson is id 4 but
     * is assigned before Retrofit at id 3. Because each branch reads sibling providers only when
     * get() runs, assignment order has no effect as long as no get() happens inside this method.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final AttachmentsDataModule attachmentsDataModuleParam,
        final CalendarDataModule calendarDataModuleParam,
        final ChatHistoryDataModule chatHistoryDataModuleParam,
        final ClientManagerDataModule clientManagerDataModuleParam,
        final ContactsDataModule contactsDataModuleParam,
        final ExpressionsDataModule expressionsDataModuleParam) {
      this.providesUnicodeExclusionListProvider = DoubleCheck.provider(new SwitchingProvider<List<Integer>>(singletonCImpl, 0));
      this.providesGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 4));
      // Retrofit's branch pulls Gson through gsonConverterFactory() and a new OkHttpClient. Being
      // cached, it is built once and then shared by the attachment, calendar, client-manager,
      // contacts, custom-expression, smiley, chat and chat-history services.
      this.providesRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.providesAttachmentServiceProvider = DoubleCheck.provider(new SwitchingProvider<AttachmentService>(singletonCImpl, 2));
      this.providesAttachmentRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AttachmentRemoteDataSource>(singletonCImpl, 1));
      this.providesCalendarEventsServiceProvider = DoubleCheck.provider(new SwitchingProvider<CalendarEventsService>(singletonCImpl, 6));
      this.providesCalendarEventsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CalendarEventRemoteDataSource>(singletonCImpl, 5));
      this.providesContactLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ContactLocalDataSource>(singletonCImpl, 7));
      this.providesClientManagerServiceProvider = DoubleCheck.provider(new SwitchingProvider<ClientManagerService>(singletonCImpl, 10));
      this.providesClientManagerRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ClientManagerRemoteDataSource>(singletonCImpl, 9));
      this.providesClientManagerLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ClientManagerLocalDataSource>(singletonCImpl, 11));
      this.providesContactServiceProvider = DoubleCheck.provider(new SwitchingProvider<ContactsService>(singletonCImpl, 13));
      this.providesContactsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ContactsRemoteDataSource>(singletonCImpl, 12));
      this.providesClientManagerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ClientManagerRepository>(singletonCImpl, 8));
      this.providesCustomExpressionServiceProvider = DoubleCheck.provider(new SwitchingProvider<CustomExpressionService>(singletonCImpl, 15));
      this.providesCustomExpressionRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CustomExpressionsRemoteDataSource>(singletonCImpl, 14));
      this.providesSmileyServiceProvider = DoubleCheck.provider(new SwitchingProvider<SmileyService>(singletonCImpl, 17));
      this.providesSmileyRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SmileyRemoteDataSource>(singletonCImpl, 16));
      this.providesEmojiManagerProvider = DoubleCheck.provider(new SwitchingProvider<EmojiManager>(singletonCImpl, 18));
      // Unlike its neighbours, this one is not wrapped, so repeated get() calls produce separate
      // repositories.
      this.chatClientRepoImplProvider = new SwitchingProvider<>(singletonCImpl, 19);
      this.providesChatHistoryLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ChatsHistoryLocalDataSource>(singletonCImpl, 20));
    }

    /**
     * The accessors from here on return cached root objects, except getExpressionsDataHelper and
     * getChatClientRepo, which build new objects on each call.
     */
    @Override
    public Gson getGson() {
      return providesGsonProvider.get();
    }

    @Override
    public CalendarEventRemoteDataSource getCalendarEventsRemoteDataSource() {
      return providesCalendarEventsRemoteDataSourceProvider.get();
    }

    @Override
    public ContactLocalDataSource getContactsLocalDataSource() {
      return providesContactLocalDataSourceProvider.get();
    }

    @Override
    public ClientManagerRepository getClientManagerRepository() {
      return providesClientManagerRepositoryProvider.get();
    }

    @Override
    public ExpressionsDataHelper getExpressionsDataHelper() {
      // Builds a new ExpressionsDataHelper on every call. It combines the cached data sources,
      // EmojiManager and Gson with a coroutine scope from providesApplicationCoroutineScope and
      // the application Context.
      return ExpressionsDataModule_ProvidesExpressionsDataHelperFactory.providesExpressionsDataHelper(expressionsDataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), ApplicationModule_ProvidesApplicationCoroutineScopeFactory.providesApplicationCoroutineScope(), providesCustomExpressionRemoteDataSourceProvider.get(), providesSmileyRemoteDataSourceProvider.get(), providesEmojiManagerProvider.get(), providesGsonProvider.get());
    }

    @Override
    public AttachmentRemoteDataSource getAttachmentRemoteDataSource() {
      return providesAttachmentRemoteDataSourceProvider.get();
    }

    @Override
    public ChatClientRepoImpl getChatClientRepo() {
      // Built the same way as root case 19 but without chatClientRepoImplProvider, so the returned
      // repository is never one held by a view model component.
      return new ChatClientRepoImpl(chatHistoryRemoteDataSource(), chatHistoryLocalDataSource());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Contributes an empty set: nothing in this graph supplies a value for this flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public void injectMyApplication(MyApplication myApplication) {
      // Delegates to the private helper that sets MyApplication's two injected members.
      injectMyApplication2(myApplication);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // New builder per call; each one yields a separate ActivityRetainedCImpl.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets the coroutine scope and the cached unicode exclusion list on the instance, then returns
     * it; injectMyApplication ignores the return value.
     */
    @CanIgnoreReturnValue
    private MyApplication injectMyApplication2(MyApplication instance) {
      MyApplication_MembersInjector.injectApplicationScope(instance, ApplicationModule_ProvidesApplicationCoroutineScopeFactory.providesApplicationCoroutineScope());
      MyApplication_MembersInjector.injectUnicodeExclusionList(instance, providesUnicodeExclusionListProvider.get());
      return instance;
    }

    /**
     * Root-level counterpart of the view model SwitchingProvider, with ids 0 to 20 mapped to the
     * branches below.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch fetches dependencies through singletonCImpl's providers at call time. For
        // example, a first get() of id 1 triggers id 2 (AttachmentService), which triggers id 3
        // (Retrofit), which triggers id 4 (Gson); later requests reuse all four cached results.
        switch (id) {
          case 0: // java.util.List<java.lang.Integer> 
          return (T) ApplicationModule_ProvidesUnicodeExclusionListFactory.providesUnicodeExclusionList();

          case 1: // com.zoho.cliq.chatclient.attachments.AttachmentRemoteDataSource 
          return (T) AttachmentsDataModule_ProvidesAttachmentRemoteDataSourceFactory.providesAttachmentRemoteDataSource(singletonCImpl.attachmentsDataModule, singletonCImpl.providesAttachmentServiceProvider.get());

          case 2: // com.zoho.cliq.chatclient.attachments.AttachmentService 
          return (T) AttachmentsDataModule_ProvidesAttachmentServiceFactory.providesAttachmentService(singletonCImpl.attachmentsDataModule, singletonCImpl.providesRetrofitProvider.get());

          case 3: // retrofit2.Retrofit 
          // Combines a new OkHttpClient, a scalar converter factory, a Gson converter factory
          // built on the cached Gson, and the base URL from the networking module.
          return (T) NetworkingModule_ProvidesRetrofitFactory.providesRetrofit(singletonCImpl.okHttpClient(), NetworkingModule_ProvidesScalarConverterFactoryFactory.providesScalarConverterFactory(), singletonCImpl.gsonConverterFactory(), NetworkingModule_ProvideBaseUrlFactory.provideBaseUrl());

          case 4: // com.google.gson.Gson 
          return (T) NetworkingModule_ProvidesGsonFactory.providesGson();

          case 5: // com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource 
          return (T) CalendarDataModule_ProvidesCalendarEventsRemoteDataSourceFactory.providesCalendarEventsRemoteDataSource(singletonCImpl.calendarDataModule, singletonCImpl.providesCalendarEventsServiceProvider.get());

          case 6: // com.zoho.cliq.chatclient.calendar.data.datasources.remote.services.CalendarEventsService 
          return (T) CalendarDataModule_ProvidesCalendarEventsServiceFactory.providesCalendarEventsService(singletonCImpl.calendarDataModule, singletonCImpl.providesRetrofitProvider.get());

          case 7: // com.zoho.cliq.chatclient.contacts.ContactLocalDataSource 
          // Needs only the contacts module, with no network or Context. It is shared by the
          // calendar, chat-history and client-manager repositories and by contactsRepository().
          return (T) ContactsDataModule_ProvidesContactLocalDataSourceFactory.providesContactLocalDataSource(singletonCImpl.contactsDataModule);

          case 8: // com.zoho.cliq.chatclient.clientmanager.domain.ClientManagerRepository 
          // Pulls four cached inputs: the client-manager remote and local data sources plus the
          // contacts local and remote data sources.
          return (T) ClientManagerDataModule_ProvidesClientManagerRepositoryFactory.providesClientManagerRepository(singletonCImpl.clientManagerDataModule, singletonCImpl.providesClientManagerRemoteDataSourceProvider.get(), singletonCImpl.providesClientManagerLocalDataSourceProvider.get(), singletonCImpl.providesContactLocalDataSourceProvider.get(), singletonCImpl.providesContactsRemoteDataSourceProvider.get());

          case 9: // com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.ClientManagerRemoteDataSource 
          return (T) ClientManagerDataModule_ProvidesClientManagerRemoteDataSourceFactory.providesClientManagerRemoteDataSource(singletonCImpl.clientManagerDataModule, singletonCImpl.providesClientManagerServiceProvider.get());

          case 10: // com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.services.ClientManagerService 
          return (T) ClientManagerDataModule_ProvidesClientManagerServiceFactory.providesClientManagerService(singletonCImpl.clientManagerDataModule, singletonCImpl.providesRetrofitProvider.get());

          case 11: // com.zoho.cliq.chatclient.clientmanager.data.datasource.local.ClientManagerLocalDataSource 
          return (T) ClientManagerDataModule_ProvidesClientManagerLocalDataSourceFactory.providesClientManagerLocalDataSource(singletonCImpl.clientManagerDataModule);

          case 12: // com.zoho.cliq.chatclient.contacts.data.datasources.remote.ContactsRemoteDataSource 
          return (T) ContactsDataModule_ProvidesContactsRemoteDataSourceFactory.providesContactsRemoteDataSource(singletonCImpl.contactsDataModule, singletonCImpl.providesContactServiceProvider.get());

          case 13: // com.zoho.cliq.chatclient.contacts.data.datasources.remote.services.ContactsService 
          return (T) ContactsDataModule_ProvidesContactServiceFactory.providesContactService(singletonCImpl.contactsDataModule, singletonCImpl.providesRetrofitProvider.get());

          case 14: // com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource 
          return (T) ExpressionsDataModule_ProvidesCustomExpressionRemoteDataSourceFactory.providesCustomExpressionRemoteDataSource(singletonCImpl.expressionsDataModule, singletonCImpl.providesCustomExpressionServiceProvider.get());

          case 15: // com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.CustomExpressionService 
          return (T) ExpressionsDataModule_ProvidesCustomExpressionServiceFactory.providesCustomExpressionService(singletonCImpl.expressionsDataModule, singletonCImpl.providesRetrofitProvider.get());

          case 16: // com.zoho.cliq.chatclient.expressions.data.datasources.remote.SmileyRemoteDataSource 
          return (T) ExpressionsDataModule_ProvidesSmileyRemoteDataSourceFactory.providesSmileyRemoteDataSource(singletonCImpl.expressionsDataModule, singletonCImpl.providesSmileyServiceProvider.get());

          case 17: // com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.SmileyService 
          return (T) ExpressionsDataModule_ProvidesSmileyServiceFactory.providesSmileyService(singletonCImpl.expressionsDataModule, singletonCImpl.providesRetrofitProvider.get());

          case 18: // com.zoho.emoji.EmojiManager 
          // Created once from the application Context and reused by the smiley repository and by
          // ExpressionsDataHelper.
          return (T) ApplicationModule_ProvidesEmojiManagerFactory.providesEmojiManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.zoho.cliq.chatclient.chathistory.data.ChatClientRepoImpl 
          // Not cached at this level; each view model component caches its own copy separately
          // through bindChatClientRepoProvider.
          return (T) new ChatClientRepoImpl(singletonCImpl.chatHistoryRemoteDataSource(), singletonCImpl.chatHistoryLocalDataSource());

          case 20: // com.zoho.cliq.chatclient.data.ChatsHistoryLocalDataSource 
          // Only the module is passed in. The result is cached and used by ChatHistoryRepository
          // in view model case 14.
          return (T) ChatHistoryDataModule_ProvidesChatHistoryLocalDataSourceFactory.providesChatHistoryLocalDataSource(singletonCImpl.chatHistoryDataModule);

          // Unknown id; the AssertionError carries the id as its message.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
