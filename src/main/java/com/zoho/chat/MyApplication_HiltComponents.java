/*
 * Declares the Dagger component tree that Hilt uses for this app: one root component and seven
 * subcomponents for activity-retained, activity, ViewModel, fragment, view, view-with-fragment and
 * service lifetimes. Each parent lists a small builder module. That module's subcomponents
 * attribute makes the child exist, and its @Binds method exposes the child's Builder under Hilt's
 * generic builder type, which the component managers fetch through the getters below. Activities
 * and fragments get their fields filled through the inject methods that ActivityC and FragmentC
 * inherit from each injector interface. ViewModels are found by key through ActivityC's key set
 * and built inside a new ViewModelC. A child sees every binding of its ancestors, so where a
 * module is listed decides which classes can reach its objects.
 */
package com.zoho.chat;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zoho.chat.calendar.ui.activities.EventsActivity;
import com.zoho.chat.calendar.ui.activities.EventsActivity_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.AddAgendaFragment;
import com.zoho.chat.calendar.ui.fragments.AddAgendaFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.AlertTypeFragment;
import com.zoho.chat.calendar.ui.fragments.AlertTypeFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.AttendeesFragment;
import com.zoho.chat.calendar.ui.fragments.AttendeesFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.CalendarFragment;
import com.zoho.chat.calendar.ui.fragments.CalendarFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.CalendarSelectorSheetFragment;
import com.zoho.chat.calendar.ui.fragments.CalendarSelectorSheetFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.CreateEventFragment;
import com.zoho.chat.calendar.ui.fragments.CreateEventFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.CustomRepeatEventFragment;
import com.zoho.chat.calendar.ui.fragments.CustomRepeatEventFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.EventAssignToFragment;
import com.zoho.chat.calendar.ui.fragments.EventAssignToFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.EventDetailsFragment;
import com.zoho.chat.calendar.ui.fragments.EventDetailsFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.EventParticipantSelectorFragment;
import com.zoho.chat.calendar.ui.fragments.EventParticipantSelectorFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.EventParticipantTypeSelectorSheetFragment;
import com.zoho.chat.calendar.ui.fragments.EventParticipantTypeSelectorSheetFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.MeetingConfigurationsFragment;
import com.zoho.chat.calendar.ui.fragments.MeetingConfigurationsFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.RepeatEventFragment;
import com.zoho.chat.calendar.ui.fragments.RepeatEventFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.fragments.UserSelectionFragment;
import com.zoho.chat.calendar.ui.fragments.UserSelectionFragment_GeneratedInjector;
import com.zoho.chat.calendar.ui.viewmodels.AddAgendaViewModel_HiltModules;
import com.zoho.chat.calendar.ui.viewmodels.CalendarViewModel_HiltModules;
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel_HiltModules;
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel_HiltModules;
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel_HiltModules;
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel_HiltModules;
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel_HiltModules;
import com.zoho.chat.chatactions.RecentChatsFragment;
import com.zoho.chat.chatactions.RecentChatsFragment_GeneratedInjector;
import com.zoho.chat.chats.ui.viewmodels.ChatHistoryViewModel_HiltModules;
import com.zoho.chat.chats.ui.viewmodels.ChatTasksViewModel_HiltModules;
import com.zoho.chat.chats.ui.viewmodels.ChatViewModel_HiltModules;
import com.zoho.chat.chats.ui.viewmodels.RecentChatsViewModel_HiltModules;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.ui.ChatActivity_GeneratedInjector;
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity;
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity_GeneratedInjector;
import com.zoho.chat.contacts.ui.viewmodel.ContactsViewModel_HiltModules;
import com.zoho.chat.custombottomnavigation.CustomNavigationViewModel_HiltModules;
import com.zoho.chat.custombottomnavigation.NavigationFragmentsContainerActivity;
import com.zoho.chat.custombottomnavigation.NavigationFragmentsContainerActivity_GeneratedInjector;
import com.zoho.chat.database.di.DatabaseModule;
import com.zoho.chat.expressions.ui.fragments.AddReactionDialogFragment;
import com.zoho.chat.expressions.ui.fragments.AddReactionDialogFragment_GeneratedInjector;
import com.zoho.chat.expressions.ui.fragments.AnimatedZomojiFragment;
import com.zoho.chat.expressions.ui.fragments.AnimatedZomojiFragment_GeneratedInjector;
import com.zoho.chat.expressions.ui.fragments.CustomEmojiFragment;
import com.zoho.chat.expressions.ui.fragments.CustomEmojiFragment_GeneratedInjector;
import com.zoho.chat.expressions.ui.fragments.CustomStickersFragment;
import com.zoho.chat.expressions.ui.fragments.CustomStickersFragment_GeneratedInjector;
import com.zoho.chat.expressions.ui.fragments.EmojiFragment;
import com.zoho.chat.expressions.ui.fragments.EmojiFragment_GeneratedInjector;
import com.zoho.chat.expressions.ui.fragments.FrequentSmileysFragment;
import com.zoho.chat.expressions.ui.fragments.FrequentSmileysFragment_GeneratedInjector;
import com.zoho.chat.expressions.ui.fragments.GifFragment;
import com.zoho.chat.expressions.ui.fragments.GifFragment_GeneratedInjector;
import com.zoho.chat.expressions.ui.fragments.ZomojiFragment;
import com.zoho.chat.expressions.ui.fragments.ZomojiFragment_GeneratedInjector;
import com.zoho.chat.expressions.ui.viewmodels.CustomStickersViewModel_HiltModules;
import com.zoho.chat.expressions.ui.viewmodels.ReactionsViewModel_HiltModules;
import com.zoho.chat.expressions.ui.viewmodels.SmileySearchViewModel_HiltModules;
import com.zoho.chat.expressions.ui.viewmodels.SmileySuggestionViewModel_HiltModules;
import com.zoho.chat.expressions.ui.viewmodels.SmileysViewModel_HiltModules;
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel_HiltModules;
import com.zoho.chat.supportmain.MainViewModel_HiltModules;
import com.zoho.chat.timezone.ui.fragments.TimeZoneSelectorFragment;
import com.zoho.chat.timezone.ui.fragments.TimeZoneSelectorFragment_GeneratedInjector;
import com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel_HiltModules;
import com.zoho.chat.ui.BaseThemeActivity;
import com.zoho.chat.ui.BaseThemeActivity_GeneratedInjector;
import com.zoho.chat.ui.ChatHistoryFragmentKt;
import com.zoho.chat.ui.ChatHistoryFragmentKt_GeneratedInjector;
import com.zoho.chat.ui.ContactActivity;
import com.zoho.chat.ui.ContactActivity_GeneratedInjector;
import com.zoho.chat.ui.MessageEditHistoryActivity;
import com.zoho.chat.ui.MessageEditHistoryActivity_GeneratedInjector;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.ui.MyBaseActivity_GeneratedInjector;
import com.zoho.cliq.chatclient.attachments.AttachmentRemoteDataSource;
import com.zoho.cliq.chatclient.attachments.DownloadManager;
import com.zoho.cliq.chatclient.attachments.UploadManager;
import com.zoho.cliq.chatclient.attachments.di.AttachmentsDataModule;
import com.zoho.cliq.chatclient.calendar.HiltWrapper_CalendarEventsDataHelper_DataHelperEntryPoint;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.converters.HiltWrapper_AttachmentEntityConverter_DataHelperEntryPoint;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.converters.HiltWrapper_ReminderEntityConverter_DataHelperEntryPoint;
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource;
import com.zoho.cliq.chatclient.calendar.di.CalendarDataModule;
import com.zoho.cliq.chatclient.calendar.di.CalendarEventViewModelModule;
import com.zoho.cliq.chatclient.chathistory.HiltWrapper_ChatHistoryUtil_ChatClientMainRepoEntryPoint;
import com.zoho.cliq.chatclient.chathistory.data.ChatClientRepoImpl;
import com.zoho.cliq.chatclient.chathistory.di.ChatClientRepositoryModule;
import com.zoho.cliq.chatclient.chathistory.di.ChatHistoryModule;
import com.zoho.cliq.chatclient.chats.di.ApplicationModule;
import com.zoho.cliq.chatclient.chats.di.ChatTasksRepositoryModule;
import com.zoho.cliq.chatclient.chats.di.ChatViewModelModule;
import com.zoho.cliq.chatclient.chats.di.ChatsDataModule;
import com.zoho.cliq.chatclient.chatsearchhistory.di.RepositoryModule;
import com.zoho.cliq.chatclient.clientmanager.HiltWrapper_ClientSyncManager_Companion_DataHelperEntryPoint;
import com.zoho.cliq.chatclient.clientmanager.di.ClientManagerDataModule;
import com.zoho.cliq.chatclient.clientmanager.domain.ClientManagerRepository;
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource;
import com.zoho.cliq.chatclient.contacts.di.ContactsDataModule;
import com.zoho.cliq.chatclient.di.ChatHistoryDataModule;
import com.zoho.cliq.chatclient.di.ChatHistoryViewModelModule;
import com.zoho.cliq.chatclient.expressions.ExpressionsDataHelper;
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.HiltWrapper_AliasListConverter_DataHelperEntryPoint;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsDataModule;
import com.zoho.cliq.chatclient.expressions.di.ExpressionsViewModelModule;
import com.zoho.cliq.chatclient.local.converters.HiltWrapper_CommonTypeConverters_DataHelperEntryPoint;
import com.zoho.cliq.chatclient.local.converters.HiltWrapper_LastMessageInfoConverter_DataHelperEntryPoint;
import com.zoho.cliq.chatclient.remote.di.NetworkingModule;
import com.zoho.cliq.chatclient.utils.HiltWrapper_WMSUtil_DataHelperEntryPoint;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only nested types; the tree runs SingletonC to ActivityRetainedC, then ActivityC and
 * ViewModelC, then FragmentC and ViewC from ActivityC, then ViewWithFragmentC from FragmentC, with
 * ServiceC as a second child of SingletonC.
 */
