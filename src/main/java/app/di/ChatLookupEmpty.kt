package app.di

import dagger.internal.Preconditions
import P.C0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.content.SharedPreferences
import app.athletics.AthleticsMapper
import app.audio.AttachmentMapper
import app.audio.DispatchersProvider
import app.auth.flow.AuthService
import app.auth.flow.AuthSessionRepository
import app.auth.flow.AuthTokenInterceptor
import app.auth.mapping.SessionMapper
import app.badges.network.BadgesInterceptor
import app.bindingadapters.TaggedHolder
import app.cache.MemoryCache
import app.chat.ChatRepository
import app.chat.api.ChatApi
import app.chat.db.MessagesDao
import app.chat.db.MessagesThreadDao
import app.chat.db.RemoteKeysDao
import app.classes.api.ClassesApi
import app.classes.api.ClassesStateManager
import app.config.ConfigHolder
import app.config.state.ConfigState
import app.config.state.ItemsState
import app.di.module.AppModule
import app.files.FileMetadataApi
import app.files.FilesApi
import app.firebase.FirebaseProvider
import app.flags.FlagSyncRepository
import app.locale.cache.LanguageCache
import app.locale.loader.LanguageLoader
import app.network.interceptors.RoomsRequestInterceptor
import app.network.interceptors.SectionsRequestInterceptor
import app.network.security.BadgesHostnameVerifier
import app.notifications.NotificationRepository
import app.notifications.api.NotificationApi
import app.notifications.cache.NotificationCache
import app.notifications.local.NotificationLocalSource
import app.notifications.local.NotificationLocalSourceImpl
import app.notifications.prefs.NotificationPreferences
import app.notifications.remote.NotificationRemoteSource
import app.preferences.PreferenceStore
import app.prefs.SharedPreferencesManager
import app.profiler.ProfilerInterceptor
import app.remote.ProfileApi
import app.school.api.SchoolApi
import app.school.cache.SchoolCache
import app.school.local.SchoolLocalSource
import app.school.prefs.SchoolPreferences
import app.school.prefs.SchoolPreferencesImpl
import app.school.remote.SchoolRemoteSource
import app.school.usecase.SchoolCacheFlow
import app.schools.mapping.Mapper
import app.session.SessionInterceptor
import app.settings.LocalSettings
import app.settings.api.SettingsApi
import app.socket.SocketConnector
import app.store.EntryMap
import app.subscriptions.SubscriptionRepository
import app.subscriptions.api.SubscriptionsApi
import app.subscriptions.manager.SubscriptionsManager
import app.subscriptions.remote.SubscriptionsRemoteSource
import app.subscriptions.remote.SubscriptionsRemoteSourceImpl
import app.suspend.batch.BatchProcessor
import app.sync.DeviceSync
import app.sync.NotificationGroupSync
import app.sync.SchoolSync
import app.telemetry.AmplitudePlugin
import app.telemetry.AnalyticsTracker
import app.telemetry.DatadogTracingConfig
import app.ward.WardUseCases
import app.ward.cache.WardsCache
import app.ward.repository.WardsRepository
import app.ward.source.WardsDataSource
import app.ward.source.WardsDataSourceImpl
import badges.graphql.BadgesDataSource
import badges.graphql.BadgesNotifier
import badges.graphql.BadgesSocketDataSource
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import com.google.android.gms.internal.measurement.k1_2
import com.google.android.gms.internal.measurement.v1_2
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.A_2
import com.launchdarkly.sdk.android.B_2
import com.launchdarkly.sdk.android.F_2
import com.launchdarkly.sdk.android.J_2
import com.launchdarkly.sdk.android.K
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.LaunchDarklyException
import app.ipc.e_2
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import androidx.room.Room
import javax.inject.Provider
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

