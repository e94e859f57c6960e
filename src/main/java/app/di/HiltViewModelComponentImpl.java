/*
 * Creates Hilt view models on request. Builder collects the SavedStateHandle and
 * ViewModelLifecycle that Hilt supplies for one view model, then builds a component from them. The
 * constructor gives that component an IndexedProvider for each view model, each with a fixed id.
 * getHiltViewModelMap exposes those providers under class-name keys; Hilt's factory picks the
 * provider for the requested class and calls get(), which branches on the id and builds the view
 * model from the app component's bindings and this class's helper methods. Nothing built here is
 * cached: each get() and each helper call makes new objects, and shared state lives only in the
 * app component's providers.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import api.HomeApi;

import app.async.continuations.FormsV2Api;
import app.async.continuations.PageCoordinator;
import app.async.continuations.PageLoader;
import app.audio.DispatchersProvider;
import app.athletics.AthleticsMapper;
import athletics.data.AthleticsDataSourceFactory;
import athletics.ui.AthleticsViewModel;
import athleticsapi.AthleticsApi;
import athleticsremote.AthleticsRemoteDataSource;
import app.bindingadapters.DiningDataSourceFactory;
import app.dining.DiningRepository;
import app.dining.api.DiningApi;
import app.dining.section.CurrentSectionFetcher;
import app.dining.section.DiningSourceFactory;
import app.dining.section.SectionLoaderImpl;
import app.dining.ui.DiningViewModel;
import app.coroutine.feed.GetNewsUseCase;
import app.news.NewsDataSourceFactory;
import app.news.api.NewsApi;
import app.news.repository.NewsArticlesRepository;
import app.auth.flow.AuthSessionRepository;
import app.classes.api.ClassesStateManager;
import app.home.feed.ValsaLinViewModel;
import app.login.DefaultLocaleProvider;
import app.livefeed.LiveFeedDataSourceFactory;
import app.livefeed.LiveFeedMapper;
import app.livefeed.ui.LiveFeedViewModel;
import app.media.pages.PagesViewModel;
import app.pages.GetSectionPagesUseCase;
import app.login.LanguageViewModel;
import app.login.LoginViewModel;
import app.auth.flow.AuthService;
import app.schools.mapping.Mapper;
import locale.GetSupportedLocalesUseCase;
import preferences.SetPreferredLanguageUseCase;
import auth.LoginFlowViewModel;
import login.TermsOfUseViewModel;
import app.notifications.NotificationRepository;
import app.notifications.cache.NotificationCache;
import app.prefs.SharedPreferencesManager;
import app.school.usecase.CurrentSchoolHolder;
import app.school.usecase.SchoolCacheFlow;
import app.school.usecase.SetCurrentSectionUseCase;
import app.school.usecase.SetDefaultSchoolIdUseCase;
import app.subscriptions.manager.SubscriptionsManager;
import app.suspend.batch.BatchProcessor;
import app.telemetry.AnalyticsTracker;
import app.ward.GetCurrentWardUseCase;
import app.ward.WardsListFetcher;

import badges.graphql.BadgesNotifier;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import feed.live.LiveFeedDataSource;

import home.HomeRepository;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import livefeedapi.LiveFeedApi;

import main.MainViewModel;

import pagesapi.PagesRemoteApi;
import pagesapi.PagesService;
import mappers.NewsMapper;

import news.list.NewsViewModel;
import app.feed.FeedCombiner;
import app.notifications.prefs.NotificationPreferences;
import app.paging.PageNumberParser;
import app.preferences.PreferenceStore;
import app.ui.source.ValsaLinRepository;
import app.valsalin.PermissionItems;
import I7.ValsaLinApi;
import mapping.ValsaLinMapper;
import selection.SelectionViewModel;
import app.athletics.AthleticsMapper;
import app.coroutine.sync.StaffSearchPager;
import app.staff.StaffViewModel;
import staff.StaffApi;
import usecases.GetStaffMembersUseCase;
import usecases.SearchStaffMembersUseCase;

import remote.FeedTarget;

import retrofit2.Retrofit;

import sytalix.details.FormV2ViewModel;
import ui.schoolsmenu.SchoolsMenuViewModel;
import usecase.GetDatesWithEventsUseCase;
import app.audio.DispatchersProvider;
import app.calendar.events.CalendarEventsViewModel;
import app.events.EventsDataSourceFactory;
import app.events2.EventsApi;
import events.mapper.EventRepository;
import app.beltalia.BeltaLiaLoader;
import app.eventsdata.SyncState;
import mappers.EventsMapper;
import com.branelor.calendar.provider.repository.remote.api.CalendarDatesApi;
import app.teachers.ClassInfoUseCase;
import app.teachers.ClassInfoViewModel;
import android.content.Context;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.announcements.detail.AnnouncementDetailViewModel;
import app.attachments.ui.PostMapper;
import app.audio.AttachmentMapper;
import app.bindingadapters.AnnouncementRepository;
import app.telemetry.AmplitudePlugin;
import com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import domain.AnnouncementDetailsUseCase;
import locale.GetDefaultLocaleUseCase;
import app.threads.ThreadServiceHolder;
import com.branelor.rooms.classinfo.provider.repository.remote.api.ClassInfoApi;
import repository.DataRepositoryHolder;
import app.callbacks2.DocumentFoldersViewModel;
import app.directory.GetDirectory;
import app.directory.SearchDirectory;
import app.documents.mapping.DocumentMapper;
import app.files.FilesApi;

/**
 * Hilt's view-model component: one per view model that Hilt's factory creates (the classes named
 * in ViewModelComponentImpl.getViewModelKeys()). It holds a provider for each @HiltViewModel
 * class that is built, each making its view model from the app component's bindings.
 * app/di/FormsProvider.kt is the first commit's form of this component (its view-model providers
 * are not in the build yet).
 */
