package app.di

import announcementsseen.MarkAnnouncementsSeenUseCase
import com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi
import android.app.Service
import app.audio.AttachmentMapper
import app.di.module.ApiModule
import app.di.module.ChatModule
import app.di.module.ServiceModuleHost
import app.flags.RoomsFlags
import app.flags2.RemoteFlagSource
import app.flags2.api.FlagsApi
import app.locale.loader.LanguageRepository
import app.network.NetworkMonitor
import app.store.EntryMap
import app.school.usecase.DefaultSchoolIdUseCase
import app.school.usecase.GetCurrentSchoolUseCase
import app.school.usecase.GetSchoolsUseCase
import app.school.usecase.InitializeSchoolsUseCase
import app.school.usecase.SetDefaultSchoolIdUseCase
import app.schools.mapping.FeedSectionBuilder
import app.schools.mapping.SchoolsLoader
import resources.ResourceProvider
import app.school.usecase.RefreshSchoolsUseCase
import app.school.usecase.SetCurrentSchoolUseCase
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import app.prefs.SharedPreferencesManager
import com.launchdarkly.sdk.android.LDClient
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import dagger.internal.Preconditions
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import javax.inject.Provider
import retrofit2.Retrofit
import android.content.Context
import app.ward.ChatConfigLoader
import app.ward.CurrentWardSetter
import app.ward.DataSource
import app.ward.WardsListFetcher
import app.ward.api.WardsApi
import app.ward.prefs.WardsPreferences
import app.ward.remote.WardsRemoteSource
import app.ward.repository.WardsRepository
import quarenix.RoomsRequestInterceptor
import app.rooms.GetRoomsUser
import firebase.FirebaseProvider
import network.NetworkModule
import app.socket.SocketFactory
import okhttp3.OkHttpClient
import locale.ClassIdFetcher
import locale.GetSupportedLocalesUseCase
import locale.GetDefaultLocaleUseCase
import locale.LocaleRepository
import app.locale.loader.LanguageLoader

/**
 * Wiring graph for the app: holds the modules passed in and builds each binding by an id that is
 * handed to SwitchingProvider. The order of the provider fields matters only where one provider's
 * build reads another field that must already be set.
 */