public final class MyApplication_HiltComponents {
    /**
     * Private so the holder class is never instantiated; everything useful is a nested type.
     */
    private MyApplication_HiltComponents() {
    }

    /**
     * Listed in SingletonC's modules, so ServiceC becomes a child of the root and can use every
     * singleton binding.
     */
    @dagger.Module(
            subcomponents = MyApplication_HiltComponents.ServiceC.class
    )
    @DisableInstallInCheck
    public interface ServiceCBuilderModule {
        /**
         * Aliases ServiceC.Builder to Hilt's ServiceComponentBuilder, the type SingletonC returns
         * from serviceComponentBuilder(). The subcomponents attribute above is what makes
         * ServiceC.Builder itself injectable here.
         */
        @Binds
        ServiceComponentBuilder bind(MyApplication_HiltComponents.ServiceC.Builder builder);
    }

    /**
     * Listed in SingletonC's modules, making ActivityRetainedC a child of the root.
     */
    @dagger.Module(
            subcomponents = MyApplication_HiltComponents.ActivityRetainedC.class
    )
    @DisableInstallInCheck
    public interface ActivityRetainedCBuilderModule {
        /**
         * Lets SingletonC.retainedComponentBuilder() hand out the retained component's concrete
         * builder under Hilt's generic builder type.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(MyApplication_HiltComponents.ActivityRetainedC.Builder builder);
    }

    @dagger.Module(
            subcomponents = MyApplication_HiltComponents.ActivityC.class
    )
    @DisableInstallInCheck
    public interface ActivityCBuilderModule {
        /**
         * Backs ActivityRetainedC.activityComponentBuilder(), the route by which an activity gets
         * its ActivityC.
         */
        @Binds
        ActivityComponentBuilder bind(MyApplication_HiltComponents.ActivityC.Builder builder);
    }