public final class HiltViewModelComponentImpl implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final HiltViewModelComponentImpl self = this;
    /**
     * The singleton graph. Every dependency that outlives one view model (repositories, Retrofit
     * instances, preferences, the current school) comes from its providers or factory methods.
     */
    public final AppComponentImpl appComponent;
    /**
     * The activity-retained component this view-model component was built under, as Builder
     * received it.
     */
    public final ActivityRetainedComponentImpl retainedComponent;
    /**
     * The handle Hilt made for this one view model. Ids 18, 20, 44 and 45 pass it on, so those
     * view models read and write the saved state Hilt keeps for their entry.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Each provider field holds the IndexedProvider its constructor line assigns; the id, not the
     * field, decides what get() builds.
     */
    public final Provider<Object> mainViewModelProvider;
    public final Provider<Object> homeViewModelProvider;
    public final Provider<Object> loginViewModelProvider;
    public final Provider<Object> termsOfUseViewModelProvider;
    public final Provider<Object> loginFlowViewModelProvider;
    public final Provider<Object> languageViewModelProvider;
    public final Provider<Object> translationsOnboardingViewModelProvider;
    public final Provider<Object> schoolsMenuViewModelProvider;
    public final Provider<Object> newsViewModelProvider;
    public final Provider<Object> pagesViewModelProvider;
    public final Provider<Object> sectionsMenuViewModelProvider;
    public final Provider<Object> liveFeedViewModelProvider;
    public final Provider<Object> combinedFeedViewModelProvider;
    public final Provider<Object> selectionViewModelProvider;
    public final Provider<Object> staffViewModelProvider;
    public final Provider<Object> diningViewModelProvider;
    public final Provider<Object> eventsViewModelProvider;
    public final Provider<Object> athleticsViewModelProvider;
    public final Provider<Object> classInfoViewModelProvider;
    public final Provider<Object> documentFoldersViewModelProvider;
    public final Provider<Object> documentDetailsViewModelProvider;
    public final Provider<Object> documentPreviewViewModelProvider;
    public final Provider<Object> streamsViewModelProvider;
    public final Provider<Object> roomsMenuViewModelProvider;
    public final Provider<Object> announcementDetailViewModelProvider;
    public final Provider<Object> attachmentPickerViewModelProvider;
    public final Provider<Object> imageEditorViewModelProvider;
    public final Provider<Object> notificationCenterViewModelProvider;
    public final Provider<Object> roomsFormsViewModelProvider;
    public final Provider<Object> formsListViewModelProvider;
    public final Provider<Object> formsViewModelProvider;
    public final Provider<Object> formDetailsViewModelProvider;
    public final Provider<Object> eSignatureEmailValidationViewModelProvider;
    public final Provider<Object> formV2ViewModelProvider;
    public final Provider<Object> timeZoneViewModelProvider;
    public final Provider<Object> notificationSettingsViewModelProvider;
    public final Provider<Object> audioRecorderViewModelProvider;
    public final Provider<Object> settingsViewModelProvider;
    public final Provider<Object> chatEmailViewModelProvider;
    public final Provider<Object> announcementsEmailViewModelProvider;
    public final Provider<Object> messagesListViewModelProvider;
    public final Provider<Object> reportMessageFormViewModelProvider;
    public final Provider<Object> messagesViewModelProvider;
    public final Provider<Object> chatThreadViewModelProvider;
    public final Provider<Object> removeFlagViewModelProvider;
    public final Provider<Object> threadDetailsViewModelProvider;
    public final Provider<Object> recipientsViewModelProvider;
    public final Provider<Object> studentNotesViewModelProvider;
    public final Provider<Object> classworkViewModelProvider;
    public final Provider<Object> submissionHistoryViewModelProvider;
    public final Provider<Object> assignmentViewModelProvider;
    public final Provider<Object> notificationsViewModelProvider;

    /**
     * Only stores its arguments and creates the providers; no view model is built until some
     * provider's get() is called.
     */
    public HiltViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
            SavedStateHandle savedStateHandle) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
        this.savedStateHandle = savedStateHandle;
        // Not cached: each view-model request builds a new view model (the ViewModelStore keeps it).
        this.mainViewModelProvider = new IndexedProvider(appComponentImpl, this, 0);
        this.homeViewModelProvider = new IndexedProvider(appComponentImpl, this, 1);
        this.loginViewModelProvider = new IndexedProvider(appComponentImpl, this, 2);
        this.termsOfUseViewModelProvider = new IndexedProvider(appComponentImpl, this, 3);
        this.loginFlowViewModelProvider = new IndexedProvider(appComponentImpl, this, 4);
        this.languageViewModelProvider = new IndexedProvider(appComponentImpl, this, 5);
        this.translationsOnboardingViewModelProvider = new IndexedProvider(appComponentImpl, this, 6);
        this.schoolsMenuViewModelProvider = new IndexedProvider(appComponentImpl, this, 7);
        this.newsViewModelProvider = new IndexedProvider(appComponentImpl, this, 8);
        this.pagesViewModelProvider = new IndexedProvider(appComponentImpl, this, 9);
        this.sectionsMenuViewModelProvider = new IndexedProvider(appComponentImpl, this, 10);
        this.liveFeedViewModelProvider = new IndexedProvider(appComponentImpl, this, 11);
        this.combinedFeedViewModelProvider = new IndexedProvider(appComponentImpl, this, 12);
        this.selectionViewModelProvider = new IndexedProvider(appComponentImpl, this, 13);
        this.staffViewModelProvider = new IndexedProvider(appComponentImpl, this, 14);
        // The ids do not follow field order (dining is 16, events 17, athletics 15), so match a
        // field to its branch in get() by its id, never by its position.
        this.diningViewModelProvider = new IndexedProvider(appComponentImpl, this, 16);
        this.eventsViewModelProvider = new IndexedProvider(appComponentImpl, this, 17);
        this.athleticsViewModelProvider = new IndexedProvider(appComponentImpl, this, 15);
        this.classInfoViewModelProvider = new IndexedProvider(appComponentImpl, this, 19);
        this.documentFoldersViewModelProvider = new IndexedProvider(appComponentImpl, this, 22);
        this.documentDetailsViewModelProvider = new IndexedProvider(appComponentImpl, this, 23);
        this.documentPreviewViewModelProvider = new IndexedProvider(appComponentImpl, this, 24);
        this.streamsViewModelProvider = new IndexedProvider(appComponentImpl, this, 20);
        this.roomsMenuViewModelProvider = new IndexedProvider(appComponentImpl, this, 18);
        this.announcementDetailViewModelProvider = new IndexedProvider(appComponentImpl, this, 21);
        this.attachmentPickerViewModelProvider = new IndexedProvider(appComponentImpl, this, 26);
        this.imageEditorViewModelProvider = new IndexedProvider(appComponentImpl, this, 27);
        this.notificationCenterViewModelProvider = new IndexedProvider(appComponentImpl, this, 25);
        this.timeZoneViewModelProvider = new IndexedProvider(appComponentImpl, this, 32);
        this.notificationSettingsViewModelProvider = new IndexedProvider(appComponentImpl, this, 33);
        this.audioRecorderViewModelProvider = new IndexedProvider(appComponentImpl, this, 36);
        this.settingsViewModelProvider = new IndexedProvider(appComponentImpl, this, 29);
        this.chatEmailViewModelProvider = new IndexedProvider(appComponentImpl, this, 30);
        this.announcementsEmailViewModelProvider = new IndexedProvider(appComponentImpl, this, 31);
        this.messagesListViewModelProvider = new IndexedProvider(appComponentImpl, this, 28);
        this.reportMessageFormViewModelProvider = new IndexedProvider(appComponentImpl, this, 37);
        this.messagesViewModelProvider = new IndexedProvider(appComponentImpl, this, 34);
        this.chatThreadViewModelProvider = new IndexedProvider(appComponentImpl, this, 38);
        this.removeFlagViewModelProvider = new IndexedProvider(appComponentImpl, this, 41);
        this.threadDetailsViewModelProvider = new IndexedProvider(appComponentImpl, this, 40);
        this.recipientsViewModelProvider = new IndexedProvider(appComponentImpl, this, 35);
        this.studentNotesViewModelProvider = new IndexedProvider(appComponentImpl, this, 48);
        this.classworkViewModelProvider = new IndexedProvider(appComponentImpl, this, 43);
        // This 44 is the provider's own number and is checked only against the branches of
        // IndexedProvider.get(); it has no tie to any id of the app graph's providers.
        this.submissionHistoryViewModelProvider = new IndexedProvider(appComponentImpl, this, 44);
        this.assignmentViewModelProvider = new IndexedProvider(appComponentImpl, this, 46);
        this.roomsFormsViewModelProvider = new IndexedProvider(appComponentImpl, this, 52);
        this.formsListViewModelProvider = new IndexedProvider(appComponentImpl, this, 55);
        this.formsViewModelProvider = new IndexedProvider(appComponentImpl, this, 59);
        this.formDetailsViewModelProvider = new IndexedProvider(appComponentImpl, this, 53);
        this.eSignatureEmailValidationViewModelProvider = new IndexedProvider(appComponentImpl, this, 58);
        this.formV2ViewModelProvider = new IndexedProvider(appComponentImpl, this, 45);
        // Every id given here needs a matching branch in get(). A provider whose id no branch
        // matches is created without error but throws AssertionError on its first get().
        this.notificationsViewModelProvider = new IndexedProvider(appComponentImpl, this, 60);
    }

    /** The view-model providers by class name; Hilt's factory looks the requested class up here. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new map on each call. LazyClassKeyMap matches a lookup by Class against these
        // keys by name, so each string must equal the fully qualified name of the class its
        // provider's id builds; a misspelt key leaves that view model unknown to the factory.
        // Guava's builder throws IllegalArgumentException on a repeated key when build() runs.
        // Example: the keys app.home.feed.ValsaLinViewModel (id 1) and
        // app.valsalin.ValsaLinViewModel (id 12) share a simple name and differ only by package.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builder()
                .put("main.MainViewModel", (Provider) mainViewModelProvider)
                .put("app.home.feed.ValsaLinViewModel", (Provider) homeViewModelProvider)
                .put("app.login.LoginViewModel", (Provider) loginViewModelProvider)
                .put("login.TermsOfUseViewModel", (Provider) termsOfUseViewModelProvider)
                .put("auth.LoginFlowViewModel", (Provider) loginFlowViewModelProvider)
                .put("app.login.LanguageViewModel", (Provider) languageViewModelProvider)
                .put("app.login.DefaultLocaleProvider", (Provider) translationsOnboardingViewModelProvider)
                .put("sytalix.details.FormV2ViewModel", (Provider) sectionsMenuViewModelProvider)
                .put("app.media.pages.PagesViewModel", (Provider) pagesViewModelProvider)
                .put("news.list.NewsViewModel", (Provider) newsViewModelProvider)
                .put("ui.schoolsmenu.SchoolsMenuViewModel", (Provider) schoolsMenuViewModelProvider)
                .put("app.livefeed.ui.LiveFeedViewModel", (Provider) liveFeedViewModelProvider)
                .put("app.valsalin.ValsaLinViewModel", (Provider) combinedFeedViewModelProvider)
                .put("selection.SelectionViewModel", (Provider) selectionViewModelProvider)
                .put("app.staff.StaffViewModel", (Provider) staffViewModelProvider)
                .put("app.dining.ui.DiningViewModel", (Provider) diningViewModelProvider)
                .put("app.calendar.events.CalendarEventsViewModel", (Provider) eventsViewModelProvider)
                .put("athletics.ui.AthleticsViewModel", (Provider) athleticsViewModelProvider)
                .put("app.teachers.ClassInfoViewModel", (Provider) classInfoViewModelProvider)
                .put("app.callbacks2.DocumentFoldersViewModel", (Provider) documentFoldersViewModelProvider)
                .put("app.callbacks2.DocumentDetailsViewModel", (Provider) documentDetailsViewModelProvider)
                .put("app.callbacks2.DocumentPreviewViewModel", (Provider) documentPreviewViewModelProvider)
                .put("app.streams.AttachmentViewModel", (Provider) streamsViewModelProvider)
                .put("app.pririlor.flows.DashboardViewModel", (Provider) roomsMenuViewModelProvider)
                .put("app.announcements.detail.AnnouncementDetailViewModel", (Provider) announcementDetailViewModelProvider)
                .put("app.notification.binding.NotificationCenterViewModel", (Provider) notificationCenterViewModelProvider)
                .put("app.attachments.coroutines.AttachmentPickerViewModel", (Provider) attachmentPickerViewModelProvider)
                .put("app.imageedit.ImageEditorViewModel", (Provider) imageEditorViewModelProvider)
                .put("app.notifications.settings.TimeZoneViewModel", (Provider) timeZoneViewModelProvider)
                .put("app.notifications.settings.NotificationSettingsViewModel", (Provider) notificationSettingsViewModelProvider)
                .put("app.chat.messages.AudioRecorderViewModel", (Provider) audioRecorderViewModelProvider)
                .put("app.notifications.settings.NotificationsSettingsViewModel", (Provider) settingsViewModelProvider)
                .put("app.notifications.settings.ChatEmailEnabledViewModel", (Provider) chatEmailViewModelProvider)
                .put("app.notifications.settings.NotificationSettingsViewModel2", (Provider) announcementsEmailViewModelProvider)
                .put("app.chat.messages.ReportMessageViewModel", (Provider) messagesListViewModelProvider)
                .put("app.chat.messages.ReportMessageFormViewModel", (Provider) reportMessageFormViewModelProvider)
                .put("app.chat.messages.MessagesViewModel", (Provider) messagesViewModelProvider)
                .put("app.chat.thread.ChatThreadViewModel", (Provider) chatThreadViewModelProvider)
                .put("chat.viewmodel.RemoveFlagViewModel", (Provider) removeFlagViewModelProvider)
                .put("app.attachments.ThreadDetailsViewModel", (Provider) threadDetailsViewModelProvider)
                .put("app.chat.messages.RecipientsViewModel", (Provider) recipientsViewModelProvider)
                .put("app.notes.StudentNotesViewModel", (Provider) studentNotesViewModelProvider)
                .put("app.attachments.ui.ClassworkViewModel", (Provider) classworkViewModelProvider)
                .put("app.assignment.SubmissionHistoryViewModel", (Provider) submissionHistoryViewModelProvider)
                .put("app.assignment.AssignmentViewModel", (Provider) assignmentViewModelProvider)
                .put("app.forms.RoomsFormsViewModel", (Provider) roomsFormsViewModelProvider)
                .put("app.forms3.FormsListViewModel", (Provider) formsListViewModelProvider)
                .put("com.branelor.media.forms.ui.FormsViewModel", (Provider) formsViewModelProvider)
                .put("app.forms.coroutines.FormDetailsViewModel", (Provider) formDetailsViewModelProvider)
                .put("app.survey.model.ESignatureEmailValidationViewModel", (Provider) eSignatureEmailValidationViewModelProvider)
                .put("app.survey.model.FormV2ViewModel", (Provider) formV2ViewModelProvider)
                .put("app.notifications.databinding.NotificationsViewModel", (Provider) notificationsViewModelProvider)
                .build());
    }

    /** No view model is created through an assisted factory. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // An empty map, built anew on each call; every view model in this component is made by a
        // plain provider from getHiltViewModelMap.
        return LazyClassKeyMap.of(ImmutableMap.<String, Object>of());
    }

    /** The default-school setter over the schools' batch processor. */
    public SetDefaultSchoolIdUseCase setDefaultSchoolIdUseCase() {
        // Makes a new use case on each call. The batch processor comes from the graph's provider,
        // so callers share it only if that provider caches it.
        return new SetDefaultSchoolIdUseCase(appComponent.defaultSchoolIdUseCase(), (BatchProcessor) appComponent.batchProcessor.get());
    }

    /** The home section's repository, over the home API on the host Retrofit (as the schools' API). */
    public HomeRepository homeRepository() {
        // Retrofit.create makes a new service proxy on every call, so each caller gets its own
        // HomeApi over the same host Retrofit instance; only id 1 uses this helper.
        HomeApi api = ((Retrofit) appComponent.hostRetrofit.get()).create(HomeApi.class);
        // checkNotNullFromProvides throws NullPointerException if create returned null, so a null
        // service fails here and not at the first request.
        Preconditions.checkNotNullFromProvides(api);
        return new HomeRepository(api);
    }

    /** The V2 forms API, on the host Retrofit (as the home section's). */
    public FormsV2Api formsV2Api() {
        // Only id 10 calls this, wrapping the result in a PageCoordinator; as in homeRepository,
        // every call makes a new proxy.
        FormsV2Api api = ((Retrofit) appComponent.hostRetrofit.get()).create(FormsV2Api.class);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    /** The pages of the current section: the pages service on the host Retrofit (https://app.example/api/, as the schools' API). */
    public GetSectionPagesUseCase getSectionPagesUseCase() {
        // Only id 9 calls this. Each call creates the service, its PagesRemoteApi wrapper and the
        // use case anew; the current-school provider and the school cache flow come from the app
        // graph.
        PagesService service = ((Retrofit) appComponent.hostRetrofit.get()).create(PagesService.class);
        Preconditions.checkNotNullFromProvides(service);
        return new GetSectionPagesUseCase(appComponent.currentSchoolProvider(), (SchoolCacheFlow) appComponent.schoolCacheFlow.get(),
                new PagesRemoteApi(service));
    }

    /** The news use case: the current section's articles, over the news API on the main Retrofit (as the flags' API). */
    public GetNewsUseCase getNewsUseCase() {
        // Unlike the host-based helpers around it, this one creates its service on mainRetrofit,
        // so changing that Retrofit changes where the news calls go. The repository gets its own
        // NewsMapper, separate from the one id 8 passes to NewsViewModel.
        NewsApi api = ((Retrofit) appComponent.mainRetrofit.get()).create(NewsApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return new GetNewsUseCase(new NewsArticlesRepository(api, new NewsMapper()), (SchoolCacheFlow) appComponent.schoolCacheFlow.get());
    }

    /**
     * The combined feed's use case: the current school's feed, over the combined feed API on the
     * host Retrofit (as the home section's).
     */
    public FeedCombiner feedCombiner() {
        // Only id 12 calls this. The mapper gets the shared PageNumberParser.INSTANCE object,
        // while the mapper itself, the repository and the proxy are new on each call.
        ValsaLinApi api = ((Retrofit) appComponent.hostRetrofit.get()).create(ValsaLinApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return new FeedCombiner(appComponent.currentSchoolProvider(), new ValsaLinRepository(api, new ValsaLinMapper(PageNumberParser.INSTANCE)));
    }

    /**
     * The current live feed section's posts: the live feed API on the host Retrofit (as the pages' in the first commit's
     * FormsProvider.provideLiveFeedService, whose retrofitServiceProvider both share).
     */
    public LiveFeedDataSource liveFeedDataSource() {
        // Only id 11 calls this. FeedTarget wraps the service, and the school cache flow comes
        // from the same graph binding that the view model in that branch also receives.
        LiveFeedApi api = ((Retrofit) appComponent.hostRetrofit.get()).create(LiveFeedApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return new LiveFeedDataSource(new FeedTarget(api), (SchoolCacheFlow) appComponent.schoolCacheFlow.get());
    }

    /**
     * The staff directory's source holder: the staff API on the host Retrofit (as the home
     * section's), its members mapped by the staff mapper (Mapper type 0).
     */
    public StaffSearchPager staffSearchPager() {
        // One StaffApi proxy serves both the search use case and the list use case. Each use case
        // is given the result of its own currentSchoolProvider() call.
        StaffApi api = ((Retrofit) appComponent.hostRetrofit.get()).create(StaffApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return new StaffSearchPager(new Mapper(0), new SearchStaffMembersUseCase(api, appComponent.currentSchoolProvider()),
                new GetStaffMembersUseCase(api, appComponent.currentSchoolProvider()));
    }

    /**
     * The current dining section's menus and meta: the dining API on the host Retrofit (as the
     * home section's, where the home card's menus come from).
     */
    public DiningRepository diningRepository() {
        // Each call makes a new DiningApi proxy and a new repository. Id 16 calls this twice, so
        // its section loader and its current-section fetcher hold two different repositories over
        // the same Retrofit.
        DiningApi api = ((Retrofit) appComponent.hostRetrofit.get()).create(DiningApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return new DiningRepository(api, new ValsaLinMapper(PageNumberParser.INSTANCE));
    }

    /** The calendar's dates with events (events, athletics): the calendar dates API on the host Retrofit (as the live feed's). */
    public GetDatesWithEventsUseCase getDatesWithEventsUseCase() {
        // Ids 15 and 17 both call this, and each gets its own use case and its own proxy.
        CalendarDatesApi api = ((Retrofit) appComponent.hostRetrofit.get()).create(CalendarDatesApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return new GetDatesWithEventsUseCase(api, (SchoolCacheFlow) appComponent.schoolCacheFlow.get());
    }

    /** The current athletics section's scores: the athletics API on the host Retrofit (as the live feed's). */
    public AthleticsRemoteDataSource athleticsRemoteDataSource() {
        // Only id 15 calls this, passing the result into its AthleticsDataSourceFactory.
        AthleticsApi api = ((Retrofit) appComponent.hostRetrofit.get()).create(AthleticsApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return new AthleticsRemoteDataSource(api, (SchoolCacheFlow) appComponent.schoolCacheFlow.get());
    }

    /** Builds this component's view models by id; id 0 is main.MainViewModel, 1 the home screen's, 2 app.login.LoginViewModel,
     * 3 login.TermsOfUseViewModel, 4 auth.LoginFlowViewModel, 5 app.login.LanguageViewModel (the language step of sign-in),
     * 6 app.login.DefaultLocaleProvider (the translations onboarding dialog's), 7 ui.schoolsmenu.SchoolsMenuViewModel (the
     * schools menu's), 8 news.list.NewsViewModel (the news screen's), 9 app.media.pages.PagesViewModel (the pages screen's),
     * 10 sytalix.details.FormV2ViewModel (the sections menu's), 11 app.livefeed.ui.LiveFeedViewModel (the live feed's),
     * 12 app.valsalin.ValsaLinViewModel (the combined feed's), 13 selection.SelectionViewModel (the selection sheet's),
     * 14 app.staff.StaffViewModel (the staff directory's), 15 athletics.ui.AthleticsViewModel (the athletics screen's),
     * 16 app.dining.ui.DiningViewModel (the dining screen's), 17 app.calendar.events.CalendarEventsViewModel (the events
     * screen's), 18 app.pririlor.flows.DashboardViewModel (the rooms menu's), 19 app.teachers.ClassInfoViewModel (the
     * class info's), 21 app.announcements.detail.AnnouncementDetailViewModel (the announcement detail sheet's),
     * 26 app.attachments.coroutines.AttachmentPickerViewModel (the attachments sheet's), 27 app.imageedit.ImageEditorViewModel
     * (the image editor's), 29 app.notifications.settings.NotificationsSettingsViewModel (the settings screen's),
     * 30 app.notifications.settings.ChatEmailEnabledViewModel and 31 app.notifications.settings.NotificationSettingsViewModel2
     * (the e-mail notifications of rooms chat and of announcements). */
    public static final class IndexedProvider implements Provider<Object> {
        /**
         * Source of every app-wide binding the branches read. Each cast on a provider's result
         * must match what that provider returns, or get() fails with ClassCastException.
         */
        public final AppComponentImpl appComponent;
        /**
         * The owning view-model component, read for its helper methods and its SavedStateHandle.
         */
        public final HiltViewModelComponentImpl viewModelComponent;
        /**
         * Fixed at construction. get() tests it against each branch in turn; the branches are not
         * in numeric order, so a new id needs its own branch placed before the final throw.
         */
        public final int id;

        public IndexedProvider(AppComponentImpl appComponentImpl, HiltViewModelComponentImpl hiltViewModelComponentImpl, int id) {
            this.appComponent = appComponentImpl;
            this.viewModelComponent = hiltViewModelComponentImpl;
            this.id = id;
        }

        @Override
        public Object get() {
            // The branches are plain ifs on id, so at most one matches. Nothing is cached, so a
            // second get() with the same id builds a second, separate view model and new helpers.
            if (id == 0) {
                // Several arguments read the same provider more than once (sharedPreferences,
                // batchProcessor); they get one instance only if that provider caches. The school
                // cache is taken from the batch processor's local side here, when the view model
                // is constructed.
                return new MainViewModel(
                        (NotificationRepository) appComponent.notificationRepository.get(),
                        (SharedPreferencesManager) appComponent.sharedPreferences.get(),
                        (ClassesStateManager) appComponent.classesStateManager.get(),
                        (BadgesNotifier) appComponent.badgesNotifier.get(),
                        appComponent.initializeSchoolsUseCase(),
                        appComponent.getSchoolsUseCase(),
                        appComponent.setCurrentSchoolUseCase(),
                        appComponent.currentSchoolProvider(),
                        (SchoolCacheFlow) appComponent.schoolCacheFlow.get(),
                        new SetCurrentSectionUseCase(appComponent.currentSchoolProvider(), (BatchProcessor) appComponent.batchProcessor.get()),
                        ((BatchProcessor) appComponent.batchProcessor.get()).getLocal().getSchoolCache(),
                        new SetPreferredLanguageUseCase((AuthService) appComponent.authService.get(),
                                (SharedPreferencesManager) appComponent.sharedPreferences.get()),
                        (AuthSessionRepository) appComponent.authRepository.get(),
                        AppComponentImpl.createWardUseCase(appComponent),
                        (SubscriptionsManager) appComponent.subscriptionsManager.get());
            }
            if (id == 1) {
                // The home screen gets a fresh HomeRepository from homeRepository() and a
                // CurrentSchoolHolder that pairs the current-school provider with the graph's
                // notification cache.
                return new ValsaLinViewModel(appComponent.currentSchoolProvider(), viewModelComponent.homeRepository(),
                        (SchoolCacheFlow) appComponent.schoolCacheFlow.get(),
                        new SetCurrentSectionUseCase(appComponent.currentSchoolProvider(), (BatchProcessor) appComponent.batchProcessor.get()),
                        appComponent.getCurrentLocaleUseCase(),
                        (SharedPreferencesManager) appComponent.sharedPreferences.get(),
                        new CurrentSchoolHolder(appComponent.currentSchoolProvider(), (NotificationCache) appComponent.notificationCache.get()));
            }
            if (id == 2) {
                // createConnectivityChecker() is called twice, so two parameters get separate
                // objects. createWardFacade()'s result must be a WardsListFetcher and intConfig's
                // value an Integer, or the casts throw.
                return new LoginViewModel(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextHolder),
                        (CoroutineScope) appComponent.applicationScope.get(),
                        (AnalyticsTracker) appComponent.amplitudePlugin.get(),
                        (AuthSessionRepository) appComponent.authRepository.get(),
                        (ClassesStateManager) appComponent.classesStateManager.get(),
                        AppComponentImpl.createRoomsFlags(appComponent),
                        (Integer) appComponent.intConfig.get(),
                        new DispatchersProvider(),
                        appComponent.createConnectivityChecker(),
                        AppComponentImpl.createChatConfigLoader(appComponent),
                        (WardsListFetcher) appComponent.createWardFacade(),
                        (GetCurrentWardUseCase) appComponent.wardUseCases.get(),
                        (SharedPreferencesManager) appComponent.sharedPreferences.get(),
                        appComponent.createConnectivityChecker(),
                        (SubscriptionsManager) appComponent.subscriptionsManager.get());
            }
            if (id == 3) {
                return new TermsOfUseViewModel((AuthSessionRepository) appComponent.authRepository.get(),
                        (SharedPreferencesManager) appComponent.sharedPreferences.get());
            }
            if (id == 4) {
                // No dependencies: this branch touches nothing in the graph.
                return new LoginFlowViewModel();
            }
            if (id == 5) {
                // SetPreferredLanguageUseCase is built from the same authService and
                // sharedPreferences providers as in id 0; the supported-locales use case reads the
                // graph's locale repository.
                return new LanguageViewModel(
                        new Mapper(0),
                        new DispatchersProvider(),
                        new GetSupportedLocalesUseCase(appComponent.localeRepository()),
                        appComponent.getCurrentLocaleUseCase(),
                        new SetPreferredLanguageUseCase((AuthService) appComponent.authService.get(),
                                (SharedPreferencesManager) appComponent.sharedPreferences.get()),
                        (AuthSessionRepository) appComponent.authRepository.get());
            }
            if (id == 6) {
                // The map key for this provider is app.login.DefaultLocaleProvider, the class this
                // branch builds, although the field is named
                // translationsOnboardingViewModelProvider.
                return new DefaultLocaleProvider(appComponent.getCurrentLocaleUseCase(),
                        (SharedPreferencesManager) appComponent.sharedPreferences.get());
            }
            if (id == 11) {
                // One LiveFeedMapper goes both into the data source factory and to the view model,
                // so both sides use the same mapper instance.
                LiveFeedMapper mapper = new LiveFeedMapper();
                return new LiveFeedViewModel(new LiveFeedDataSourceFactory(viewModelComponent.liveFeedDataSource(), mapper), mapper,
                        appComponent.currentSchoolProvider(), (SchoolCacheFlow) appComponent.schoolCacheFlow.get());
            }
            if (id == 10) {
                // Stored in sectionsMenuViewModelProvider under the key
                // sytalix.details.FormV2ViewModel. It makes four separate currentSchoolProvider()
                // calls and builds a PageCoordinator over a new forms V2 service and a PageLoader
                // over the graph's forms API.
                return new FormV2ViewModel(appComponent.currentSchoolProvider(),
                        (SchoolCacheFlow) appComponent.schoolCacheFlow.get(),
                        new PageCoordinator(viewModelComponent.formsV2Api()),
                        new PageLoader(appComponent.formsApi(), appComponent.currentSchoolProvider()),
                        new DiningDataSourceFactory(appComponent.currentSchoolProvider()),
                        new SetCurrentSectionUseCase(appComponent.currentSchoolProvider(), (BatchProcessor) appComponent.batchProcessor.get()));
            }
            if (id == 9) {
                // getSectionPagesUseCase() builds its service and use case for this view model
                // only; the current school and the school cache flow also go to the view model
                // directly.
                return new PagesViewModel(appComponent.currentSchoolProvider(), (SchoolCacheFlow) appComponent.schoolCacheFlow.get(),
                        viewModelComponent.getSectionPagesUseCase());
            }
            if (id == 8) {
                return new NewsViewModel(new NewsDataSourceFactory(viewModelComponent.getNewsUseCase()), new NewsMapper(),
                        appComponent.currentSchoolProvider(), (SchoolCacheFlow) appComponent.schoolCacheFlow.get());
            }
            if (id == 7) {
                // Shares the batch-processor binding and the school use cases with id 0, so both
                // reach the same graph objects when those providers cache.
                return new SchoolsMenuViewModel((SharedPreferencesManager) appComponent.sharedPreferences.get(),
                        appComponent.getSchoolsUseCase(), appComponent.currentSchoolProvider(),
                        (BatchProcessor) appComponent.batchProcessor.get(), appComponent.setCurrentSchoolUseCase());
            }
            if (id == 12) {
                // Fully qualified because id 1's view model has the same simple name and is
                // imported from app.home.feed. PermissionItems reads notification preferences over
                // the graph's preference store.
                return new app.valsalin.ValsaLinViewModel(appComponent.currentSchoolProvider(), viewModelComponent.feedCombiner(),
                        (SharedPreferencesManager) appComponent.sharedPreferences.get(),
                        new PermissionItems(new NotificationPreferences((PreferenceStore) appComponent.preferenceStore.get())));
            }
            if (id == 13) {
                return new SelectionViewModel();
            }
            if (id == 14) {
                // The staff directory gets an AthleticsMapper as its mapper, alongside the search
                // pager built by staffSearchPager().
                return new StaffViewModel(viewModelComponent.staffSearchPager(), new AthleticsMapper(),
                        appComponent.currentSchoolProvider(), (SchoolCacheFlow) appComponent.schoolCacheFlow.get());
            }
            if (id == 16) {
                // Read once and passed to the loader, the fetcher and the view model, so all three
                // hold the same object even if the provider does not cache. The two
                // diningRepository() calls are not shared like this.
                SchoolCacheFlow currentSection = (SchoolCacheFlow) appComponent.schoolCacheFlow.get();
                return new DiningViewModel(
                        new DiningSourceFactory(new SectionLoaderImpl(currentSection, viewModelComponent.diningRepository())),
                        new ValsaLinMapper(PageNumberParser.INSTANCE), new DispatchersProvider(), appComponent.currentSchoolProvider(),
                        currentSection, new CurrentSectionFetcher(currentSection, viewModelComponent.diningRepository()));
            }
            if (id == 17) {
                // The events screen's: the events API on the host Retrofit (as the calendar's dates).
                EventsApi api = ((Retrofit) appComponent.hostRetrofit.get()).create(EventsApi.class);
                Preconditions.checkNotNullFromProvides(api);
                // One mapper serves both EventRepository and EventsDataSourceFactory, so events
                // are mapped by the same instance on both sides.
                EventsMapper mapper = new EventsMapper();
                // Read once so that the loader and the view model hold the same section flow.
                SchoolCacheFlow sections = (SchoolCacheFlow) appComponent.schoolCacheFlow.get();
                // The chain runs EventRepository over the API, then SyncState, then BeltaLiaLoader
                // with the current school and sections, and ends in EventsDataSourceFactory, which
                // the view model receives.
                return new CalendarEventsViewModel(viewModelComponent.getDatesWithEventsUseCase(), new DispatchersProvider(), mapper,
                        appComponent.currentSchoolProvider(), sections,
                        new EventsDataSourceFactory(new BeltaLiaLoader(appComponent.currentSchoolProvider(), sections,
                                new SyncState(new EventRepository(api, mapper))), mapper));
            }
            if (id == 15) {
                // Like id 17, it gets the calendar's dates use case, but its rows come from
                // AthleticsDataSourceFactory over the athletics remote source. The schoolCacheFlow
                // read here is a separate get() from the one inside athleticsRemoteDataSource().
                return new AthleticsViewModel(viewModelComponent.getDatesWithEventsUseCase(), new DispatchersProvider(), new AthleticsMapper(),
                        appComponent.currentSchoolProvider(), (SchoolCacheFlow) appComponent.schoolCacheFlow.get(),
                        new AthleticsDataSourceFactory(viewModelComponent.athleticsRemoteDataSource()));
            }
            if (id == 25) {
                // 25, app.notification.binding.NotificationCenterViewModel, the notification center's: its two
                // lists on the rooms API (the main Retrofit), fetched for the district's client.
                Ma.NotificationApi api = ((Retrofit) appComponent.mainRetrofit.get()).create(Ma.NotificationApi.class);
                Preconditions.checkNotNullFromProvides(api);
                // One repository backs both the message fetcher and the announcement fetcher
                // below.
                La.NotificationRepository repository = new La.NotificationRepository(api, new Q4.DtoMapper());
                // Unboxed from Integer, so a null intConfig value throws NullPointerException
                // before any view model exists; both fetchers get the same id.
                int clientId = (Integer) appComponent.intConfig.get();
                app.sso.SsoTokenCountFetcher messages = new app.sso.SsoTokenCountFetcher(clientId, repository);
                // The two loader factories each get their own Mapper(0). Ward state arrives both
                // through the wardUseCases binding and through createWardUseCase.
                return new app.notification.binding.NotificationCenterViewModel(messages,
                        new app.fetch.MessagesLoaderFactory(new Mapper(0)),
                        new app.fetch.AnnouncementsLoaderFactory(new app.sso.SsoTokenFetcher(clientId, repository), new Mapper(0)),
                        (GetCurrentWardUseCase) appComponent.wardUseCases.get(), AppComponentImpl.createWardUseCase(appComponent),
                        new analytics.events.MessageAnalyticsTracker((app.telemetry.AmplitudePlugin) appComponent.amplitudePlugin.get()),
                        (NotificationRepository) appComponent.notificationRepository.get());
            }
            if (id == 24) {
                // 24, app.callbacks2.DocumentPreviewViewModel, a document's preview: the selected class's state.
                return new app.callbacks2.DocumentPreviewViewModel(
                        (ClassesStateManager) appComponent.classesStateManager.get());
            }
            if (id == 23) {
                // 23, app.callbacks2.DocumentDetailsViewModel, a document's details: the files API's file info.
                DocumentMapper mapper = new DocumentMapper((AuthSessionRepository) appComponent.authRepository.get());
                return new app.callbacks2.DocumentDetailsViewModel(
                        new app.files.GetFileInfo((FilesApi) appComponent.filesApi.get(), mapper),
                        new AttachmentMapper(), kotlinx.coroutines.Dispatchers.getIO());
            }
            if (id == 22) {
                // 22, app.callbacks2.DocumentFoldersViewModel, the documents screen's: the files API (graph id 81).
                FilesApi api = (FilesApi) appComponent.filesApi.get();
                ClassesStateManager classes = (ClassesStateManager) appComponent.classesStateManager.get();
                DocumentMapper mapper = new DocumentMapper((AuthSessionRepository) appComponent.authRepository.get());
                return new DocumentFoldersViewModel(classes, new GetDirectory(api, classes, mapper),
                        new SearchDirectory(api, classes, mapper), new AttachmentMapper(),
                        (SharedPreferencesManager) appComponent.sharedPreferences.get(), appComponent.createConnectivityChecker(),
                        (GetCurrentWardUseCase) appComponent.wardUseCases.get(), appComponent.currentSchoolProvider(),
                        (SchoolCacheFlow) appComponent.schoolCacheFlow.get());
            }
            if (id == 19) {
                // 19, app.teachers.ClassInfoViewModel, the class info's: the class info API on the main Retrofit (as the classes API).
                ClassInfoApi api = ((Retrofit) appComponent.mainRetrofit.get()).create(ClassInfoApi.class);
                Preconditions.checkNotNullFromProvides(api);
                // One ClassesStateManager goes to the data holder, the view model, the class-info
                // use case and the thread service holder; the same api proxy serves the last two.
                ClassesStateManager classes = (ClassesStateManager) appComponent.classesStateManager.get();
                return new ClassInfoViewModel(new DataRepositoryHolder(classes), classes,
                        (GetCurrentWardUseCase) appComponent.wardUseCases.get(), appComponent.createConnectivityChecker(),
                        new ClassInfoUseCase(api, classes), new ThreadServiceHolder(api, classes), new Mapper(0),
                        appComponent.getCurrentLocaleUseCase());
            }
            if (id == 18) {
                // Gets this view model's SavedStateHandle. The ward facade is passed without the
                // cast that id 2 applies.
                return new app.pririlor.flows.DashboardViewModel(viewModelComponent.savedStateHandle,
                        (ClassesStateManager) appComponent.classesStateManager.get(),
                        appComponent.createWardFacade(),
                        (GetCurrentWardUseCase) appComponent.wardUseCases.get(),
                        AppComponentImpl.createWardUseCase(appComponent),
                        appComponent.createConnectivityChecker(),
                        (NotificationRepository) appComponent.notificationRepository.get(),
                        (BadgesNotifier) appComponent.badgesNotifier.get(),
                        (AuthSessionRepository) appComponent.authRepository.get());
            }
            if (id == 20) {
                // 20, app.streams.AttachmentViewModel, the class stream's: the streams API on the main Retrofit (as the classes API).
                com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi api = ((Retrofit) appComponent.mainRetrofit.get())
                        .create(com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi.class);
                Preconditions.checkNotNullFromProvides(api);
                // One StreamsApi proxy feeds both the StreamsSourceHolder and the
                // AnnouncementRepository. WorkManager comes from the application context, and
                // getCurrentLocaleUseCase() is called twice for two separate arguments.
                return new app.streams.AttachmentViewModel((AuthSessionRepository) appComponent.authRepository.get(),
                        new streams.data.StreamsSourceHolder(null, api, new app.attachments.ui.PostMapper(new app.audio.AttachmentMapper(), 0),
                                streams.ui.AnnouncementTab.ALL_POSTS, ""),
                        (ClassesStateManager) appComponent.classesStateManager.get(), (BadgesNotifier) appComponent.badgesNotifier.get(),
                        androidx.work.WorkManager.getInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextHolder)),
                        (app.subscriptions.manager.SubscriptionsManager) appComponent.subscriptionsManager.get(),
                        new app.bindingadapters.AnnouncementRepository(api, appComponent.getCurrentLocaleUseCase()),
                        (GetCurrentWardUseCase) appComponent.wardUseCases.get(), appComponent.createConnectivityChecker(),
                        appComponent.getCurrentLocaleUseCase(), new locale.GetDefaultLocaleUseCase(), viewModelComponent.savedStateHandle,
                        AppComponentImpl.createRoomsFlags(appComponent), new app.download.PermissionChecker());
            }
            if (id == 21) {
                // 21, the announcement detail sheet's: the stream API on the main Retrofit (as the classes API).
                StreamsApi api = ((Retrofit) appComponent.mainRetrofit.get()).create(StreamsApi.class);
                Preconditions.checkNotNullFromProvides(api);
                // The app's Context is used only to get WorkManager. The cast to WorkManagerImpl
                // requires the returned instance to be that class, or get() throws
                // ClassCastException.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
                // Two separate DispatchersProvider objects fill two parameters; one StreamsApi
                // proxy serves the details use case and the AnnouncementRepository.
                return new AnnouncementDetailViewModel(new AnnouncementDetailsUseCase(api), new DispatchersProvider(),
                        new PostMapper(new AttachmentMapper(), 0), new DispatchersProvider(),
                        (WorkManagerImpl) WorkManager.getInstance(context),
                        new AnnouncementRepository(api, appComponent.getCurrentLocaleUseCase()),
                        appComponent.getCurrentLocaleUseCase(), new GetDefaultLocaleUseCase(),
                        (AmplitudePlugin) appComponent.amplitudePlugin.get(),
                        (ClassesStateManager) appComponent.classesStateManager.get());
            }
            if (id == 26) {
                // 26, the attachments sheet's: the attachments API on the main Retrofit (the rooms API, whose v1/ paths it takes).
                app.attachments.api.AttachmentApi api = app.di.module.AppModule.provideAttachmentApi(appComponent.retrofitModule,
                        (Retrofit) appComponent.mainRetrofit.get());
                // The API comes from AppModule's static provider method, given the graph's
                // retrofitModule and main Retrofit; ids 34 and 46 build their attachment
                // repositories the same way.
                return new app.attachments.coroutines.AttachmentPickerViewModel(new app.attachments.api.AttachmentsRepository(api),
                        new AttachmentMapper(), (app.subscriptions.manager.SubscriptionsManager) appComponent.subscriptionsManager.get());
            }
            if (id == 27) {
                // No constructor arguments. The image editor's list row bindings hold this view
                // model in their viewModel field.
                return new app.imageedit.ImageEditorViewModel();
            }
            if (id == 33) {
                // 33, app.notifications.settings.NotificationSettingsViewModel, the push notification settings': the
                // schools' notification groups and the device's subscriptions (the notification repository, graph id 75).
                NotificationRepository repository = (NotificationRepository) appComponent.notificationRepository.get();
                // The repository, the schools use case and the groups use case are built once and
                // passed into several use cases, so the view model and its subscription, device
                // and sync use cases share them.
                app.school.usecase.GetSchoolsUseCase schools = appComponent.getSchoolsUseCase();
                notification.usecase.GetNotificationGroupsUseCase groups = new notification.usecase.GetNotificationGroupsUseCase(repository, schools);
                // longConfig's value must be a Long and appSku's a String, or the casts throw;
                // GetNotificationDeviceUseCase also gets a new FirebaseProvider.
                notification.subscription.GroupSubscriptionUseCase subscription = new notification.subscription.GroupSubscriptionUseCase(
                        (Long) appComponent.longConfig.get(), repository, groups,
                        new notification.subscription.GetNotificationDeviceUseCase((String) appComponent.appSku.get(), repository,
                                (AuthSessionRepository) appComponent.authRepository.get(), new app.firebase.FirebaseProvider()));
                // Comes from the app graph's factory method and is shared by the sync use case and
                // the view model.
                notification.subscription.CreateNotificationDeviceUseCase device = appComponent.createNotificationDeviceUseCase();
                return new app.notifications.settings.NotificationSettingsViewModel(new Mapper(0),
                        (SharedPreferencesManager) appComponent.sharedPreferences.get(),
                        (AuthSessionRepository) appComponent.authRepository.get(), schools,
                        (app.subscriptions.manager.SubscriptionsManager) appComponent.subscriptionsManager.get(), groups, subscription, device,
                        new notification.subscription.SyncNotificationGroupsUseCase(repository, device, subscription,
                                new notification.subscription.GetNotificationGroupsByOrganizationsUseCase(schools, groups)),
                        repository);
            }
            if (id == 34) {
                // 34, app.chat.messages.MessagesViewModel (ChatViewModel), the chat thread's: the chat repository and its use cases.
                app.chat.ChatRepository chat = (app.chat.ChatRepository) appComponent.chatRepository.get();
                app.chat.db.MessagesThreadDao threadDao = (app.chat.db.MessagesThreadDao) appComponent.messagesThreadDao.get();
                app.rooms.GetRoomsUser user = appComponent.createConnectivityChecker();
                DispatchersProvider dispatchers = new DispatchersProvider();
                // ChatLookup is built twice over the same repository, with 1 and with 0, for two
                // different parameters. ChatMappers is created twice for two separate arguments.
                // The attachments repository goes through AppModule.provideAttachmentApi on the
                // main Retrofit.
                return new app.chat.messages.MessagesViewModel(chat,
                        new app.chat.outbox.GetThreadParticipant(chat, threadDao, user),
                        appComponent.createGetRoomParticipant(),
                        (ClassesStateManager) appComponent.classesStateManager.get(),
                        new app.attachments.api.AttachmentsRepository(app.di.module.AppModule.provideAttachmentApi(appComponent.retrofitModule,
                                (Retrofit) appComponent.mainRetrofit.get())),
                        new app.chat.messages.ChatMappers(), new app.chat.messages.ChatMappers(), new app.chat.ChatMapper(),
                        AppComponentImpl.createRoomsFlags(appComponent), dispatchers,
                        new app.chat.outbox.MessagesThreadDeps(chat, dispatchers), new app.chat.outbox.ChatLookup(chat, 1),
                        new app.bindingadapters.SendMessageUseCase(chat, user),
                        new app.chat.outbox.CreateChatThreadUseCase(chat, dispatchers),
                        new app.bindingadapters.ResendMessageUseCase(chat),
                        new analytics.events.MessageAnalyticsTracker((app.telemetry.AmplitudePlugin) appComponent.amplitudePlugin.get()),
                        new AttachmentMapper(), appComponent.getCurrentLocaleUseCase(), user, new app.chat.outbox.ChatLookup(chat, 0));
            }
            if (id == 46) {
                // 46, app.assignment.AssignmentViewModel, the assignment screens': the assignment calls on the rooms
                // API (remote.AssignmentApi), the chat repository and its use cases (a message to the teacher).
                app.chat.ChatRepository chat = (app.chat.ChatRepository) appComponent.chatRepository.get();
                app.rooms.GetRoomsUser user = appComponent.createConnectivityChecker();
                // SubmitAssignmentUseCase wraps a MessageRepository over remote.AssignmentApi,
                // which wraps a new AssignmentService proxy on the main Retrofit. The same chat
                // repository and user are shared by the thread-creation and send use cases.
                return new app.assignment.AssignmentViewModel(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextHolder),
                        (AuthSessionRepository) appComponent.authRepository.get(),
                        new submission.SubmitAssignmentUseCase(new data.MessageRepository(new remote.AssignmentApi(
                                ((Retrofit) appComponent.mainRetrofit.get()).create(remote.AssignmentService.class))), 0),
                        (ClassesStateManager) appComponent.classesStateManager.get(), chat,
                        new app.chat.outbox.CreateChatThreadUseCase(chat, new DispatchersProvider()),
                        new app.bindingadapters.SendMessageUseCase(chat, user), new AttachmentMapper(),
                        new app.attachments.api.AttachmentsRepository(app.di.module.AppModule.provideAttachmentApi(appComponent.retrofitModule,
                                (Retrofit) appComponent.mainRetrofit.get())),
                        user);
            }
            if (id == 35) {
                // 35, app.chat.messages.RecipientsViewModel, the new message's recipients: the chat repository and the rooms user.
                return new app.chat.messages.RecipientsViewModel((app.chat.ChatRepository) appComponent.chatRepository.get(),
                        new app.chat.messages.ChatMappers(), appComponent.createConnectivityChecker());
            }
            if (id == 48) {
                // 48, app.notes.StudentNotesViewModel, the behavior screens' (each tab has its own): the PBIS API on the main
                // Retrofit (as the classes API), and the chat repository's thread lookup, creation and send for a note's reply.
                com.branelor.pbis.provider.data.remote.PbisApi api = ((Retrofit) appComponent.mainRetrofit.get())
                        .create(com.branelor.pbis.provider.data.remote.PbisApi.class);
                // chat, user and dispatchers are each read once and shared by every part of the
                // thread repository.
                app.chat.ChatRepository chat = (app.chat.ChatRepository) appComponent.chatRepository.get();
                app.rooms.GetRoomsUser user = appComponent.createConnectivityChecker();
                DispatchersProvider dispatchers = new DispatchersProvider();
                // ChatThreadRepository bundles the thread lookup, thread creation and message send
                // that SendNoteAsMessageUseCase is given.
                chat.behavior.ChatThreadRepository threads = new chat.behavior.ChatThreadRepository(
                        new app.chat.outbox.MessagesThreadDeps(chat, dispatchers), new app.chat.outbox.CreateChatThreadUseCase(chat, dispatchers),
                        new app.bindingadapters.SendMessageUseCase(chat, user), dispatchers, user);
                // The single PBIS api proxy serves both the notes use case and the overview use
                // case; FetchClassRewardsUseCase takes no arguments.
                return new app.notes.StudentNotesViewModel((AuthSessionRepository) appComponent.authRepository.get(),
                        (ClassesStateManager) appComponent.classesStateManager.get(),
                        new chat.behavior.FetchClassRewardsUseCase(), new chat.behavior.FetchStudentNotesUseCase(api),
                        new chat.behavior.FetchStudentOverviewUseCase(api), new chat.behavior.SendNoteAsMessageUseCase(threads),
                        AppComponentImpl.createRoomsFlags(appComponent), user, (GetCurrentWardUseCase) appComponent.wardUseCases.get());
            }
            if (id == 44) {
                // 44, app.assignment.SubmissionHistoryViewModel, the submission history's: the history API on the main
                // Retrofit (as the classes API) and the screen's arguments.
                app.assignment.SubmissionHistoryApi api = ((Retrofit) appComponent.mainRetrofit.get())
                        .create(app.assignment.SubmissionHistoryApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return new app.assignment.SubmissionHistoryViewModel(new app.assignment.GetSubmissionHistoryUseCase(api),
                        new app.assignment.AssignmentSubmissionMapper(), viewModelComponent.savedStateHandle);
            }
            if (id == 43) {
                // 43, app.attachments.ui.ClassworkViewModel, the classwork list's: the classwork API on the main Retrofit
                // (as the classes API) and the selected class.
                com.branelor.classwork.provider.ClassworkApi api = ((Retrofit) appComponent.mainRetrofit.get())
                        .create(com.branelor.classwork.provider.ClassworkApi.class);
                Preconditions.checkNotNullFromProvides(api);
                // ClassworkSession combines a PostMapper (a new AttachmentMapper and 0, as in ids
                // 20 and 21), the classwork use case and the classes state.
                return new app.attachments.ui.ClassworkViewModel((AuthSessionRepository) appComponent.authRepository.get(),
                        new classwork.ClassworkSession(new app.attachments.ui.PostMapper(new app.audio.AttachmentMapper(), 0),
                                new usecases.GetClassworkUseCase(api), (ClassesStateManager) appComponent.classesStateManager.get()),
                        (BadgesNotifier) appComponent.badgesNotifier.get(), appComponent.createConnectivityChecker(),
                        (GetCurrentWardUseCase) appComponent.wardUseCases.get());
            }
            if (id == 40) {
                // 40, app.attachments.ThreadDetailsViewModel, the message details': the chat repository and its mapper.
                return new app.attachments.ThreadDetailsViewModel((app.chat.ChatRepository) appComponent.chatRepository.get(),
                        new app.chat.messages.ChatMappers());
            }
            if (id == 38) {
                // 38, app.chat.thread.ChatThreadViewModel, thread info's and the thread attachments': the chat repository
                // (the thread's lookup, the translation setting, the files of its messages) and the rooms user.
                app.chat.ChatRepository repository = (app.chat.ChatRepository) appComponent.chatRepository.get();
                // Two ChatMappers are created as separate arguments; ChatLookup is built with 0,
                // as in the last argument of id 34.
                return new app.chat.thread.ChatThreadViewModel(new app.chat.messages.ChatMappers(), new app.chat.messages.ChatMappers(),
                        new app.chat.outbox.ChatLookup(repository, 0), repository,
                        new app.chat.thread.ThreadAttachmentsSourceFactory(repository), appComponent.createConnectivityChecker());
            }
            if (id == 41) {
                // 41, chat.viewmodel.RemoveFlagViewModel, the remove-flag sheet's: the chat repository.
                return new chat.viewmodel.RemoveFlagViewModel((app.chat.ChatRepository) appComponent.chatRepository.get());
            }
            if (id == 37) {
                // 37, app.chat.messages.ReportMessageFormViewModel, the report screen's: the chat repository.
                return new app.chat.messages.ReportMessageFormViewModel((app.chat.ChatRepository) appComponent.chatRepository.get());
            }
            if (id == 36) {
                // 36, app.chat.messages.AudioRecorderViewModel, the voice message recorder's: no dependencies.
                return new app.chat.messages.AudioRecorderViewModel();
            }
            if (id == 32) {
                // 32, app.notifications.settings.TimeZoneViewModel, the time zone list's: the auth service's time zones.
                return new app.notifications.settings.TimeZoneViewModel((AuthSessionRepository) appComponent.authRepository.get());
            }
            if (id == 29) {
                // 29, the settings screen's: the signed-in user, the app's language, logging out as the rooms menu does.
                return new app.notifications.settings.NotificationsSettingsViewModel((AuthSessionRepository) appComponent.authRepository.get(),
                        appComponent.getCurrentLocaleUseCase(), (ClassesStateManager) appComponent.classesStateManager.get(),
                        (BadgesNotifier) appComponent.badgesNotifier.get(),
                        (app.subscriptions.manager.SubscriptionsManager) appComponent.subscriptionsManager.get());
            }
            if (id == 30) {
                // 30, the rooms chat's e-mail notifications.
                return new app.notifications.settings.ChatEmailEnabledViewModel((AuthSessionRepository) appComponent.authRepository.get());
            }
            if (id == 28) {
                // 28, app.chat.messages.ReportMessageViewModel, the conversations list's: the chat repository (graph id 28).
                return new app.chat.messages.ReportMessageViewModel((app.chat.ChatRepository) appComponent.chatRepository.get(),
                        new app.chat.ChatMapper(), new app.chat.messages.ChatMappers(),
                        (ClassesStateManager) appComponent.classesStateManager.get(), AppComponentImpl.createRoomsFlags(appComponent),
                        appComponent.createConnectivityChecker(),
                        new analytics.events.MessageAnalyticsTracker((app.telemetry.AmplitudePlugin) appComponent.amplitudePlugin.get()),
                        (GetCurrentWardUseCase) appComponent.wardUseCases.get());
            }
            if (id == 31) {
                // 31, the announcements' e-mail notifications.
                return new app.notifications.settings.NotificationSettingsViewModel2((AuthSessionRepository) appComponent.authRepository.get());
            }
            if (id == 52) {
                // 52, app.forms.RoomsFormsViewModel, the rooms forms tabs': the current ward and the forms API's lists.
                return new app.forms.RoomsFormsViewModel((GetCurrentWardUseCase) appComponent.wardUseCases.get(),
                        new app.forms.datasource.FormsDataSourceFactory(appComponent.formsApi(),
                                (AuthSessionRepository) appComponent.authRepository.get(), new formsapi.FormsResponseMapper()));
            }
            if (id == 55) {
                // 55, app.forms3.FormsListViewModel, the forms v2 list's: the current school's forms on the forms API.
                return new app.forms3.FormsListViewModel(
                        new app.forms3.FormsV2DataSourceFactory(new PageLoader(appComponent.formsApi(), appComponent.currentSchoolProvider())),
                        appComponent.currentSchoolProvider());
            }
            if (id == 59) {
                // 59, the school's forms tab: its form and the sending of the answers on the host API.
                return new com.branelor.media.forms.ui.FormsViewModel(
                        ((Retrofit) appComponent.hostRetrofit.get()).create(formdata.SiteFormsApi.class),
                        (SchoolCacheFlow) appComponent.schoolCacheFlow.get());
            }
            if (id == 53) {
                // 53, app.forms.coroutines.FormDetailsViewModel, the rooms form details': the forms API's questions, seen and answers.
                AuthSessionRepository authRepository = (AuthSessionRepository) appComponent.authRepository.get();
                formsapi.FormsApi formsApi = appComponent.formsApi();
                return new app.forms.coroutines.FormDetailsViewModel(new app.forms.usecase.GetSeenAtUseCase(formsApi, authRepository),
                        new app.forms.usecase.GetFormElementUseCase(formsApi, authRepository),
                        new app.forms.usecase.SubmitFormAnswersUseCase(formsApi, authRepository), new formsapi.FormElementMapper(),
                        new analytics.events.MessageAnalyticsTracker((app.telemetry.AmplitudePlugin) appComponent.amplitudePlugin.get()));
            }
            if (id == 45) {
                // 45, the v2 form details': the forms API's questions and submission, the branding API's brand.
                app.survey.data.FormV2Repository formV2Repository = new app.survey.data.FormV2Repository(appComponent.formsApi());
                return new app.survey.model.FormV2ViewModel(new forms.FormMapper(3),
                        AppComponentImpl.createRefreshSchoolsUseCase(appComponent), formV2Repository, formV2Repository,
                        new app.survey.brand.GetBrandUseCase(appComponent.brandingApi()), viewModelComponent.savedStateHandle);
            }
            if (id == 58) {
                // 58, the e-signature's e-mail check: the forms API's code sending and checking.
                return new app.survey.model.ESignatureEmailValidationViewModel(
                        new usecases.SendEmailVerificationForFormV2UseCase(appComponent.formsApi()),
                        new usecases.ValidateEmailOTPCodeUseCase(appComponent.formsApi()));
            }
            if (id == 60) {
                // 60, app.notifications.databinding.NotificationsViewModel, a school's notifications section's: the
                // school notifications API on the host Retrofit (as the other sections').
                app.notifications.api.SchoolNotificationsApi api =
                        ((Retrofit) appComponent.hostRetrofit.get()).create(app.notifications.api.SchoolNotificationsApi.class);
                Preconditions.checkNotNullFromProvides(api);
                // Read once and passed both to the data source factory and to the view model.
                SchoolCacheFlow sections = (SchoolCacheFlow) appComponent.schoolCacheFlow.get();
                return new app.notifications.databinding.NotificationsViewModel(
                        new app.notifications.NotificationsDataSourceFactory(new app.notifications.ClassInfoSource(api), sections),
                        appComponent.currentSchoolProvider(), sections);
            }
            // Reached by any id without a branch. For example, an IndexedProvider built with 39
            // passes the constructor but throws AssertionError(39) when get() is called.
            throw new AssertionError(id);
        }
    }

    /**
     * What the activity component hands to Hilt's view-model factory: Hilt sets the view model's
     * SavedStateHandle and lifecycle, then builds one component for it.
     */
    public static final class Builder implements ViewModelComponentBuilder {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        /**
         * Null until Hilt calls savedStateHandle(); build() refuses to run while it is still null.
         */
        public SavedStateHandle savedStateHandle;
        /**
         * Required by build(), but never passed into the component it builds.
         */
        public ViewModelLifecycle viewModelLifecycle;

        /**
         * Holds the two parent components. Hilt fills the per-view-model values through the
         * setters and then calls build().
         */
        public Builder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponent = appComponentImpl;
            this.retainedComponent = activityRetainedComponentImpl;
        }

        @Override
        public Builder savedStateHandle(SavedStateHandle handle) {
            // checkNotNull throws NullPointerException at once for a null handle, so the failure
            // points at the caller and not at build().
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public Builder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when a
            // setter was skipped. Each build() makes a new component with new providers.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new HiltViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle);
        }
    }
}
