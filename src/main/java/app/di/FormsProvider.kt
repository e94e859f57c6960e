package app.di

import accounts.AccountClassesUseCase
import accounts.AccountsUseCase
import analytics.events.MessageAnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import assignmentsapi.AssignmentsApi
import assignmentsremote.AssignmentsRemoteDataSource
import athletics.AthleticsMapper
import athleticsapi.AthleticsApi
import athleticsapi.AthleticsResponseMapper
import athleticsdata.AthleticsRepository
import athleticsdomain.AthleticsUseCase
import athleticsremote.AthleticsRemoteDataSource
import attendance.AttendanceUseCase
import attendanceapi.AttendanceApi
import attendancedata.AttendanceRepository
import builders.LiveFeedViewModel
import builders.PhoneLoginFragmentBinding
import calendar.CalendarUseCase
import calendarapi.CalendarApi
import calendarremote.CalendarRemoteDataSource
import app.chat.ChatRepository
import chat.MessagesDataSource
import chatmapping.ChatItemMapper
import classes.ClassesRepository
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.IconDTO
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.google.android.gms.internal.measurement.AssignmentsListViewModel
import com.google.android.gms.internal.measurement.NullChecks
import components.FindChatThreadCancelled
import config.MapperHolder
import contentapi.ContentApi
import contentapi.ContentMapper
import contentremote.ContentRemoteDataSource
import converters.GsonConverterProvider
import data.DataRepository
import dates.DateFormatProvider
import documents.GetDocumentsUseCase
import documentsapi.DocumentsApi
import documentsremote.DocumentsRemoteDataSource
import app.events2.EventsApi
import eventsdata.EventsRepository
import eventsdomain.EventsUseCase
import eventsremote.EventsRemoteDataSource
import factories.FormsFactory
import firebase.FirebaseProvider
import flows.StateFlows
import formsapi.BrandingApi
import formsapi.FormElementMapper
import formsapi.FormsApi
import formsapi.FormsResponseMapper
import formsdata.FormsRepository
import formsdomain.FormsActionUseCase
import formsdomain.GetFormsUseCase
import formslocal.FormsCache
import formsremote.BrandingRemoteDataSource
import formsremote.FormsRemoteDataSource
import holders.ProviderHolder
import indexing.IndexedMapper
import injection.ScopedProviders
import json.ResourceJsonMapper
import links.GetLinksUseCase
import linksapi.LinksApi
import linksremote.LinksRemoteDataSource
import lists.ListViewModel
import livefeed.GetLiveFeedListUseCase
import livefeedapi.LiveFeedApi
import livefeedapi.LiveFeedMapper
import livefeedremote.LiveFeedRemoteDataSource
import mapping.ItemMapper
import menus.GetMenusUseCase
import menus.MenusUseCase
import menusapi.MenusApi
import menusremote.MenusRemoteDataSource
import messagesapi.MessagesApi
import messagesremote.MessagesRemoteDataSource
import modules.NetworkModule
import modules.RowCallback
import network.HttpClient
import pages.PagesApi
import pages.ResponseMapper
import pagesdomain.GetPagesUseCase
import pagesremote.PagesRemoteDataSource
import parsing.DateParser
import app.attachments.ui.PostMapper
import preferences.SharedPreferencesManager
import provision.CachedProviders
import provision.LazyProvider
import remote.RetrofitService
import repositories.RemoteRepository
import app.school.usecase.SchoolCacheFlow
import scopes.AppScope
import settings.PreferenceUseCase
import storage.PreferenceStore
import viewmodels.AssignmentsViewModel
import viewmodels.LocalizedViewModel
import viewmodels.MappedViewModel
import viewmodels.ScreenViewModel
import app.bindingadapters.SendMessageUseCase

/**
 * The factories read shared singletons from component. The companion getters return
 * athleticsMapper, firebaseProvider and itemMapper unchanged, so every caller of those getters
 * shares the instances passed to this constructor.
 */