    /**
     * Listed in ActivityRetainedC, not in ActivityC. The binding still reaches
     * ActivityC.getViewModelComponentBuilder() because a child inherits its parent's bindings.
     */
    @dagger.Module(
            subcomponents = MyApplication_HiltComponents.ViewModelC.class
    )
    @DisableInstallInCheck
    public interface ViewModelCBuilderModule {
        /**
         * Exposes ViewModelC.Builder as ViewModelComponentBuilder so the ViewModel factory can
         * build one ViewModelC for each ViewModel it creates.
         */
        @Binds
        ViewModelComponentBuilder bind(MyApplication_HiltComponents.ViewModelC.Builder builder);
    }

    /**
     * Listed in ActivityC, so each ViewC is a child of one activity's component and sees the
     * Activity instance bound there.
     */
    @dagger.Module(
            subcomponents = MyApplication_HiltComponents.ViewC.class
    )
    @DisableInstallInCheck
    public interface ViewCBuilderModule {
        /**
         * Backs ActivityC.viewComponentBuilder().
         */
        @Binds
        ViewComponentBuilder bind(MyApplication_HiltComponents.ViewC.Builder builder);
    }

    /**
     * Listed in ActivityC, which makes each FragmentC a child of its host activity's component.
     */
    @dagger.Module(
            subcomponents = MyApplication_HiltComponents.FragmentC.class
    )
    @DisableInstallInCheck
    public interface FragmentCBuilderModule {
        /**
         * Backs ActivityC.fragmentComponentBuilder(), which FragmentComponentManager calls through
         * its entry point.
         */
        @Binds
        FragmentComponentBuilder bind(MyApplication_HiltComponents.FragmentC.Builder builder);
    }