/** Switching provider: builds the binding selected by [id]. */
class ChatLookupEmpty(val component: AppComponentImpl, val id: Int) : Provider<Any?> {
    /**
     * Builds the binding numbered by id on every call. Any unknown id throws an AssertionError
     * carrying that id.
     */
    override fun get(): Any? {
        when (id) {
            0 -> return AppModule.provideHostnameVerifiedClient(
                AppComponentImpl.networkDeps(component),
                component.okHttpClient.get() as OkHttpClient,
                component.rootInterceptor.get() as RoomsRequestInterceptor,
                component.profilerInterceptor.get() as ProfilerInterceptor,
                component.activityResume.get() as Interceptor?
            )

            1 -> return AppModule.provideAuthenticatedClient(
                AppComponentImpl.networkDeps(component),
                component.authTokenInterceptor.get() as AuthTokenInterceptor,
                component.profilerInterceptor.get() as ProfilerInterceptor,
                AppComponentImpl.profilerProvider(component).get() as SessionInterceptor,
                component.activityResume.get() as Interceptor?
            )

            2 -> return AuthTokenInterceptor(component.lazyProviderThird.get() as String)
            3 -> {
                AppModule.initManagerFunctions(
                    AppComponentImpl.networkDeps(component),
                    component.managerFunctions.get() as ManagerFunctions
                )
                return "https://rooms-api.services.app.example/"
            }

            // attachManager gets the managerFunctions instance before it is returned, so every
            // consumer receives an attached instance.
            4 -> {
                val contextDeps = AppComponentImpl.contextDeps(component)
                val managerFunctions = AppComponentImpl.managerFunctionsProvider(component).get() as ManagerFunctions
                AppModule.attachManager(contextDeps, managerFunctions)
                return managerFunctions
            }

            5 -> return ManagerFunctions()
            6 -> return AppModule.provideProfilerInterceptor(AppComponentImpl.networkDeps(component))
            7 -> return SessionInterceptor(AppComponentImpl.authSessionProvider(component).get() as AuthSessionRepository)
            8 -> return AuthSessionRepository(
                component.intConfig.get() as Int,
                component.authService.get() as AuthService,
                AppComponentImpl.sessionMapperProvider(component).get() as SessionMapper,
                component.authTokenInterceptor.get() as AuthTokenInterceptor,
                AppComponentImpl.sharedPreferencesProvider(component).get() as SharedPreferencesManager,
                DispatchersProvider(),
                component.amplitudePlugin.get() as AmplitudePlugin
            )

            9 -> {
                val managerFunctions = component.managerFunctions.get() as ManagerFunctions
                FirebaseProvider.provideVersionCode(managerFunctions)
                return 4526
            }

            10 -> return AppModule.provideIaApi(
                component.networkModule,
                component.authRetrofit.get() as Retrofit
            )

            11 -> return AppModule.provideRetrofitWithAuth(
                component.networkModule,
                component.retrofitUrl.get() as String,
                component.gsonConverterFactory.get() as GsonConverterFactory,
                component.authTokenInterceptor.get() as AuthTokenInterceptor,
                component.profilerInterceptor.get() as ProfilerInterceptor,
                component.activityResume.get() as Interceptor?
            )

            12 -> return AppModule.provideMessageDao(
                component.networkModule,
                component.sharedPreferences.get() as SharedPreferencesManager
            )

            13 -> return SharedPreferencesManager(
                AppModule.provideApplication(component.contextHolder)
            )

            14 -> return AppModule.gson(component.appModule)
            15 -> return null
            16 -> return SessionMapper()
            17 -> {
                val context = component.contextHolder.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                return AnalyticsTracker(
                    context,
                    component.longConfig.get() as Long,
                    component.intConfig.get() as Int,
                    component.stringConfig.get() as String
                )
            }

            18 -> {
                val managerFunctions = component.managerFunctions.get() as ManagerFunctions
                return FirebaseProvider.provideBuildInfo(managerFunctions)
            }

            19 -> return "3.36.0"
            20 -> return RoomsRequestInterceptor(component.createHeadersProvider())

            21 -> return LanguageLoader(
                AppComponentImpl.languageRepository(component),
                AthleticsMapper(),
                component.languageCache.get() as LanguageCache
            )

            22 -> return LanguageCache()
            23 -> return AppModule.provideSessionsUrl(
                component.appModule,
                AppModule.provideApplication(component.contextHolder)
            )

            24 -> return AppModule.provideCoroutineScope(
                component.retrofitModule,
                component.coroutineScope.get() as CoroutineDispatcher
            )

            25 -> return AppModule.provideIoDispatcher(component.retrofitModule)
            26 -> {
                AppModule.provideAppCode(
                    component.retrofitModule,
                    component.managerFunctions.get() as ManagerFunctions
                )
                return "1235OH"
            }

            // Hands out an indexed provider that calls back into this switch. Index 0 is resolved
            // on demand, not here.
            27 -> return IndexedProvider2(this, 0)
            28 -> return ChatRepository(
                component.chatApi.get() as ChatApi,
                ChatMapper(),
                component.messagesThreadDao.get() as MessagesThreadDao,
                component.chatDatabase.get() as MessagesDao,
                component.remoteKeysDao.get() as RemoteKeysDao,
                component.createChatSync(),
                DispatchersProvider(),
                component.createConnectivityChecker()
            )

            29 -> return AppModule.provideChatApi(
                component.chatApiModule,
                component.chatRetrofit.get() as Retrofit
            )

            30 -> return AppModule.provideRetrofit(
                component.chatModule,
                component.gsonConverterFactory.get() as GsonConverterFactory,
                component.authUrl.get() as String,
                component.sectionsClient.get() as OkHttpClient
            )

            31 -> return AppModule.provideChatUrl(
                component.chatModule,
                component.sharedPreferences.get() as SharedPreferencesManager
            )

            32 -> return AppModule.provideSectionsClient(
                component.appModule,
                component.rootInterceptor.get() as RoomsRequestInterceptor,
                component.sectionsRequestInterceptor.get() as SectionsRequestInterceptor,
                component.profilerInterceptor.get() as ProfilerInterceptor,
                component.activityResume.get() as Interceptor?,
                component.okHttpClient.get() as OkHttpClient
            )

            33 -> return SectionsRequestInterceptor(component.createHeadersProvider())
            34 -> return AppModule.provideMessageFirstDao(
                component.chatModule,
                component.messagesListDb.get() as MessagesListDB
            )

            35 -> return AppModule.provideMessagesDatabase(
                component.chatModule,
                AppModule.provideApplication(component.contextHolder)
            )

            36 -> return AppModule.provideMessageSecondDao(
                component.chatModule,
                component.messagesListDb.get() as MessagesListDB
            )

            37 -> return AppModule.provideMessageThirdDao(
                component.chatModule,
                component.messagesListDb.get() as MessagesListDB
            )

            38 -> return AppModule.provideAuthUrl(
                component.appModule,
                component.sharedPreferences.get() as SharedPreferencesManager
            )

            39 -> return WardsRepository(
                component.wardsDataSource.get() as WardsDataSource,
                AppComponentImpl.wardDeps(component)
            )

            40 -> return WardsDataSourceImpl(
                component.wardsCache.get() as WardsCache,
                AppComponentImpl.wardsRemoteSource(component)
            )

            41 -> return WardsCache()
            42 -> return PreferenceStore(component.sharedPrefs.get() as SharedPreferences)
            43 -> {
                val context = component.contextHolder.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                return AppModule.provideEncryptedKeyset(component.attachmentMapper, context)
            }

            44 -> return AppModule.provideRemoteApi(
                component.remoteApiModule,
                component.mainRetrofit.get() as Retrofit
            )

            45 -> {
                val gsonConverterFactory = component.gsonConverterFactory.get() as GsonConverterFactory
                val url = component.lazyProviderThird.get() as String
                val okHttpClient = component.sectionsClient.get() as OkHttpClient
                val builder = Retrofit.Builder()
                builder.baseUrl(url)
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)
                return builder.build()
            }

            46 -> return MemoryCache()
            47 -> return IndexedProvider2(this, 1)
            48 -> {
                val retrofit = component.mainRetrofit.get() as Retrofit
                val api = retrofit.create(ProfileApi::class.java) as ProfileApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            49 -> return IndexedProvider2(this, 2)
            50 -> return BadgesNotifier(component.badgesService.get() as BadgesDataSource)
            51 -> {
                val connector = SocketConnector(
                    component.badgesUrl.get() as String,
                    component.badgesClient.get() as OkHttpClient,
                    component.authRepository.get() as AuthSessionRepository
                )
                val authRepository = component.authRepository.get() as AuthSessionRepository
                val intValue = component.intConfig.get() as Int
                val badgesWebSocketFactory = TaggedHolder(
                    component.badgesUrl.get() as String,
                    component.badgesClient.get() as OkHttpClient
                )
                val mapper = DispatchersProvider()
                component.badgesUrl.get() as String
                return BadgesSocketDataSource(connector, intValue, authRepository, badgesWebSocketFactory, mapper)
            }

            52 -> {
                val sharedPreferences = component.sharedPreferences.get() as SharedPreferencesManager
                val defaultUrl = "https://appsync-api.app.example/graphql"
                val badgesUrl = sharedPreferences.getString("badges_url", defaultUrl)
                // The default URL is used both when the key is absent and when an empty string was
                // stored. getString alone covers only the absent case.
                return if (badgesUrl.length > 0) badgesUrl else defaultUrl
            }

            53 -> {
                val badgesInterceptor = BadgesInterceptor(component.authRepository.get() as AuthSessionRepository)
                component.profilerInterceptor.get() as ProfilerInterceptor
                component.activityResume.get() as Interceptor?
                val builder = OkHttpClient.Builder()
                DatadogTracingConfig.configure(builder)
                val hostnameVerifier = BadgesHostnameVerifier()
                // A different verifier invalidates the builder's cached route state; the builder's
                // hostnameVerifier() does that comparison before assigning.
                builder.hostnameVerifier(hostnameVerifier)
                // The badges interceptor goes onto a builder prepared by DatadogTracingConfig, so
                // tracing setup comes first.
                builder.addInterceptor(badgesInterceptor)
                return OkHttpClient(builder)
            }

            54 -> return WardUseCases(
                component.createConnectivityChecker(),
                component.createWardFacade(),
                AppComponentImpl.createWardUseCase(component),
                component.wardsRepository.get() as WardsRepository,
                component.rootInterceptor.get() as RoomsRequestInterceptor
            )

            55 -> return ClassesStateManager(
                component.rootInterceptor.get() as RoomsRequestInterceptor,
                component.classesApi.get() as ClassesApi,
                Mapper(26),
                component.coroutineDispatcher.get() as CoroutineScope,
                AppComponentImpl.gson(component),
                component.sharedPreferences.get() as SharedPreferencesManager,
                component.createConnectivityChecker()
            )

            56 -> {
                val retrofit = component.mainRetrofit.get() as Retrofit
                val api = retrofit.create(ClassesApi::class.java) as ClassesApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            57 -> return EntryMap()
            58 -> {
                // LaunchDarkly client set up and initialized inline, waiting zero seconds.
                val application = AppModule.provideApplication(component.contextHolder)
                val mapper = AttachmentMapper()
                val mediaType = LDConfig.g
                val mobileKeys = HashMap<String, String>()
                mobileKeys["default"] = "YOUR_LAUNCHDARKLY_MOBILE_KEY"
                val serviceEndpoints = com.launchdarkly.sdk.android.o_2(
                    com.launchdarkly.sdk.android.M_2.a,
                    com.launchdarkly.sdk.android.M_2.b,
                    com.launchdarkly.sdk.android.M_2.c
                )
                val streaming = com.launchdarkly.sdk.android.p_2()
                streaming.a = 3600000
                streaming.b = 1000
                val events = com.launchdarkly.sdk.android.m_2()
                events.a = 100
                events.b = 900000
                events.c = 30000
                val http = com.launchdarkly.sdk.android.n_2()
                http.a = 10000
                val config = LDConfig(mobileKeys, serviceEndpoints, streaming, events, http, false, mapper)
                val contextBuilder = b3.a_2("")
                val context = LDContext.b(com.launchdarkly.sdk.i_2(contextBuilder))
                LDClient.P(config)
                (LDClient.A().J as Bg.a_2)
                    .a(Bg.c_2.INFO, "Initializing Client and waiting up to {} for initialization to complete", 0)
                // An invalid evaluation context never reaches client construction. It yields an
                // already-failed future, which surfaces below as an ExecutionException.
                val future: Future<*> = if (!context.q()) {
                    F_2(
                        0,
                        LaunchDarklyException(
                            "Client initialization requires a valid evaluation context (" + context.d() + ")"
                        )
                    )
                } else {
                    val logger = LDClient.P(config)
                    val initFuture = A_2()
                    run initBlock@{
                        var primaryClient: LDClient? = null
                        // Locking on LDClient.P lets only one caller build the instance map. A
                        // later init finds LDClient.M set and gets the existing primary client
                        // back.
                        val initContext = synchronized(LDClient.P) {
                            if (LDClient.M != null) {
                                logger.p("LDClient.init() was called more than once! returning primary instance.")
                                return@initBlock F_2(1, LDClient.M["default"] as LDClient?)
                            }
                            val fetcher = com.launchdarkly.sdk.android.f_2(logger)
                            val connectivity = com.launchdarkly.sdk.android.d_2(application, fetcher, logger)
                            val store = J_2(application, logger)
                            val storeWrapper = K(store, logger)
                            com.launchdarkly.sdk.android.N_2.d(store, logger)
                            val taskExecutorBuilder = k1_2()
                            taskExecutorBuilder.I = null
                            val taskExecutor = taskExecutorBuilder.n()
                            // LDClient.N and LDClient.O must be assigned before line 462. That
                            // line passes the context through both of them.
                            LDClient.N = e_2(29)
                            LDClient.O = C0_2(storeWrapper, false)
                            val decoratedContext = LDClient.O.h(LDClient.N.h(context))
                            val instances = HashMap<String, LDClient>()
                            // One client is built per mobile key entry. If any constructor throws,
                            // the init future fails at once and no map is published.
                            for ((key, value) in mobileKeys) {
                                val client: LDClient
                                val isPrimary: Boolean
                                try {
                                    client = LDClient(
                                        connectivity,
                                        taskExecutor,
                                        fetcher,
                                        J_2(storeWrapper, value),
                                        decoratedContext,
                                        config,
                                        value,
                                        key
                                    )
                                    instances[key] = client
                                    // The primary client is the one whose key value equals the
                                    // value configured under "default".
                                    isPrimary = value == config.a["default"]
                                } catch (e: LaunchDarklyException) {
                                    initFuture.c(e)
                                    return@initBlock initFuture
                                }
                                if (isPrimary) {
                                    primaryClient = client
                                }
                            }
                            // The map is published only after every client was built. Readers
                            // outside the lock never see a partly filled map.
                            LDClient.M = instances
                            decoratedContext
                        }
                        // The counter starts at the number of configured keys. The listener can
                        // therefore tell when every client has reported in.
                        val listener = B_2(AtomicInteger(config.a.size), initFuture, primaryClient)
                        for (client in LDClient.M.values as Collection<LDClient>) {
                            // An identify event is queued only for clients whose start call
                            // accepted the listener.
                            if (client.K.d(listener)) {
                                val eventProcessor = client.J
                                val identifyEvent = Gg.o_2(System.currentTimeMillis(), initContext)
                                val dispatcher = eventProcessor.H
                                // The event is dropped without a warning when the dispatcher's N
                                // flag is set.
                                if (!dispatcher.N.get()) {
                                    val message = Gg.e_2(Gg.g_2.EVENT, identifyEvent, false)
                                    // A failed offer means the queue refused the event. The S flag
                                    // makes the overload warning appear once rather than once per
                                    // dropped event.
                                    if (!dispatcher.I.offer(message)) {
                                        val alreadyWarned = dispatcher.S
                                        dispatcher.S = true
                                        if (!alreadyWarned) {
                                            dispatcher.T.p("Events are being produced faster than they can be processed; some events will be dropped")
                                        }
                                    }
                                }
                            }
                        }
                        initFuture
                    }
                }
                // With a zero timeout, get returns only a result that is already complete.
                // Otherwise it throws TimeoutException, and the primary instance is read from the
                // map instead.
                val timeout = 0L
                var client: LDClient?
                try {
                    client = future.get(timeout, TimeUnit.SECONDS) as LDClient?
                } catch (e: InterruptedException) {
                    LDClient.A().k(e, "Exception during Client initialization: {}")
                    LDClient.A().f(me.a_2.k(e))
                    client = LDClient.M["default"] as LDClient?
                } catch (e: ExecutionException) {
                    LDClient.A().k(e, "Exception during Client initialization: {}")
                    LDClient.A().f(me.a_2.k(e))
                    client = LDClient.M["default"] as LDClient?
                } catch (e: TimeoutException) {
                    (LDClient.A().J as Bg.a_2)
                        .a(
                            Bg.c_2.WARN,
                            "Client did not successfully initialize within {} seconds. It could be taking longer than expected to start up",
                            0
                        )
                    client = LDClient.M["default"] as LDClient?
                }
                // The result is passed through v1_2.o before being handed out, as every other
                // built object in this class is.
                Preconditions.checkNotNullFromProvides(client)
                return client
            }

            59 -> {
                val retrofit = component.hostRetrofit.get() as Retrofit
                val api = retrofit.create(SchoolApi::class.java) as SchoolApi
                Preconditions.checkNotNullFromProvides(api)
                val remoteSource = SchoolRemoteSource(api, AthleticsMapper())
                val localSource = SchoolLocalSource(
                    component.schoolSync.get() as SchoolSync,
                    AttachmentMapper(),
                    component.schoolCache.get() as SchoolCache,
                    component.schoolPrefs.get() as SchoolPreferences
                )
                return BatchProcessor(remoteSource, localSource)
            }

            60 -> {
                val gsonConverterFactory = component.gsonConverterFactory.get() as GsonConverterFactory
                val url = component.hostUrl.get() as String
                val okHttpClient = component.hostClient.get() as OkHttpClient
                val builder = Retrofit.Builder()
                builder.baseUrl(url)
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)
                return builder.build()
            }

            61 -> {
                component.managerFunctions.get() as ManagerFunctions
                return "https://app.example/api/"
            }

            62 -> {
                val sectionsRequestInterceptor = component.sectionsRequestInterceptor.get() as SectionsRequestInterceptor
                component.profilerInterceptor.get() as ProfilerInterceptor
                val loggingInterceptor = component.activityResume.get() as Interceptor?
                val okHttpClient = component.okHttpClient.get() as OkHttpClient
                // This client starts from the builder of the shared okHttpClient binding. The
                // sections interceptor is added first and the optional Interceptor second.
                val builder = okHttpClient.newBuilder()
                builder.addInterceptor(sectionsRequestInterceptor)
                // The Interceptor binding may be null. In that case nothing is added and only the
                // sections interceptor is appended.
                if (loggingInterceptor != null) {
                    builder.addInterceptor(loggingInterceptor)
                }
                return OkHttpClient(builder)
            }

            63 -> {
                val db = component.blackHatDbProvider.get() as BlackHatDb
                val dao = db.getSchoolDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            64 -> {
                val application = AppModule.provideApplication(component.contextHolder)
                // The database file name "blackhat_db" identifies the stored data. Renaming it
                // points the app at a new, empty database.
                val builder = Room.databaseBuilder(application, BlackHatDb::class.java, "blackhat_db")
                // No migrations are kept: an old schema is dropped and rebuilt, upgrading or
                // downgrading.
                builder.fallbackToDestructiveMigration()
                return builder.build() as BlackHatDb
            }

            65 -> return SchoolCache()
            66 -> return SchoolPreferencesImpl(component.preferenceStore.get() as PreferenceStore)
            67 -> return SchoolCacheFlow(component.batchProcessor.get() as BatchProcessor)
            68 -> return SubscriptionsManager(
                component.subscriptionsRemoteSource.get() as SubscriptionsRemoteSource,
                component.subscriptionRepo.get() as SubscriptionRepository
            )

            69 -> return SubscriptionsRemoteSourceImpl(
                component.subscriptionsApi.get() as SubscriptionsApi,
                AthleticsMapper()
            )

            70 -> {
                val retrofit = component.authRetrofit.get() as Retrofit
                val api = retrofit.create(SubscriptionsApi::class.java) as SubscriptionsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            71 -> return SubscriptionRepository(component.configHolder.get() as ConfigHolder)
            72 -> {
                val configHolder = ConfigHolder()
                Ji.K.P0()
                val emptyItems = Ji.B_2.H
                val first = ItemsState(emptyItems, false)
                Ji.K.P0()
                val second = ItemsState(emptyItems, false)
                Ji.K.P0()
                val third = ItemsState(emptyItems, false)
                configHolder.state = ConfigState(first, second, third, Ji.A_2.H)
                return configHolder
            }

            73 -> {
                val retrofit = component.mainRetrofit.get() as Retrofit
                val api = retrofit.create(SettingsApi::class.java) as SettingsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            74 -> return LocalSettings(component.sharedPreferences.get() as SharedPreferencesManager)
            75 -> {
                val localSource = component.notificationLocalSource.get() as NotificationLocalSource
                val api = component.notificationApi.get() as NotificationApi
                return NotificationRepository(localSource, NotificationRemoteSource(api, Mapper(6)))
            }

            76 -> return NotificationLocalSourceImpl(
                component.deviceSync.get() as DeviceSync,
                component.groupSync.get() as NotificationGroupSync,
                Mapper(5),
                NotificationPreferences(component.preferenceStore.get() as PreferenceStore),
                component.notificationCache.get() as NotificationCache
            )

            77 -> {
                val db = component.blackHatDbProvider.get() as BlackHatDb
                val dao = db.getFilterDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            78 -> {
                val db = component.blackHatDbProvider.get() as BlackHatDb
                val dao = db.getNotificationGroupDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            79 -> return NotificationCache()
            80 -> {
                val retrofit = component.hostRetrofit.get() as Retrofit
                val api = retrofit.create(NotificationApi::class.java) as NotificationApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            81 -> {
                val retrofit = component.filesRetrofit.get() as Retrofit
                val api = retrofit.create(FilesApi::class.java) as FilesApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            82 -> {
                val url = component.filesUrl.get() as String
                val gsonConverterFactory = component.gsonConverterFactory.get() as GsonConverterFactory
                val okHttpClient = component.okHttpClient.get() as OkHttpClient
                val builder = Retrofit.Builder()
                builder.baseUrl(url)
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)
                return builder.build()
            }

            83 -> return "https://files-api.services.app.example/"
            84 -> {
                val retrofit = component.hostRetrofit.get() as Retrofit
                val api = retrofit.create(FileMetadataApi::class.java) as FileMetadataApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            85 -> {
                val paymentClient = component.createPaymentClient()
                val entryMap = component.entryMap.get() as EntryMap
                return FlagSyncRepository(entryMap, paymentClient)
            }

            else -> throw AssertionError(this.id)
        }
    }
}