class AppComponentImpl(
  @JvmField val contextHolder: ApplicationContextModule,
  @JvmField val networkModule: NetworkModule,
  @JvmField val appModule: NetworkModule,
  /** Read through [networkDeps]. */
  @JvmField val networkDepsModule: NetworkModule,
  /** Read through [contextDeps]. */
  @JvmField val contextDepsModule: ServiceModuleHost,
  @JvmField val retrofitModule: FirebaseProvider,
  @JvmField val chatModule: ChatModule,
  @JvmField val chatApiModule: ChatModule,
  @JvmField val attachmentMapper: ApiModule,
  @JvmField val remoteApiModule: NetworkModule,
) : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
  ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  /**
   * Alias of this instance, so the companion factories and provider ids can reach the graph
   * through one reference.
   */
  @JvmField val self: AppComponentImpl = this

  // Each id selects the binding that SwitchingProvider builds for it.
  @JvmField val unattachedManagerFunctions: Provider<*> = ProviderFactories.cached(this, 5)
  @JvmField val managerFunctions: Provider<*> = ProviderFactories.cached(this, 4)
  @JvmField val roomsUrl: Provider<*> = ProviderFactories.cached(this, 3)
  @JvmField val authTokenInterceptor: Provider<*> = ProviderFactories.cached(this, 2)
  @JvmField val profilerInterceptor: Provider<*> = ProviderFactories.cached(this, 6)
  @JvmField val intConfig: Provider<*> = ProviderFactories.cached(this, 9)
  @JvmField val sharedPreferences: Provider<*> = ProviderFactories.cached(this, 13)
  @JvmField val graphqlWebsocketUrl: Provider<*> = ProviderFactories.cached(this, 12)
  @JvmField val gsonConverterFactory: Provider<*> = ProviderFactories.cached(this, 14)
  @JvmField val loggingInterceptor: Provider<*> = ProviderFactories.cached(this, 15)
  @JvmField val authRetrofit: Provider<*> = ProviderFactories.cached(this, 11)
  @JvmField val authService: Provider<*> = ProviderFactories.cached(this, 10)
  @JvmField val sessionMapper: Provider<*> = ProviderFactories.cached(this, 16)
  @JvmField val longConfig: Provider<*> = ProviderFactories.cached(this, 18)
  @JvmField val stringConfig: Provider<*> = ProviderFactories.cached(this, 19)
  /**
   * This one is wrapped by DoubleCheck.provider instead of ProviderFactories.cached, so its caching follows
   * that wrapper. Changing the wrapper may change whether id 17 is built once or on every get().
   */
  @JvmField val amplitudePlugin: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 17))
  @JvmField val authRepository: Provider<*> = ProviderFactories.cached(this, 8)
  @JvmField val sessionInterceptor: Provider<*> = ProviderFactories.cached(this, 7)
  @JvmField val okHttpClient: Provider<*> = ProviderFactories.cached(this, 1)
  @JvmField val languageCache: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 22))
  @JvmField val languageLoader: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 21))
  @JvmField val rootInterceptor: Provider<*> = ProviderFactories.cached(this, 20)
  @JvmField val httpClientProvider: Provider<*> = ProviderFactories.cached(this, 0)
  @JvmField val preferencesManager: Provider<*> = ProviderFactories.cached(this, 23)
  @JvmField val ioDispatcher: Provider<*> = ProviderFactories.cached(this, 25)
  @JvmField val applicationScope: Provider<*> = ProviderFactories.cached(this, 24)
  @JvmField val appSku: Provider<*> = ProviderFactories.cached(this, 26)
  @JvmField val chatUrl: Provider<*> = ProviderFactories.cached(this, 31)
  @JvmField val sectionsRequestInterceptor: Provider<*> = ProviderFactories.cached(this, 33)
  @JvmField val sectionsClient: Provider<*> = ProviderFactories.cached(this, 32)
  @JvmField val chatRetrofit: Provider<*> = ProviderFactories.cached(this, 30)
  @JvmField val chatApi: Provider<*> = ProviderFactories.cached(this, 29)
  @JvmField val messagesListDb: Provider<*> = ProviderFactories.cached(this, 35)
  @JvmField val messagesThreadDao: Provider<*> = ProviderFactories.cached(this, 34)
  @JvmField val chatDatabase: Provider<*> = ProviderFactories.cached(this, 36)
  @JvmField val remoteKeysDao: Provider<*> = ProviderFactories.cached(this, 37)
  @JvmField val authUrl: Provider<*> = ProviderFactories.cached(this, 38)
  @JvmField val wardsCache: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 41))
  @JvmField val sharedPrefs: Provider<*> = ProviderFactories.cached(this, 43)
  @JvmField val preferenceStore: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 42))
  @JvmField val wardsDataSource: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 40))
  @JvmField val mainRetrofit: Provider<*> = ProviderFactories.cached(this, 45)
  @JvmField val memoryCache: Provider<*> = ProviderFactories.cached(this, 46)
  @JvmField val wardsRepository: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 39))
  @JvmField val chatRepository: Provider<*> = ProviderFactories.cached(this, 28)
  /**
   * Ids 27, 47 and 49 go through SingleCheck.provider, unlike the rest. Keep the wrapper when moving them,
   * because it decides how often the binding is rebuilt.
   */
  @JvmField val assignmentMessageThreadWorkerProvider: Provider<*> = SingleCheck.provider(ChatLookupEmpty(this, 27))
  @JvmField val profileApi: Provider<*> = ProviderFactories.cached(this, 48)
  @JvmField val markAnnouncementsAsSeenWorkerProvider: Provider<*> = SingleCheck.provider(ChatLookupEmpty(this, 47))
  @JvmField val messageThreadWorkerProvider: Provider<*> = SingleCheck.provider(ChatLookupEmpty(this, 49))
  @JvmField val badgesUrl: Provider<*> = ProviderFactories.cached(this, 52)
  @JvmField val badgesClient: Provider<*> = ProviderFactories.cached(this, 53)
  @JvmField val badgesService: Provider<*> = ProviderFactories.cached(this, 51)
  @JvmField val badgesNotifier: Provider<*> = ProviderFactories.cached(this, 50)
  @JvmField val wardUseCases: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 54))
  @JvmField val classesApi: Provider<*> = ProviderFactories.cached(this, 56)
  @JvmField val entryMap: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 57))
  @JvmField val ldClient: Provider<*> = ProviderFactories.cached(this, 58)
  @JvmField val classesStateManager: Provider<*> = ProviderFactories.cached(this, 55)
  @JvmField val hostUrl: Provider<*> = ProviderFactories.cached(this, 61)
  @JvmField val hostClient: Provider<*> = ProviderFactories.cached(this, 62)
  @JvmField val hostRetrofit: Provider<*> = ProviderFactories.cached(this, 60)
  @JvmField val blackHatDbProvider: Provider<*> = ProviderFactories.cached(this, 64)
  @JvmField val schoolSync: Provider<*> = ProviderFactories.cached(this, 63)
  @JvmField val schoolCache: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 65))
  @JvmField val schoolPrefs: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 66))
  @JvmField val batchProcessor: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 59))
  @JvmField val schoolCacheFlow: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 67))
  @JvmField val subscriptionsApi: Provider<*> = ProviderFactories.cached(this, 70)
  @JvmField val subscriptionsRemoteSource: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 69))
  @JvmField val configHolder: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 72))
  @JvmField val subscriptionRepo: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 71))
  @JvmField val subscriptionsManager: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 68))
  @JvmField val settingsApi: Provider<*> = ProviderFactories.cached(this, 73)
  @JvmField val deviceSync: Provider<*> = ProviderFactories.cached(this, 77)
  @JvmField val groupSync: Provider<*> = ProviderFactories.cached(this, 78)
  @JvmField val notificationCache: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 79))
  @JvmField val notificationLocalSource: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 76))
  @JvmField val notificationApi: Provider<*> = ProviderFactories.cached(this, 80)
  @JvmField val notificationRepository: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 75))
  @JvmField val filesUrl: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 83))
  @JvmField val filesRetrofit: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 82))
  @JvmField val filesApi: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 81))
  @JvmField val fileMetadataApi: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 84))
  @JvmField val flagSyncRepository: Provider<*> = DoubleCheck.provider(ChatLookupEmpty(this, 85))

  companion object {
    /** The graph of [BaseApplication], on the application's context. */
    @JvmStatic
    fun create(contextModule: ApplicationContextModule): AppComponentImpl = AppComponentImpl(
      contextModule,
      NetworkModule(),
      NetworkModule(),
      NetworkModule(),
      ServiceModuleHost(),
      FirebaseProvider(),
      ChatModule(),
      ChatModule(),
      ApiModule(),
      NetworkModule(),
    )

    @JvmStatic
    fun networkDeps(component: AppComponentImpl): NetworkModule = component.networkDepsModule

    @JvmStatic
    fun contextDeps(component: AppComponentImpl): ServiceModuleHost = component.contextDepsModule

    /** The wards service (on the rooms API, as the flags: its requests carry the user token). */
    @JvmStatic
    fun wardsRemoteSource(component: AppComponentImpl): WardsRemoteSource {
      val retrofit = component.mainRetrofit.get() as Retrofit
      val api = retrofit.create(WardsApi::class.java)
      Preconditions.checkNotNullFromProvides(api)
      return WardsRemoteSource(api)
    }

    /** The last selected ward, kept in the app's preferences. */
    @JvmStatic
    fun wardsPreferences(component: AppComponentImpl): WardsPreferences =
      WardsPreferences(component.sharedPreferences.get() as SharedPreferencesManager)

    @JvmStatic
    fun createWardUseCase(component: AppComponentImpl): CurrentWardSetter {
      return CurrentWardSetter(
        component.createWardFacade(),
        component.wardsRepository.get() as WardsRepository,
        component.rootInterceptor.get() as RoomsRequestInterceptor,
      )
    }

    @JvmStatic
    fun sessionInterceptorProvider(component: AppComponentImpl): Provider<*> {
      return component.sessionInterceptor
    }

    @JvmStatic
    fun sessionMapperProvider(component: AppComponentImpl): Provider<*> {
      return component.sessionMapper
    }

    @JvmStatic
    fun authSessionProvider(component: AppComponentImpl): Provider<*> {
      return component.authRepository
    }

    @JvmStatic
    fun schoolCacheFlowProvider(component: AppComponentImpl): Provider<*> {
      return component.schoolCacheFlow
    }

    @JvmStatic
    fun wardUseCasesProvider(component: AppComponentImpl): Provider<*> {
      return component.wardUseCases
    }

    @JvmStatic
    fun classesStateManagerProvider(component: AppComponentImpl): Provider<*> {
      return component.classesStateManager
    }

    @JvmStatic
    fun managerFunctionsProvider(component: AppComponentImpl): Provider<*> {
      return component.unattachedManagerFunctions
    }

    @JvmStatic
    fun hostRetrofitProvider(component: AppComponentImpl): Provider<*> {
      return component.hostRetrofit
    }

    @JvmStatic
    fun sharedPreferencesProvider(component: AppComponentImpl): Provider<*> {
      return component.sharedPreferences
    }

    @JvmStatic
    fun createRoomsFlags(component: AppComponentImpl): RoomsFlags {
      return RoomsFlags(component.entryMap.get() as EntryMap, component.createPaymentClient())
    }

    @JvmStatic
    fun getCurrentLocaleUseCaseOf(component: AppComponentImpl): ClassIdFetcher {
      return component.getCurrentLocaleUseCase()
    }

    @JvmStatic
    fun currentSchoolProviderOf(component: AppComponentImpl): GetCurrentSchoolUseCase {
      return component.currentSchoolProvider()
    }

    @JvmStatic
    fun connectivityCheckerOf(component: AppComponentImpl): GetRoomsUser {
      return component.createConnectivityChecker()
    }

    @JvmStatic
    fun createRefreshSchoolsUseCase(component: AppComponentImpl): RefreshSchoolsUseCase {
      return RefreshSchoolsUseCase(component.currentSchoolProvider(), component.batchProcessor.get() as BatchProcessor)
    }

    @JvmStatic
    fun createChatConfigLoader(component: AppComponentImpl): ChatConfigLoader {
      return ChatConfigLoader(component.createConnectivityChecker(), component.wardsRepository.get() as WardsRepository)
    }

    @JvmStatic
    fun languageRepository(component: AppComponentImpl): LanguageRepository {
      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
      Preconditions.checkNotNullFromProvides(context)
      // The dispatcher is read from a static field, not from the ioDispatcher binding, so replacing
      // that binding does not affect this provider.
      val dispatcher: CoroutineDispatcher = Dispatchers.IO
      Preconditions.checkNotNullFromProvides(dispatcher)
      // A new AttachmentMapper is made here; it maps the languages read from the bundled list.
      val mapper = AttachmentMapper()
      return LanguageRepository(context, dispatcher, mapper)
    }

  }

  override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedComponentImpl.Builder(self)

  override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
    override fun service(service: Service): ServiceComponentBuilder = this

    override fun build(): ServiceComponent = ServiceComponentImpl(self)
  }

  /** The network state, reported by the callback that the application registers. */
  fun createNetworkMonitor(): NetworkMonitor {
    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(contextHolder)
    Preconditions.checkNotNullFromProvides(context)
    return NetworkMonitor(context)
  }


  /** The remote feature flags: the flag service on the rooms API and the LaunchDarkly client. */
  fun createPaymentClient(): RemoteFlagSource {
    // The flag, feed and news APIs share the Retrofit instance of mainRetrofit, while chatApi()
    // uses chatRetrofit. Moving an API to the other instance changes its base configuration.
    val retrofit = mainRetrofit.get() as Retrofit
    // Retrofit builds a new API proxy on each call. Callers that hold on to the source keep one
    // proxy.
    val api = retrofit.create(FlagsApi::class.java)
    Preconditions.checkNotNullFromProvides(api)
    return RemoteFlagSource(api, ldClient.get() as LDClient)
  }

  /** Marks a class's announcements seen, on the stream API (the rooms Retrofit). */
  fun createMarkAnnouncementsSeenUseCase(): MarkAnnouncementsSeenUseCase =
    MarkAnnouncementsSeenUseCase((mainRetrofit.get() as Retrofit).create(StreamsApi::class.java))

  /** The language of the app's requests: the saved app locale, else the system's, else English. */
  fun getCurrentLocaleUseCase(): ClassIdFetcher {
    // localeRepository() is called twice, so the supported-locales use case and the last argument
    // wrap two separate repositories. State kept in one is not seen through the other.
    return ClassIdFetcher(GetSupportedLocalesUseCase(localeRepository()), GetDefaultLocaleUseCase(), localeRepository())
  }

  fun currentSchoolProvider(): GetCurrentSchoolUseCase {
    return GetCurrentSchoolUseCase(batchProcessor.get() as BatchProcessor)
  }

  fun defaultSchoolIdUseCase(): DefaultSchoolIdUseCase {
    return DefaultSchoolIdUseCase(batchProcessor.get() as BatchProcessor)
  }

  /** The wards of the signed-in user (the ward list of the client). */
  fun createWardFacade(): DataSource {
    return WardsListFetcher(intConfig.get() as Int, createConnectivityChecker(), wardsRepository.get() as WardsRepository)
  }

  /** The signed-in rooms user, from the wards repository, for this client. */
  fun createGetRoomParticipant(): app.chat.outbox.GetRoomParticipant {
    return app.chat.outbox.GetRoomParticipant(
      chatRepository.get() as app.chat.ChatRepository,
      messagesThreadDao.get() as app.chat.db.MessagesThreadDao,
      createConnectivityChecker(),
    )
  }

  fun createConnectivityChecker(): GetRoomsUser {
    // The repository and the Int are read on each call; the use case reflects the providers' current
    // instances only as far as those providers are cached.
    return GetRoomsUser(wardsRepository.get() as WardsRepository, intConfig.get() as Int)
  }

  /** Registers this device for push with the notification service, under the app's SKU. */
  fun createNotificationDeviceUseCase(): notification.subscription.CreateNotificationDeviceUseCase {
    // A new FirebaseProvider is built on every call; it holds no state.
    return notification.subscription.CreateNotificationDeviceUseCase(appSku.get() as String,
      notificationRepository.get() as app.notifications.NotificationRepository, app.firebase.FirebaseProvider())
  }

  fun getSchoolsUseCase(): GetSchoolsUseCase {
    // The Long is the school (organization) id from longConfig, the same value analytics reports.
    return GetSchoolsUseCase(longConfig.get() as Long, batchProcessor.get() as BatchProcessor)
  }

  /** The locales' sources: the languages of languageLoader, the application context. */
  fun localeRepository(): LocaleRepository {
    val languageLoader = languageLoader.get() as LanguageLoader
    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(contextHolder)
    Preconditions.checkNotNullFromProvides(context)
    return LocaleRepository(languageLoader, context, AttachmentMapper())
  }

  /** The chat socket sessions: on the chat configuration's socket URL (`ws_chat_url`), over the rooms HTTP client. */
  fun createChatSync(): SocketFactory {
    return SocketFactory((sharedPreferences.get() as SharedPreferencesManager).getString("ws_chat_url", null), httpClientProvider.get() as OkHttpClient)
  }

  /**
   * The forms API as FormsProvider.formsRepository makes it (that file is out of the build): on the
   * preference `forms_url` (the default when it is empty), JSON:API resources before Gson, over the
   * rooms HTTP client.
   */
  fun formsApi(): formsapi.FormsApi {
    val preferences = sharedPreferences.get() as SharedPreferencesManager
    val defaultUrl = "https://forms.services.example/"
    val storedUrl = preferences.getString("forms_url", defaultUrl)
    val resourceClasses = arrayOf<Class<*>>(com.branelor.media.sytalix.provider.repository.remote.api.models.FormsResponseDTO::class.java)
    val api = Retrofit.Builder()
      .baseUrl(if (storedUrl.isEmpty()) defaultUrl else storedUrl)
      .addConverterFactory(com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory(com.fasterxml.jackson.databind.ObjectMapper(), *resourceClasses))
      .addConverterFactory(gsonConverterFactory.get() as retrofit2.converter.gson.GsonConverterFactory)
      .client(httpClientProvider.get() as OkHttpClient)
      .build()
      .create(formsapi.FormsApi::class.java)
    Preconditions.checkNotNullFromProvides(api)
    return api
  }


  /**
   * The branding API as FormsProvider.createBrandingRepository makes it (that file is out of the
   * build): on the preference `forms_branding_url` (the default when it is empty), Gson only, over
   * the rooms HTTP client.
   */
  fun brandingApi(): formsapi.BrandingApi {
    val preferences = sharedPreferences.get() as SharedPreferencesManager
    val defaultUrl = "https://engage-api.services.example/"
    val storedUrl = preferences.getString("forms_branding_url", defaultUrl)
    val api = Retrofit.Builder()
      .baseUrl(if (storedUrl.isEmpty()) defaultUrl else storedUrl)
      .addConverterFactory(gsonConverterFactory.get() as retrofit2.converter.gson.GsonConverterFactory)
      .client(httpClientProvider.get() as OkHttpClient)
      .build()
      .create(formsapi.BrandingApi::class.java)
    Preconditions.checkNotNullFromProvides(api)
    return api
  }

  /**
   * The start's school loading (MainViewModel.loadSchools): the schools, their sections with the
   * generated tabs (FeedSectionBuilder), the default school, then the default school made current.
   */
  fun initializeSchoolsUseCase(): InitializeSchoolsUseCase {
    // Each getSchoolsUseCase() call builds a new GetSchoolsUseCase, so the use case, the feed
    // section builder and the schools loader each get their own over the shared repository.
    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(contextHolder)
    Preconditions.checkNotNullFromProvides(context)
    // The resources come from the application context, not an activity context, so they can
    // outlive any screen.
    val feedSectionBuilder = FeedSectionBuilder(getSchoolsUseCase(), defaultSchoolIdUseCase(), batchProcessor.get() as BatchProcessor, ResourceProvider(context))
    val setDefaultSchoolId = SetDefaultSchoolIdUseCase(defaultSchoolIdUseCase(), batchProcessor.get() as BatchProcessor)
    val schoolsLoader = SchoolsLoader(getSchoolsUseCase(), defaultSchoolIdUseCase(), setDefaultSchoolId)
    return InitializeSchoolsUseCase(getSchoolsUseCase(), feedSectionBuilder, schoolsLoader, setCurrentSchoolUseCase(), defaultSchoolIdUseCase())
  }

  fun setCurrentSchoolUseCase(): SetCurrentSchoolUseCase {
    return SetCurrentSchoolUseCase(
      getSchoolsUseCase(),
      SetCurrentSectionUseCase(currentSchoolProvider(), batchProcessor.get() as BatchProcessor),
      batchProcessor.get() as BatchProcessor,
    )
  }

  
}

/** Caches the binding that the switching provider builds for an id: it is built once. */
private object ProviderFactories {
  fun cached(component: AppComponentImpl, id: Int): Provider<*> = DoubleCheck.provider(ChatLookupEmpty(component, id))
}