    /**
     * Listed in FragmentC, so a ViewWithFragmentC can use fragment bindings as well as activity
     * ones, unlike a plain ViewC.
     */
    @dagger.Module(
            subcomponents = MyApplication_HiltComponents.ViewWithFragmentC.class
    )
    @DisableInstallInCheck
    public interface ViewWithFragmentCBuilderModule {
        /**
         * Backs FragmentC.viewWithFragmentComponentBuilder().
         */
        @Binds
        ViewWithFragmentComponentBuilder bind(MyApplication_HiltComponents.ViewWithFragmentC.Builder builder);
    }

    @Subcomponent(
            modules = {HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class, MyApplication_HiltComponents.FragmentCBuilderModule.class, MyApplication_HiltComponents.ViewCBuilderModule.class}
    )
    @ActivityScoped
    public abstract static class ActivityC implements MyBaseActivity_GeneratedInjector, NavigationFragmentsContainerActivity_GeneratedInjector, EventsActivity_GeneratedInjector, FileUploadPreviewActivity_GeneratedInjector, ChatActivity_GeneratedInjector, BaseThemeActivity_GeneratedInjector, MessageEditHistoryActivity_GeneratedInjector, ContactActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint {
        // Returned through FragmentComponentBuilderEntryPoint; each fragment hosted in this
        // activity builds its FragmentC from this builder, so the fragment inherits this
        // activity's bindings.
        @Override
        public abstract FragmentComponentBuilder fragmentComponentBuilder();

        // Read through DefaultViewModelFactories.ActivityEntryPoint when the activity needs its
        // default ViewModel factory; FragmentC declares the same method for fragments.
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        // Resolves to the binding from ViewModelCBuilderModule in the parent ActivityRetainedC.
        // The ViewModel factory uses it to start a fresh ViewModelC, passing a SavedStateHandle
        // and a ViewModelLifecycle.
        @Override
        public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

        // Collects one String from each of the 21 KeyModules listed in ActivityRetainedC. The Hilt
        // factory uses this set to decide whether a requested ViewModel is built from ViewModelC's
        // map or left to the fallback factory. Adding a ViewModel means adding its KeyModule there
        // and its BindsModule in ViewModelC.
        @Override
        @HiltViewModelMap.KeySet
        public abstract Set<String> getViewModelKeys();

        // Each inject method fills the @Inject members of the given activity from this component
        // and its ancestors. There is one method per activity injector interface in the implements
        // list, eight in all.
        @Override
        public abstract void injectBaseThemeActivity(BaseThemeActivity activity);

        @Override
        public abstract void injectChatActivity(ChatActivity activity);

        @Override
        public abstract void injectContactActivity(ContactActivity activity);

        @Override
        public abstract void injectEventsActivity(EventsActivity activity);

        @Override
        public abstract void injectFileUploadPreviewActivity(FileUploadPreviewActivity activity);

        @Override
        public abstract void injectMessageEditHistoryActivity(MessageEditHistoryActivity activity);

        @Override
        public abstract void injectMyBaseActivity(MyBaseActivity activity);