class FormsProvider(
    @JvmField val component: AppComponentImpl,
    collectorOwner: CollectorOwner,
    @JvmField val remoteModule: NetworkModule,
    @JvmField val athleticsMapper: AthleticsMapper,
    @JvmField val firebaseProvider: FirebaseProvider,
    @JvmField val itemMapper: ItemMapper,
    @JvmField val pagesModule: NetworkModule,
    @JvmField val helperModule: NetworkModule,
    @JvmField val athleticsModule: AthleticsMapper,
    @JvmField val formsModule: MapperHolder,
    @JvmField val supportModule: NetworkModule,
    @JvmField val providerHolder: ProviderHolder,
    @JvmField val liveFeedModule: MapperHolder,
    @JvmField val mapperHolder: MapperHolder,
    @JvmField val linksModule: ProviderHolder,
    @JvmField val dataModule: NetworkModule,
    @JvmField val networkModule: NetworkModule,
    @JvmField val contentModule: IndexedMapper,
    @JvmField val dateFormatProvider: DateFormatProvider,
    @JvmField val savedStateHandle: SavedStateHandle
) : FindChatThreadCancelled, FormsFactory {

    /**
     * Each provider field below is built from component, this object, an integer id and a trailing
     * 1. Across the table the ids 0 to 77 each occur exactly once, but not in declaration order
     * (athletics takes 3 before reminders takes 2). The id, not the line's position, tells entries
     * apart.
     */
    @JvmField val formsSectionProvider: SwitchingProvider = SwitchingProvider(component, this, 0, 1)
    @JvmField val eventsSectionProvider: SwitchingProvider = SwitchingProvider(component, this, 1, 1)
    /**
     * This passes the same four arguments to ScopedProviders.scoped instead of constructing a
     * SwitchingProvider directly. provideAthleticsUseCase casts the result of get() to
     * AthleticsApi.
     */
    @JvmField val athleticsSectionProvider: LazyProvider = ScopedProviders.scoped(component, this, 3, 1)
    /**
     * createCalendarUseCase casts this provider's result to CalendarApi.
     */
    @JvmField val menusSectionProvider: LazyProvider = ScopedProviders.scoped(component, this, 4, 1)
    @JvmField val remindersSectionProvider: SwitchingProvider = SwitchingProvider(component, this, 2, 1)
    @JvmField val provideEventsApiProvider: SwitchingProvider = SwitchingProvider(component, this, 5, 1)
    /**
     * getTransactionServiceProvider returns this wrapper itself, so calling get() is left to the
     * caller.
     */
    @JvmField val provideTransactionServiceProvider: LazyProvider = ScopedProviders.scoped(component, this, 8, 1)
    @JvmField val provideFormsApiProvider: LazyProvider = ScopedProviders.scoped(component, this, 7, 1)
    @JvmField val siteFormsDetailsRepositoryProvider: SwitchingProvider = SwitchingProvider(component, this, 6, 1)
    @JvmField val provideMyPaysApiProvider: LazyProvider = ScopedProviders.scoped(component, this, 12, 1)
    /**
     * This is the third wrapping style: an explicitly constructed SwitchingProvider passed through
     * CachedProviders.cached, exposed as a LazyProvider like the scoped fields.
     */
    @JvmField val providerBillsPaymentRepositoryProvider: LazyProvider = CachedProviders.cached(SwitchingProvider(component, this, 11, 1))
    /**
     * This field and the next three are handed out unchanged by
     * getDynamicServiceRepositoryProvider, getDataProvider, getPaymentModuleFlagsProvider and
     * getSnackbarMaxLinesProvider.
     */
    @JvmField val providerDynamicServiceRepositoryProvider: LazyProvider = CachedProviders.cached(SwitchingProvider(component, this, 10, 1))
    @JvmField val bindDataProvider: LazyProvider = CachedProviders.cached(SwitchingProvider(component, this, 13, 1))
    @JvmField val providesPaymentModuleFlagsProvider: LazyProvider = CachedProviders.cached(SwitchingProvider(component, this, 14, 1))
    @JvmField val provideSnackbarMaxLinesProvider: LazyProvider = CachedProviders.cached(SwitchingProvider(component, this, 15, 1))
    @JvmField val providerBillsRepositoryProvider: SwitchingProvider = SwitchingProvider(component, this, 9, 1)
    @JvmField val baseRetrofitProvider: LazyProvider = ScopedProviders.scoped(component, this, 17, 1)
    @JvmField val providerPumpRepositoryImplProvider: SwitchingProvider = SwitchingProvider(component, this, 16, 1)
    @JvmField val recentMessagesAdapterProvider: LazyProvider = ScopedProviders.scoped(component, this, 19, 1)
    @JvmField val providePumpV2ApiProvider: SwitchingProvider = SwitchingProvider(component, this, 18, 1)
    @JvmField val timeBasedGreetingIconProvider: SwitchingProvider = SwitchingProvider(component, this, 20, 1)
    @JvmField val providesPaymentModuleStripeFlagsProvider: SwitchingProvider = SwitchingProvider(component, this, 21, 1)
    /**
     * menusRepository casts this provider's result to MenusApi on every call.
     */
    @JvmField val bindGetContactsD2LUseCaseProvider: LazyProvider = ScopedProviders.scoped(component, this, 23, 1)
    @JvmField val provideOptionalMenuDataSourceProvider: SwitchingProvider = SwitchingProvider(component, this, 22, 1)
    @JvmField val providerWebsiteRepositoryImplProvider: SwitchingProvider = SwitchingProvider(component, this, 24, 1)
    @JvmField val findKpWebsiteViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 25, 1)
    @JvmField val providerNotificationPermissionProviderProvider: SwitchingProvider = SwitchingProvider(component, this, 26, 1)
    /**
     * formsRepository casts this provider's result to FormsCache and wraps it in a DataRepository
     * as the local side of FormsRepository.
     */
    @JvmField val bindGetRetrievalInvoiceTopSuccessViewHolderFactoryProvider: LazyProvider = CachedProviders.cached(SwitchingProvider(component, this, 28, 1))
    @JvmField val providesRepositoryCoroutineScopeProvider: SwitchingProvider = SwitchingProvider(component, this, 27, 1)
    /**
     * provideEventsUseCase casts this provider's result to EventsApi.
     */
    @JvmField val provideFirestoreSearchBarViewHolderFactoryProvider: LazyProvider = ScopedProviders.scoped(component, this, 30, 1)
    @JvmField val bindGetDynamicsUseCaseProvider: SwitchingProvider = SwitchingProvider(component, this, 29, 1)
    @JvmField val baseDialingCodeProvider: SwitchingProvider = SwitchingProvider(component, this, 31, 1)
    @JvmField val providePaymentsApiProvider: SwitchingProvider = SwitchingProvider(component, this, 32, 1)
    @JvmField val bindCreateEditGraphProvider: LazyProvider = ScopedProviders.scoped(component, this, 35, 1)
    @JvmField val providerFirestoreRepositoryImplProvider: LazyProvider = ScopedProviders.scoped(component, this, 34, 1)
    @JvmField val bindCheckStatusFilterUseCaseProvider: SwitchingProvider = SwitchingProvider(component, this, 33, 1)
    /**
     * createAttendanceUseCase casts this provider's result to AttendanceApi.
     */
    @JvmField val provideChatLocalDataSourceProvider: LazyProvider = ScopedProviders.scoped(component, this, 37, 1)
    @JvmField val bindPushNoticesPermissionProvider: SwitchingProvider = SwitchingProvider(component, this, 36, 1)
    @JvmField val providerCherryPickRepositoryProvider: SwitchingProvider = SwitchingProvider(component, this, 38, 1)
    @JvmField val providerCheckStatusFilterUseCaseProvider: SwitchingProvider = SwitchingProvider(component, this, 39, 1)
    @JvmField val provideBaseSectionsProvider: SwitchingProvider = SwitchingProvider(component, this, 40, 1)
    @JvmField val correctListUseCaseDelegateProvider: SwitchingProvider = SwitchingProvider(component, this, 41, 1)
    @JvmField val bindStatementFilterUseCaseProvider: SwitchingProvider = SwitchingProvider(component, this, 42, 1)
    @JvmField val bindFundraisersFilterUseCaseProvider: SwitchingProvider = SwitchingProvider(component, this, 43, 1)
    @JvmField val bindObjectiveFilterUseCaseProvider: SwitchingProvider = SwitchingProvider(component, this, 44, 1)
    @JvmField val bindClaimFilterUseCaseProvider: SwitchingProvider = SwitchingProvider(component, this, 45, 1)
    @JvmField val providerFilterUseCasesProvider: SwitchingProvider = SwitchingProvider(component, this, 46, 1)
    @JvmField val bindBillFilterUseCaseProvider: SwitchingProvider = SwitchingProvider(component, this, 47, 1)
    @JvmField val provideChatRepositoryProvider: SwitchingProvider = SwitchingProvider(component, this, 48, 1)
    /**
     * createDocumentsViewModel casts this provider's result to DocumentsApi.
     */
    @JvmField val provideCallStateProvider: LazyProvider = ScopedProviders.scoped(component, this, 50, 1)
    @JvmField val providerDataSourceProvider: SwitchingProvider = SwitchingProvider(component, this, 49, 1)
    @JvmField val providerDirectionsViewModelProvider: LazyProvider = ScopedProviders.scoped(component, this, 52, 1)
    @JvmField val provideChatFeatureRepositoryImplProvider: SwitchingProvider = SwitchingProvider(component, this, 51, 1)
    @JvmField val provideButtonsContainerProvider: SwitchingProvider = SwitchingProvider(component, this, 53, 1)
    @JvmField val provideDrawableBuilderProvider: SwitchingProvider = SwitchingProvider(component, this, 54, 1)
    @JvmField val providePhoneNumberUtilProvider: SwitchingProvider = SwitchingProvider(component, this, 55, 1)
    @JvmField val bindCachePolicyProvider: SwitchingProvider = SwitchingProvider(component, this, 56, 1)
    @JvmField val bindCreateContactGraphProvider: LazyProvider = ScopedProviders.scoped(component, this, 58, 1)
    @JvmField val bindGraphProvider: SwitchingProvider = SwitchingProvider(component, this, 57, 1)
    @JvmField val bindEditPersonalInfoProvider: SwitchingProvider = SwitchingProvider(component, this, 59, 1)
    @JvmField val searchSectionHeaderViewHolderProvider: SwitchingProvider = SwitchingProvider(component, this, 60, 1)
    @JvmField val bindProfileScreenProvider: SwitchingProvider = SwitchingProvider(component, this, 61, 1)
    @JvmField val provideGsonProvider: SwitchingProvider = SwitchingProvider(component, this, 62, 1)
    @JvmField val provideApiProvider: SwitchingProvider = SwitchingProvider(component, this, 63, 1)
    @JvmField val bindIsD2lChatProvider: LazyProvider = ScopedProviders.scoped(component, this, 65, 1)
    @JvmField val providerChoicesRepositoryImplProvider: SwitchingProvider = SwitchingProvider(component, this, 64, 1)
    @JvmField val bindIsLoggedInSUseCaseProvider: LazyProvider = ScopedProviders.scoped(component, this, 67, 1)
    @JvmField val findGoogleChartsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 66, 1)
    /**
     * createSendMessageUseCase reads this provider twice per call and casts both results to
     * MessagesApi.
     */
    @JvmField val bindGetCurrentStudentUseCaseProvider: LazyProvider = ScopedProviders.scoped(component, this, 69, 1)
    @JvmField val providesAppExclusionsModuleProvider: SwitchingProvider = SwitchingProvider(component, this, 68, 1)
    @JvmField val bindIsSharedPreferencesDataPickerProvider: LazyProvider = ScopedProviders.scoped(component, this, 72, 1)
    @JvmField val bindGetLocalizedClonedIdProvider: LazyProvider = ScopedProviders.scoped(component, this, 71, 1)
    @JvmField val providesConfigUseCaseProvider: SwitchingProvider = SwitchingProvider(component, this, 70, 1)
    @JvmField val bindsChildViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 73, 1)
    @JvmField val providesFirebaseFunctionsProvider: SwitchingProvider = SwitchingProvider(component, this, 74, 1)
    @JvmField val providesFlavorConfigProvider: SwitchingProvider = SwitchingProvider(component, this, 75, 1)
    @JvmField val generateKehaProvider: SwitchingProvider = SwitchingProvider(component, this, 76, 1)
    @JvmField val providesCSRFTokenStoreProvider: SwitchingProvider = SwitchingProvider(component, this, 77, 1)

    companion object {

        // Pairs the component's chat repository with a new ChatItemMapper. The view model is
        // created empty and filled through its two dependency properties, and it is returned only
        // after both are set.
        @JvmStatic
        fun createChatRepositoryViewModel(provider: FormsProvider): ScreenViewModel {
            // The cast throws ClassCastException if the provider yields anything other than
            // ChatRepository.
            val repository = provider.component.chatRepositoryProvider.get() as ChatRepository
            val mapper = ChatItemMapper()
            val viewModel = ScreenViewModel()
            viewModel.primaryDependency = repository
            viewModel.secondaryDependency = mapper
            return viewModel
        }

        @JvmStatic
        fun provideWSRRemoteDataProvider(provider: FormsProvider): MessagesDataSource {
            val component = provider.component
            return MessagesDataSource(
                component.chatRemoteSource(),
                component.messageAnalyticsTrackerProvider.get() as MessageAnalyticsTracker,
                ItemMapper(),
                component.classesRepositoryProvider.get() as ClassesRepository,
                component.chatLocalSource(),
                RowCallback(),
                component.chatUserSource()
            )
        }

        // The chain here is DocumentsApi to DocumentsRemoteDataSource (with a ResponseMapper built
        // from a DateParser and 2), to DataRepository, to GetDocumentsUseCase together with the
        // school cache. The view model also receives a new ProviderHolder built with 27.
        @JvmStatic
        fun createDocumentsViewModel(provider: FormsProvider): MappedViewModel {
            val schoolCache = provider.component.schoolCacheFlowProvider.get() as SchoolCacheFlow
            val api = provider.provideCallStateProvider.get() as DocumentsApi
            val dateParser = DateParser()
            // ResponseMapper is built with 0 for menus, 1 for events, 2 here, 3 for links and with
            // no integer for pages. In this file only that integer separates these mappers.
            val responseMapper = ResponseMapper(dateParser, 2)
            val remoteDataSource = DocumentsRemoteDataSource(api, responseMapper)
            val repository = DataRepository(remoteDataSource)
            val useCase = GetDocumentsUseCase(repository, schoolCache)
            val holder = ProviderHolder(27)
            return MappedViewModel(useCase, holder)
        }

        // This differs from createAlternatePreferenceUseCase only in its second argument, 1 here
        // and 2 there. Both read the same PreferenceStore from the component.
        @JvmStatic
        fun createPreferenceUseCase(provider: FormsProvider): PreferenceUseCase {
            return PreferenceUseCase(provider.component.preferenceStoreProvider.get() as PreferenceStore, 1)
        }

        // The links API is created from the component's shared retrofit service on each call
        // rather than taken from a numbered provider. The result pairs GetLinksUseCase with the
        // component's current-locale use case.
        @JvmStatic
        fun createLinksViewModel(provider: FormsProvider): LocalizedViewModel {
            val component = provider.component
            val schoolCache = component.schoolCacheFlowProvider.get() as SchoolCacheFlow
            val retrofit = component.retrofitServiceProvider.get() as RetrofitService
            val api = retrofit.create(LinksApi::class.java) as LinksApi
            // Every API made through a create call in this file is passed to
            // NullChecks.checkNotNull before any data source receives it.
            NullChecks.checkNotNull(api)
            val dateParser = DateParser()
            val responseMapper = ResponseMapper(dateParser, 3)
            val remoteDataSource = LinksRemoteDataSource(api, responseMapper)
            val repository = DataRepository(remoteDataSource)
            val useCase = GetLinksUseCase(repository, schoolCache)
            val getCurrentLocaleUseCase = component.getCurrentLocaleUseCase()
            return LocalizedViewModel(useCase, getCurrentLocaleUseCase)
        }

        // The account repository comes from the static AppComponentImpl.accountRepository helper
        // called with the component, not from a provider field. The school cache and application
        // scope are provider results cast to their types.
        @JvmStatic
        fun createAccountsUseCase(provider: FormsProvider): AccountsUseCase {
            val component = provider.component
            return AccountsUseCase(
                AppComponentImpl.accountRepository(component),
                component.schoolCacheFlowProvider.get() as SchoolCacheFlow,
                component.appScopeProvider.get() as AppScope
            )
        }

        // This getter and the next two return the constructor arguments themselves, not copies
        // made here.
        @JvmStatic
        fun getAthleticsMapper(provider: FormsProvider): AthleticsMapper = provider.athleticsMapper

        @JvmStatic
        fun getFirebaseProvider(provider: FormsProvider): FirebaseProvider = provider.firebaseProvider

        @JvmStatic
        fun getItemMapper(provider: FormsProvider): ItemMapper = provider.itemMapper

        // This getter and the four after it return provider wrappers rather than provided values,
        // so each caller decides when to call get().
        @JvmStatic
        fun getTransactionServiceProvider(provider: FormsProvider): LazyProvider =
            provider.provideTransactionServiceProvider

        @JvmStatic
        fun getDynamicServiceRepositoryProvider(provider: FormsProvider): LazyProvider =
            provider.providerDynamicServiceRepositoryProvider

        @JvmStatic
        fun getPaymentModuleFlagsProvider(provider: FormsProvider): LazyProvider =
            provider.providesPaymentModuleFlagsProvider

        @JvmStatic
        fun getDataProvider(provider: FormsProvider): LazyProvider = provider.bindDataProvider

        @JvmStatic
        fun getSnackbarMaxLinesProvider(provider: FormsProvider): LazyProvider =
            provider.provideSnackbarMaxLinesProvider

        @JvmStatic
        fun createAlternatePreferenceUseCase(provider: FormsProvider): PreferenceUseCase {
            return PreferenceUseCase(provider.component.preferenceStoreProvider.get() as PreferenceStore, 2)
        }

        // AthleticsUseCase takes the current school source, the school cache and the repository in
        // that order. The view model is then filled through properties: the use case, the locale
        // use case as primaryHelper and a new ItemMapper as secondaryHelper.
        @JvmStatic
        fun provideAthleticsUseCase(provider: FormsProvider): ListViewModel {
            val component = provider.component
            val schoolProvider = component.currentSchoolProvider()
            val schoolCache = component.schoolCacheFlowProvider.get() as SchoolCacheFlow
            val api = provider.athleticsSectionProvider.get() as AthleticsApi
            val dateParser = DateParser()
            val responseMapper = AthleticsResponseMapper(dateParser)
            val remoteDataSource = AthleticsRemoteDataSource(api, responseMapper)
            val repository = AthleticsRepository(remoteDataSource)
            val getAthleticsListUseCase = AthleticsUseCase(schoolProvider, schoolCache, repository)
            val getCurrentLocaleUseCase = component.getCurrentLocaleUseCase()
            val mapper = ItemMapper()
            val viewModel = ListViewModel()
            viewModel.useCase = getAthleticsListUseCase
            viewModel.primaryHelper = getCurrentLocaleUseCase
            viewModel.secondaryHelper = mapper
            // The items list starts as a fresh empty ArrayList for each view model.
            // provideEventsUseCase does not assign items at all.
            viewModel.items = ArrayList()
            return viewModel
        }

        // The result depends only on a new NetworkModule and the literal 0, so each call yields an
        // independent mapper.
        @JvmStatic
        fun createPostMapper(provider: FormsProvider): PostMapper {
            return PostMapper(NetworkModule(), 0)
        }

        // The returned SendMessageUseCase wraps GetPagesUseCase through its one-argument
        // constructor. Pages use RemoteRepository rather than DataRepository and a ResponseMapper
        // built from the DateParser alone.
        @JvmStatic
        fun createPagesUseCase(provider: FormsProvider): SendMessageUseCase {
            val component = provider.component
            val schoolProvider = component.currentSchoolProvider()
            val retrofit = component.retrofitServiceProvider.get() as RetrofitService
            val api = retrofit.create(PagesApi::class.java) as PagesApi
            NullChecks.checkNotNull(api)
            val dateParser = DateParser()
            val responseMapper = ResponseMapper(dateParser)
            val remoteDataSource = PagesRemoteDataSource(api, responseMapper)
            val repository = RemoteRepository(remoteDataSource)
            val useCase = GetPagesUseCase(schoolProvider, repository)
            return SendMessageUseCase(useCase)
        }

        // The repository comes from menusRepository, which builds a new one on every call.
        @JvmStatic
        fun createMenusViewModel(provider: FormsProvider): ScreenViewModel {
            val component = provider.component
            val schoolCache = component.schoolCacheFlowProvider.get() as SchoolCacheFlow
            val repository = provider.menusRepository()
            val getMenusUseCase = GetMenusUseCase(schoolCache, repository)
            val getCurrentLocaleUseCase = component.getCurrentLocaleUseCase()
            val viewModel = ScreenViewModel()
            viewModel.primaryDependency = getMenusUseCase
            viewModel.secondaryDependency = getCurrentLocaleUseCase
            // The state starts as a mutable flow holding null, so the first value its collectors
            // see is null.
            viewModel.state = StateFlows.mutableOf(null)
            return viewModel
        }

        // The events chain mirrors athletics but uses EventsRepository and a ResponseMapper built
        // with 1. The helper slots are filled the other way round: a new AthleticsMapper goes to
        // primaryHelper and the locale use case to secondaryHelper. That AthleticsMapper is a
        // fresh instance, not the athleticsMapper field.
        @JvmStatic
        fun provideEventsUseCase(provider: FormsProvider): ListViewModel {
            val component = provider.component
            val schoolProvider = component.currentSchoolProvider()
            val schoolCache = component.schoolCacheFlowProvider.get() as SchoolCacheFlow
            val api = provider.provideFirestoreSearchBarViewHolderFactoryProvider.get() as EventsApi
            val dateParser = DateParser()
            val responseMapper = ResponseMapper(dateParser, 1)
            val remoteDataSource = EventsRemoteDataSource(api, responseMapper)
            val repository = EventsRepository(remoteDataSource)
            val getEventsUseCase = EventsUseCase(schoolProvider, schoolCache, repository)
            val mapper = AthleticsMapper()
            val getCurrentLocaleUseCase = component.getCurrentLocaleUseCase()
            val viewModel = ListViewModel()
            viewModel.useCase = getEventsUseCase
            viewModel.primaryHelper = mapper
            viewModel.secondaryHelper = getCurrentLocaleUseCase
            return viewModel
        }

        // GetFormsUseCase takes the current school source, a forms repository and the locale use
        // case in that order. formsRepository rebuilds the HTTP API and the remote data source
        // each time it is called. The view model also receives a new ProviderHolder built with 12.
        @JvmStatic
        fun createFormsViewModel(provider: FormsProvider): MappedViewModel {
            val component = provider.component
            return MappedViewModel(
                GetFormsUseCase(component.currentSchoolProvider(), provider.formsRepository(), component.getCurrentLocaleUseCase()),
                ProviderHolder(12)
            )
        }

        // This builds the same graph as createAssignmentsListViewModel, a new IndexedMapper built
        // with 27 inside AssignmentsRemoteDataSource and DataRepository, but passes the
        // dependencies through the constructor instead of properties.
        @JvmStatic
        fun createAssignmentsViewModel(provider: FormsProvider): AssignmentsViewModel {
            val component = provider.component
            val api = component.assignmentsApiProvider.get() as AssignmentsApi
            val mapper = IndexedMapper(27)
            val remoteDataSource = AssignmentsRemoteDataSource(api, mapper)
            val repository = DataRepository(remoteDataSource)
            val classesRepository = component.classesRepositoryProvider.get() as ClassesRepository
            return AssignmentsViewModel(repository, classesRepository)
        }

        // The same assignments graph is assembled here, but the AssignmentsListViewModel is
        // constructed empty and then given its repository and classes repository through
        // properties.
        @JvmStatic
        fun createAssignmentsListViewModel(provider: FormsProvider): AssignmentsListViewModel {
            val component = provider.component
            val api = component.assignmentsApiProvider.get() as AssignmentsApi
            val mapper = IndexedMapper(27)
            val remoteDataSource = AssignmentsRemoteDataSource(api, mapper)
            val repository = DataRepository(remoteDataSource)
            val classesRepository = component.classesRepositoryProvider.get() as ClassesRepository
            val viewModel = AssignmentsListViewModel()
            viewModel.repository = repository
            viewModel.classesRepository = classesRepository
            return viewModel
        }

        // The CalendarApi comes from menusSectionProvider, and a new NetworkModule serves as the
        // data source's second argument. The resulting RemoteRepository goes to CalendarUseCase
        // after the school cache.
        @JvmStatic
        fun createCalendarUseCase(provider: FormsProvider): CalendarUseCase {
            return CalendarUseCase(
                provider.component.schoolCacheFlowProvider.get() as SchoolCacheFlow,
                RemoteRepository(CalendarRemoteDataSource(provider.menusSectionProvider.get() as CalendarApi, NetworkModule()))
            )
        }

        // The five arguments are positional: account repository, classes repository, current
        // school source, school cache and application scope.
        @JvmStatic
        fun createAccountClassesUseCase(provider: FormsProvider): AccountClassesUseCase {
            val component = provider.component
            return AccountClassesUseCase(
                AppComponentImpl.accountRepository(component),
                component.classesRepositoryProvider.get() as ClassesRepository,
                component.currentSchoolProvider(),
                component.schoolCacheFlowProvider.get() as SchoolCacheFlow,
                component.appScopeProvider.get() as AppScope
            )
        }

        // This shares the menusRepository helper with createMenusViewModel, but each call receives
        // its own repository instance.
        @JvmStatic
        fun createMenusUseCase(provider: FormsProvider): MenusUseCase {
            return MenusUseCase(provider.component.schoolCacheFlowProvider.get() as SchoolCacheFlow, provider.menusRepository())
        }

        // This differs from createAlternateFormsActionUseCase only in the integer, 0 here and 2
        // there. Each call rebuilds the whole forms repository.
        @JvmStatic
        fun createFormsActionUseCase(provider: FormsProvider): FormsActionUseCase {
            return FormsActionUseCase(provider.formsRepository(), 0)
        }

        // Wraps the repository returned by the static AppComponentImpl.accountRepository helper in
        // a RemoteRepository.
        @JvmStatic
        fun createAccountRepository(provider: FormsProvider): RemoteRepository {
            return RemoteRepository(AppComponentImpl.accountRepository(provider.component))
        }

        // The branding API is built on a dedicated builder rather than the shared retrofit
        // service. The builder gets the Gson converter and the shared HTTP client, and its base
        // URL is read from the forms_branding_url preference. The returned object is a
        // DataRepository wrapping a second DataRepository, which in turn wraps
        // BrandingRemoteDataSource with a ProviderHolder built with 10.
        @JvmStatic
        fun createBrandingRepository(provider: FormsProvider): DataRepository {
            val component = provider.component
            val converterFactory = component.gsonConverterProvider.get() as GsonConverterProvider
            val httpClient = component.httpClientProvider.get() as HttpClient
            val preferences = component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
            val builder = PhoneLoginFragmentBinding()
            val defaultUrl = "https://engage-api.services.example/"
            // An empty stored URL is replaced by the default one.
            val storedUrl = preferences.getString("forms_branding_url", "https://engage-api.services.example/")
            // The URL is resolved in two reads. storedUrl is the value under the key, or the
            // default if the key is absent. A zero-length storedUrl sets fallbackUrl to null, so
            // the Elvis passes the default as the fallback of a second read of the same key.
            // Otherwise storedUrl is the fallback. The second read's result becomes the base URL;
            // for example, with the key absent, both reads return the default.
            val fallbackUrl = if (storedUrl.length <= 0) null else storedUrl
            builder.setBaseUrl(preferences.getString("forms_branding_url", fallbackUrl ?: defaultUrl))
            // Converter, client and base URL are all set on the builder before build() is called,
            // so the created BrandingApi uses them.
            builder.addConverter(converterFactory)
            builder.setClient(httpClient)
            val api = builder.build().create(BrandingApi::class.java) as BrandingApi
            NullChecks.checkNotNull(api)
            val holder = ProviderHolder(10)
            val remoteDataSource = BrandingRemoteDataSource(api, holder)
            val repository = DataRepository(remoteDataSource)
            return DataRepository(repository)
        }

        @JvmStatic
        fun createAlternateFormsActionUseCase(provider: FormsProvider): FormsActionUseCase {
            return FormsActionUseCase(provider.formsRepository(), 2)
        }

        // Here the AttendanceApi goes straight into a DataRepository, with no remote data source
        // or response mapper in between. AttendanceRepository then wraps that, and the use case
        // also receives the current school source.
        @JvmStatic
        fun createAttendanceUseCase(provider: FormsProvider): AttendanceUseCase {
            return AttendanceUseCase(
                provider.component.currentSchoolProvider(),
                AttendanceRepository(DataRepository(provider.provideChatLocalDataSourceProvider.get() as AttendanceApi))
            )
        }

        // The live feed API is created from the shared retrofit service and paired with a
        // LiveFeedMapper built on a new DateParser. The view model is built empty and receives the
        // use case and a new MapperHolder built with 19 through properties.
        @JvmStatic
        fun provideLiveFeedService(provider: FormsProvider): LiveFeedViewModel {
            val component = provider.component
            val schoolCache = component.schoolCacheFlowProvider.get() as SchoolCacheFlow
            val retrofit = component.retrofitServiceProvider.get() as RetrofitService
            val api = retrofit.create(LiveFeedApi::class.java) as LiveFeedApi
            NullChecks.checkNotNull(api)
            val dateParser = DateParser()
            val responseMapper = LiveFeedMapper(dateParser)
            val remoteDataSource = LiveFeedRemoteDataSource(api, responseMapper)
            val repository = DataRepository(remoteDataSource)
            val getLiveFeedListUseCase = GetLiveFeedListUseCase(repository, schoolCache)
            val mapper = MapperHolder(19)
            val viewModel = LiveFeedViewModel()
            viewModel.getLiveFeedListUseCase = getLiveFeedListUseCase
            viewModel.mapper = mapper
            return viewModel
        }
    }

    /**
     * Builds a new RemoteRepository on every call, over a MenusRemoteDataSource that gets the
     * MenusApi from a provider field and a ResponseMapper built with 0. createMenusViewModel and
     * createMenusUseCase both call it.
     */
    fun menusRepository(): RemoteRepository {
        return RemoteRepository(
            MenusRemoteDataSource(bindGetContactsD2LUseCaseProvider.get() as MenusApi, ResponseMapper(DateParser(), 0))
        )
    }

    /**
     * The Forms API, converters and remote data source are rebuilt on every call. Only the HTTP
     * client, converter factory, preferences and cache come from providers. The result combines
     * the remote source with a DataRepository over the cache, in that order.
     */
    fun formsRepository(): FormsRepository {
        val component = this.component
        val converterFactory = component.gsonConverterProvider.get() as GsonConverterProvider
        val httpClient = component.httpClientProvider.get() as HttpClient
        val preferences = component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager
        val objectMapper = ResourceJsonMapper()
        val builder = PhoneLoginFragmentBinding()
        val defaultUrl = "https://forms.services.example/"
        // An empty stored URL is replaced by the default one.
        val storedUrl = preferences.getString("forms_url", "https://forms.services.example/")
        // This uses the same two-read URL resolution as createBrandingRepository, keyed by
        // forms_url.
        val fallbackUrl = if (storedUrl.length <= 0) null else storedUrl
        builder.setBaseUrl(preferences.getString("forms_url", fallbackUrl ?: defaultUrl))
        // The JSON:API converter maps resources only into the classes registered here, so a new
        // resource type in forms responses needs its DTO class added to this array. That converter
        // is added before the Gson converter factory.
        val resourceClasses = arrayOf<Class<*>>(FormsResponseDTO::class.java, FormElementDTO::class.java, IconDTO::class.java)
        builder.addConverter(JSONAPIConverterFactory(objectMapper, *resourceClasses))
        builder.addConverter(converterFactory)
        builder.setClient(httpClient)
        // FormsRemoteDataSource later receives this API together with a new FormsResponseMapper
        // and FormElementMapper.
        val api = builder.build().create(FormsApi::class.java) as FormsApi
        NullChecks.checkNotNull(api)
        val responseMapper = FormsResponseMapper()
        val elementMapper = FormElementMapper()
        val remoteDataSource = FormsRemoteDataSource(api, responseMapper, elementMapper)
        val cache = bindGetRetrievalInvoiceTopSuccessViewHolderFactoryProvider.get() as FormsCache
        val localRepository = DataRepository(cache)
        return FormsRepository(remoteDataSource, localRepository)
    }

    /**
     * Each call creates a ContentApi from the shared retrofit service and wraps it with a
     * ContentMapper, built on a new DateParser, in ContentRemoteDataSource and then
     * DataRepository.
     */
    fun contentRepository(): DataRepository {
        val retrofit = component.retrofitServiceProvider.get() as RetrofitService
        val api = retrofit.create(ContentApi::class.java) as ContentApi
        NullChecks.checkNotNull(api)
        val dateParser = DateParser()
        val mapper = ContentMapper(dateParser)
        val remoteDataSource = ContentRemoteDataSource(api, mapper)
        return DataRepository(remoteDataSource)
    }

    /**
     * The MessagesApi provider is read twice: one result goes to SendMessageUseCase directly and
     * the other to MessagesRemoteDataSource. Each of the two also gets its own new RowCallback.
     * createPagesUseCase builds SendMessageUseCase through a different, one-argument constructor.
     */
    fun createSendMessageUseCase(): SendMessageUseCase {
        return SendMessageUseCase(
            bindGetCurrentStudentUseCaseProvider.get() as MessagesApi,
            MessagesRemoteDataSource(bindGetCurrentStudentUseCaseProvider.get() as MessagesApi, RowCallback()),
            RowCallback()
        )
    }
}