        @Override
        public abstract void injectNavigationFragmentsContainerActivity(NavigationFragmentsContainerActivity activity);

        // Returned through ViewComponentBuilderEntryPoint so a view created in this activity,
        // outside any fragment, can build its ViewC.
        @Override
        public abstract ViewComponentBuilder viewComponentBuilder();

        // Dagger requires every @BindsInstance setter to be called before build(); an unset one
        // makes build() throw. The activity must therefore be passed first.
        @Subcomponent.Builder
        public interface Builder extends ActivityComponentBuilder {
            @Override
            ActivityComponent build();

            /**
             * The passed Activity becomes an injectable Activity binding inside ActivityC and
             * every component below it: FragmentC, ViewC and ViewWithFragmentC.
             */
            @Override
            @BindsInstance
            ActivityComponentBuilder activity(Activity activity);
        }
    }

    /**
     * Component tied to one activity across its recreations, which Hilt keeps through
     * configuration changes. It lists all 21 ViewModel KeyModules here rather than in ActivityC,
     * so the key set exists once at this level and every ActivityC below reads it. The lifecycle
     * module supplies getActivityRetainedLifecycle(), and the two builder modules make ActivityC
     * and ViewModelC its children.
     */
    @Subcomponent(
            modules = {AddAgendaViewModel_HiltModules.KeyModule.class, CalendarViewModel_HiltModules.KeyModule.class, ChatHistoryViewModel_HiltModules.KeyModule.class, ChatTasksViewModel_HiltModules.KeyModule.class, ChatViewModel_HiltModules.KeyModule.class, ContactsViewModel_HiltModules.KeyModule.class, CustomNavigationViewModel_HiltModules.KeyModule.class, CustomRepeatEventViewModel_HiltModules.KeyModule.class, CustomStickersViewModel_HiltModules.KeyModule.class, EventCreateOrUpdateViewModel_HiltModules.KeyModule.class, EventDetailsViewModel_HiltModules.KeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, KioskViewModel_HiltModules.KeyModule.class, MainViewModel_HiltModules.KeyModule.class, MeetingConfigurationsViewModel_HiltModules.KeyModule.class, MyApplication_HiltComponents.ActivityCBuilderModule.class, MyApplication_HiltComponents.ViewModelCBuilderModule.class, ReactionsViewModel_HiltModules.KeyModule.class, RecentChatsViewModel_HiltModules.KeyModule.class, RepeatEventViewModel_HiltModules.KeyModule.class, SmileySearchViewModel_HiltModules.KeyModule.class, SmileySuggestionViewModel_HiltModules.KeyModule.class, SmileysViewModel_HiltModules.KeyModule.class, TimeZoneViewModel_HiltModules.KeyModule.class}
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        // Returned through ActivityComponentBuilderEntryPoint; the activity's component manager
        // calls it to create the ActivityC for the current activity instance.
        @Override
        public abstract ActivityComponentBuilder activityComponentBuilder();

        // Supplied by HiltWrapper_ActivityRetainedComponentManager_LifecycleModule, which is
        // listed in this component's modules.
        @Override
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

        // Has no @BindsInstance setter, so build() can be called directly without passing anything
        // in.
        @Subcomponent.Builder
        public interface Builder extends ActivityRetainedComponentBuilder {
            @Override
            ActivityRetainedComponent build();
        }
    }

    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ServiceComponentBuilder {
            @Override
            ServiceComponent build();

            /**
             * Makes the given Service injectable as Service within this component.
             */
            @Override
            @BindsInstance
            ServiceComponentBuilder service(Service service);
        }
    }

    /**
     * Component built for a single ViewModel. Each BindsModule adds one entry to the ViewModel
     * map, and it covers the same 21 ViewModels as the KeyModules in ActivityRetainedC. The
     * repository and ViewModel modules listed alongside are installed only here. This component
     * has no children, so their bindings are visible to ViewModels and what they build, never to
     * activities, fragments or services.
     */
    @Subcomponent(
            modules = {AddAgendaViewModel_HiltModules.BindsModule.class, CalendarEventViewModelModule.class, CalendarViewModel_HiltModules.BindsModule.class, ChatClientRepositoryModule.class, ChatHistoryViewModelModule.class, ChatHistoryViewModel_HiltModules.BindsModule.class, ChatTasksRepositoryModule.class, ChatTasksViewModel_HiltModules.BindsModule.class, ChatViewModelModule.class, ChatViewModel_HiltModules.BindsModule.class, ContactsViewModel_HiltModules.BindsModule.class, CustomNavigationViewModel_HiltModules.BindsModule.class, CustomRepeatEventViewModel_HiltModules.BindsModule.class, CustomStickersViewModel_HiltModules.BindsModule.class, EventCreateOrUpdateViewModel_HiltModules.BindsModule.class, EventDetailsViewModel_HiltModules.BindsModule.class, ExpressionsViewModelModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, KioskViewModel_HiltModules.BindsModule.class, MainViewModel_HiltModules.BindsModule.class, MeetingConfigurationsViewModel_HiltModules.BindsModule.class, ReactionsViewModel_HiltModules.BindsModule.class, RecentChatsViewModel_HiltModules.BindsModule.class, RepeatEventViewModel_HiltModules.BindsModule.class, RepositoryModule.class, SmileySearchViewModel_HiltModules.BindsModule.class, SmileySuggestionViewModel_HiltModules.BindsModule.class, SmileysViewModel_HiltModules.BindsModule.class, TimeZoneViewModel_HiltModules.BindsModule.class}
    )
    @ViewModelScoped
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        // The Hilt factory looks up the requested ViewModel's key in this map and calls get() on
        // the Provider. That Provider builds inside this ViewModelC, so @ViewModelScoped objects
        // are shared only among the dependencies of that one ViewModel.
        @Override
        @HiltViewModelMap
        public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

        // Both setters are @BindsInstance, so a SavedStateHandle and a ViewModelLifecycle must
        // both be given before build() succeeds.
        @Subcomponent.Builder
        public interface Builder extends ViewModelComponentBuilder {
            @Override
            ViewModelComponent build();

            /**
             * Makes the handle the factory passes in injectable, letting a ViewModel read and
             * write its saved state through SavedStateHandle.
             */
            @BindsInstance
            @Override
            ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

            /**
             * Binds the lifecycle passed by the factory, so objects in this component can register
             * work tied to the ViewModel's clearing.
             */
            @Override
            @BindsInstance
            ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
        }
    }

    /**
     * Child of ActivityC for views that are not tied to a fragment. It has no modules, so apart
     * from the View it sees only activity-level and higher bindings, and no Fragment binding.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ViewComponentBuilder {
            @Override
            ViewComponent build();

            /**
             * Binds the View passed in, making it injectable within this ViewC.
             */
            @Override
            @BindsInstance
            ViewComponentBuilder view(View view);
        }
    }

    @Subcomponent(
            modules = MyApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
    )
    @FragmentScoped
    public abstract static class FragmentC implements EventAssignToFragment_GeneratedInjector, CalendarFragment_GeneratedInjector, UserSelectionFragment_GeneratedInjector, CalendarSelectorSheetFragment_GeneratedInjector, AlertTypeFragment_GeneratedInjector, CustomRepeatEventFragment_GeneratedInjector, RepeatEventFragment_GeneratedInjector, AttendeesFragment_GeneratedInjector, TimeZoneSelectorFragment_GeneratedInjector, EventParticipantSelectorFragment_GeneratedInjector, EventParticipantTypeSelectorSheetFragment_GeneratedInjector, AddAgendaFragment_GeneratedInjector, EventDetailsFragment_GeneratedInjector, MeetingConfigurationsFragment_GeneratedInjector, AddReactionDialogFragment_GeneratedInjector, GifFragment_GeneratedInjector, EmojiFragment_GeneratedInjector, ZomojiFragment_GeneratedInjector, AnimatedZomojiFragment_GeneratedInjector, CustomEmojiFragment_GeneratedInjector, FrequentSmileysFragment_GeneratedInjector, CustomStickersFragment_GeneratedInjector, com.zoho.chat.expressions.ui.fragments.reactions.EmojiFragment_GeneratedInjector, com.zoho.chat.expressions.ui.fragments.reactions.ZomojiFragment_GeneratedInjector, com.zoho.chat.expressions.ui.fragments.reactions.AnimatedZomojiFragment_GeneratedInjector, com.zoho.chat.expressions.ui.fragments.reactions.CustomEmojiFragment_GeneratedInjector, com.zoho.chat.expressions.ui.fragments.reactions.FrequentSmileysFragment_GeneratedInjector, ChatHistoryFragmentKt_GeneratedInjector, CreateEventFragment_GeneratedInjector, RecentChatsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        // Read through DefaultViewModelFactories.FragmentEntryPoint when the fragment needs its
        // default ViewModel factory.
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        // There is one inject method per fragment injector interface, 30 in all. Each fills the
        // fragment's @Inject members from this component, the host ActivityC and everything above
        // it.
        @Override
        public abstract void injectAddAgendaFragment(AddAgendaFragment fragment);

        @Override
        public abstract void injectAddReactionDialogFragment(AddReactionDialogFragment fragment);

        @Override
        public abstract void injectAlertTypeFragment(AlertTypeFragment fragment);

        @Override
        public abstract void injectAnimatedZomojiFragment(AnimatedZomojiFragment fragment);

        // Same name as the method above but a different parameter type, so the two are Java
        // overloads. The static type of the argument picks which one runs, so each of the two
        // classes named AnimatedZomojiFragment is injected by its own method. The same holds for
        // the Emoji, Zomoji, CustomEmoji and FrequentSmileys pairs.
        @Override
        public abstract void injectAnimatedZomojiFragment(com.zoho.chat.expressions.ui.fragments.reactions.AnimatedZomojiFragment fragment);

        @Override
        public abstract void injectAttendeesFragment(AttendeesFragment fragment);

        @Override
        public abstract void injectCalendarFragment(CalendarFragment fragment);

        @Override
        public abstract void injectCalendarSelectorSheetFragment(CalendarSelectorSheetFragment fragment);

        @Override
        public abstract void injectChatHistoryFragmentKt(ChatHistoryFragmentKt fragment);

        @Override
        public abstract void injectCreateEventFragment(CreateEventFragment fragment);

        @Override
        public abstract void injectCustomEmojiFragment(CustomEmojiFragment fragment);

        @Override
        public abstract void injectCustomEmojiFragment(com.zoho.chat.expressions.ui.fragments.reactions.CustomEmojiFragment fragment);

        @Override
        public abstract void injectCustomRepeatEventFragment(CustomRepeatEventFragment fragment);

        @Override
        public abstract void injectCustomStickersFragment(CustomStickersFragment fragment);

        @Override
        public abstract void injectEmojiFragment(EmojiFragment fragment);

        @Override
        public abstract void injectEmojiFragment(com.zoho.chat.expressions.ui.fragments.reactions.EmojiFragment fragment);

        @Override
        public abstract void injectEventAssignToFragment(EventAssignToFragment fragment);

        @Override
        public abstract void injectEventDetailsFragment(EventDetailsFragment fragment);

        @Override
        public abstract void injectEventParticipantSelectorFragment(EventParticipantSelectorFragment fragment);

        @Override
        public abstract void injectEventParticipantTypeSelectorSheetFragment(EventParticipantTypeSelectorSheetFragment fragment);

        @Override
        public abstract void injectFrequentSmileysFragment(FrequentSmileysFragment fragment);

        @Override
        public abstract void injectFrequentSmileysFragment(com.zoho.chat.expressions.ui.fragments.reactions.FrequentSmileysFragment fragment);

        @Override
        public abstract void injectGifFragment(GifFragment fragment);

        @Override
        public abstract void injectMeetingConfigurationsFragment(MeetingConfigurationsFragment fragment);

        @Override
        public abstract void injectRecentChatsFragment(RecentChatsFragment fragment);

        @Override
        public abstract void injectRepeatEventFragment(RepeatEventFragment fragment);

        @Override
        public abstract void injectTimeZoneSelectorFragment(TimeZoneSelectorFragment fragment);

        @Override
        public abstract void injectUserSelectionFragment(UserSelectionFragment fragment);

        @Override
        public abstract void injectZomojiFragment(ZomojiFragment fragment);

        @Override
        public abstract void injectZomojiFragment(com.zoho.chat.expressions.ui.fragments.reactions.ZomojiFragment fragment);

        // Returned through ViewWithFragmentComponentBuilderEntryPoint so a view inside this
        // fragment can get a component that also sees the Fragment binding.
        @Override
        public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

        // fragment(...) is a @BindsInstance setter and must be called before build(), or Dagger's
        // build throws.
        @Subcomponent.Builder
        public interface Builder extends FragmentComponentBuilder {
            @Override
            FragmentComponent build();

            /**
             * The passed Fragment becomes injectable as Fragment in this FragmentC and in any
             * ViewWithFragmentC below it.
             */
            @Override
            @BindsInstance
            FragmentComponentBuilder fragment(Fragment fragment);
        }
    }

    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ViewWithFragmentComponentBuilder {
            @Override
            ViewWithFragmentComponent build();

            /**
             * Binds the View for this component, as ViewC.Builder.view does for views outside
             * fragments.
             */
            @Override
            @BindsInstance
            ViewWithFragmentComponentBuilder view(View view);
        }
    }

    @Component(
            modules = {ApplicationContextModule.class, ApplicationModule.class, AttachmentsDataModule.class, CalendarDataModule.class, ChatsDataModule.class, ChatHistoryModule.class, ContactsDataModule.class, ChatHistoryDataModule.class, ClientManagerDataModule.class, DatabaseModule.class, ExpressionsDataModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class, NetworkingModule.class}
    )
    @Singleton
    public abstract static class SingletonC implements MyApplication_GeneratedInjector, DownloadManager.RemoteDataSourceEntryPoint, UploadManager.RemoteDataSourceEntryPoint, HiltWrapper_CalendarEventsDataHelper_DataHelperEntryPoint, HiltWrapper_AttachmentEntityConverter_DataHelperEntryPoint, HiltWrapper_ReminderEntityConverter_DataHelperEntryPoint, HiltWrapper_ChatHistoryUtil_ChatClientMainRepoEntryPoint, HiltWrapper_ClientSyncManager_Companion_DataHelperEntryPoint, HiltWrapper_AliasListConverter_DataHelperEntryPoint, HiltWrapper_CommonTypeConverters_DataHelperEntryPoint, HiltWrapper_LastMessageInfoConverter_DataHelperEntryPoint, HiltWrapper_WMSUtil_DataHelperEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
        // Comes from one of the entry-point interfaces; callers outside injection obtain
        // ExpressionsDataHelper here, with the scope its binding declares.
        @Override
        public abstract ExpressionsDataHelper getExpressionsDataHelper();

        // Fills MyApplication's @Inject members from the root's bindings. Subcomponent bindings
        // are not available to it.
        @Override
        public abstract void injectMyApplication(MyApplication application);

        // Hilt's retained-component manager reaches this through its builder entry point whenever
        // an activity first needs its ActivityRetainedC.
        @Override
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

        // ServiceComponentManager calls this for each service that needs a ServiceC.
        @Override
        public abstract ServiceComponentBuilder serviceComponentBuilder();

        // This and the getters below satisfy the entry-point interfaces listed in the implements
        // clause. @NotNull lets Kotlin callers treat each result as a non-null type.
        @Override
        @NotNull
        public abstract ChatClientRepoImpl getChatClientRepo();

        @Override
        @NotNull
        public abstract ClientManagerRepository getClientManagerRepository();

        @Override
        @NotNull
        public abstract ContactLocalDataSource getContactsLocalDataSource();

        @Override
        @NotNull
        public abstract AttachmentRemoteDataSource getAttachmentRemoteDataSource();

        @Override
        @NotNull
        public abstract CalendarEventRemoteDataSource getCalendarEventsRemoteDataSource();

        // Returns whatever Gson the root's modules provide, so whether callers share one instance
        // depends on that binding's scope.
        @Override
        @NotNull
        public abstract Gson getGson();

        // The qualifier keeps this set distinct from any other Set<Boolean> binding.
        // FragmentGetContextFix reads it through its entry point, and the module listed in the
        // root supplies it.
        @Override
        @FragmentGetContextFix.DisableFragmentGetContextFix
        public abstract Set<Boolean> getDisableFragmentGetContextFix();
    }
}
