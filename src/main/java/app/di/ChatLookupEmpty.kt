/*
 * Builds the object for one dependency binding, chosen by the integer id the component gave this
 * provider when it was created. Each branch pulls what it needs from the component's other
 * providers through get(), casts each result to the expected type, and returns either a new object
 * or a value made by a module method. Some branches first run a setup call on a ManagerFunctions
 * instance and then return a fixed string or number. The branches feed into each other through the
 * component's fields: OkHttp clients lead to Retrofit instances, those lead to API interfaces, and
 * those lead to data sources and repositories. Any id that has no branch throws.
 */
package app.di

import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.content.SharedPreferences
import app.athletics.AthleticsMapper
import app.audio.AttachmentMapper
import app.audio.DispatchersProvider
import app.auth.flow.AuthService
import app.auth.flow.AuthSessionRepository
import app.auth.flow.AuthTokenInterceptor
import app.mappers.SessionMapper
import app.badges.network.BadgesInterceptor
import app.cache.MemoryCache
import app.chat.ChatMapper
import app.chat.ChatRepository
import app.chat.api.ChatApi
import app.chat.db.MessagesDao
import app.chat.db.MessagesThreadDao
import app.chat.db.RemoteKeysDao
import app.classes.api.ClassesApi
import app.classes.api.ClassesStateManager
import app.config.ConfigHolder
import app.di.module.AppModule
import app.files.FileMetadataApi
import app.files.FilesApi
import firebase.FirebaseProvider
import app.flags.FlagSyncRepository
import app.locale.cache.LanguageCache
import app.locale.loader.LanguageLoader
import quarenix.PathLocaleInterceptor
import quarenix.RoomsRequestInterceptor
import app.network.security.BadgesHostnameVerifier
import app.notifications.NotificationRepository
import app.notifications.api.NotificationApi
import app.notifications.cache.NotificationCache
import app.notifications.local.NotificationLocalSource
import app.notifications.local.NotificationLocalSourceImpl
import app.notifications.prefs.NotificationPreferences
import app.notifications.remote.NotificationRemoteSource
import app.schools.mapping.Mapper
import app.sync.DeviceSync
import app.sync.NotificationGroupSync
import kotlinx.coroutines.CoroutineScope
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
import app.session.SessionInterceptor
import app.settings.api.SettingsApi
import app.socket.SocketConnector
import app.socket.SocketFactory
import app.store.EntryMap
import app.subscriptions.SubscriptionRepository
import app.subscriptions.api.SubscriptionsApi
import app.subscriptions.manager.SubscriptionsManager
import app.subscriptions.remote.SubscriptionsRemoteSource
import app.subscriptions.remote.SubscriptionsRemoteSourceImpl
import app.suspend.batch.BatchProcessor
import app.sync.SchoolSync
import app.telemetry.AnalyticsTracker
import app.telemetry.configureTracing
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
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import manager.ManagerFunctions
import subscriptions.Subscription
import subscriptions.Subscriptions
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import androidx.room.Room
import dagger.internal.Provider

/** Switching provider: builds the binding selected by [id] (a dagger.internal.Provider, as Dagger 2.54 generates it). */
class ChatLookupEmpty(val component: AppComponentImpl, val id: Int) : Provider<Any> {
    /**
     * Returns Any? because one binding yields null. Each call runs the selected branch again, so
     * the branch itself keeps no instance between calls. Reuse of instances depends only on how
     * the component wraps its providers.
     */
    override fun get(): Any? {
        // Ids with no branch, which are 44, 74, anything below 0 and anything above 85, reach the
        // else arm. That arm throws an AssertionError that carries the id.
        when (id) {
            // Builds a client on top of the base okHttpClient binding, together with the root
            // request interceptor and the profiler interceptor. The logging interceptor is cast to
            // a nullable type, so a null binding passes through without a cast failure.
            0 -> return AppModule.provideHostnameVerifiedClient(
                AppComponentImpl.networkDeps(component),
                component.okHttpClient.get() as OkHttpClient,
                component.rootInterceptor.get() as RoomsRequestInterceptor,
                component.profilerInterceptor.get() as ProfilerInterceptor,
                component.loggingInterceptor.get() as Interceptor?
            )

            // Differs from id 0 in two ways: it adds the auth token interceptor and the session
            // interceptor, and it does not start from a base client passed in here.
            1 -> return AppModule.provideAuthenticatedClient(
                AppComponentImpl.networkDeps(component),
                component.authTokenInterceptor.get() as AuthTokenInterceptor,
                component.profilerInterceptor.get() as ProfilerInterceptor,
                AppComponentImpl.sessionInterceptorProvider(component).get() as SessionInterceptor,
                component.loggingInterceptor.get() as Interceptor?
            )

            // The interceptor is built from the roomsUrl binding's string. A non-String value
            // there would fail the cast with a ClassCastException.
            2 -> return AuthTokenInterceptor(component.roomsUrl.get() as String)
            3 -> {
                // The setup call runs before the fixed base URL is returned. Anyone asking for
                // this string therefore also triggers the initialization on ManagerFunctions.
                AppModule.initManagerFunctions(
                    AppComponentImpl.networkDeps(component),
                    component.managerFunctions.get() as ManagerFunctions
                )
                return "https://rooms-api.services.app.example/"
            }

            4 -> {
                val contextDeps = AppComponentImpl.contextDeps(component)
                // The same ManagerFunctions instance that is attached to the context dependencies
                // is the one returned. Callers of this binding receive the attached object.
                val managerFunctions = AppComponentImpl.managerFunctionsProvider(component).get() as ManagerFunctions
                AppModule.attachManager(contextDeps, managerFunctions)
                return managerFunctions
            }

            // A plain new ManagerFunctions. Attaching it to the context happens in id 4, not here.
            5 -> return ManagerFunctions()
            6 -> return AppModule.provideProfilerInterceptor(AppComponentImpl.networkDeps(component))
            // The session interceptor depends on AuthSessionRepository, and that repository in
            // turn takes the auth token interceptor. Building this binding therefore builds both.
            7 -> return SessionInterceptor(AppComponentImpl.authSessionProvider(component).get() as AuthSessionRepository)
            // A fresh DispatchersProvider is constructed inline rather than taken from a binding.
            // The int, service, mapper, interceptor, preferences and tracker come from component
            // providers in this argument order.
            8 -> return AuthSessionRepository(
                component.intConfig.get() as Int,
                component.authService.get() as AuthService,
                AppComponentImpl.sessionMapperProvider(component).get() as SessionMapper,
                component.authTokenInterceptor.get() as AuthTokenInterceptor,
                AppComponentImpl.sharedPreferencesProvider(component).get() as SharedPreferencesManager,
                DispatchersProvider(),
                component.amplitudePlugin.get() as AnalyticsTracker
            )

            9 -> {
                val managerFunctions = component.managerFunctions.get() as ManagerFunctions
                FirebaseProvider.provideVersionCode(managerFunctions)
                // provideVersionCode is called only for its effect on ManagerFunctions. The
                // binding's value is the integer literal returned after it, whatever that call
                // produces.
                return 4526
            }

            // The auth service is made from the authRetrofit binding. Id 11 builds the matching
            // Retrofit from the auth URL and the auth token interceptor.
            10 -> return AppModule.provideAuthService(
                component.networkModule,
                component.authRetrofit.get() as Retrofit
            )

            11 -> return AppModule.provideRetrofitWithAuth(
                component.networkModule,
                component.authUrl.get() as String,
                component.gsonConverterFactory.get() as GsonConverterFactory,
                component.authTokenInterceptor.get() as AuthTokenInterceptor,
                component.profilerInterceptor.get() as ProfilerInterceptor,
                component.loggingInterceptor.get() as Interceptor?
            )

            // The websocket URL is read through the SharedPreferencesManager binding. Stored
            // preferences can therefore change it between builds.
            12 -> return AppModule.provideGraphqlWebsocketUrl(
                component.networkModule,
                component.sharedPreferences.get() as SharedPreferencesManager
            )

            // Wraps the application object that the module extracts from the context holder. Id 23
            // builds its value through a module method instead of this constructor.
            13 -> return SharedPreferencesManager(
                AppModule.provideApplication(component.contextHolder)
            )

            14 -> return AppModule.provideGson(component.appModule)
            // Yields null rather than an object; only the nullable return type of get() permits
            // this.
            15 -> return null
            16 -> return SessionMapper()
            17 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                // Dagger's checkNotNullFromProvides throws NullPointerException if the context is
                // null. The tracker is therefore never built with a null context.
                Preconditions.checkNotNullFromProvides(context)
                // The tracker's three numeric and string settings come from the longConfig,
                // intConfig and stringConfig bindings, passed in that order.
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
            // This interceptor and the one at id 33 each get the result of their own
            // getCurrentLocaleUseCase() call on the component.
            20 -> return RoomsRequestInterceptor(component.getCurrentLocaleUseCase())

            // Combines the language repository, a new AthleticsMapper and the LanguageCache
            // binding. Id 22 builds a new, empty LanguageCache.
            21 -> return LanguageLoader(
                AppComponentImpl.languageRepository(component),
                AthleticsMapper(),
                component.languageCache.get() as LanguageCache
            )

            22 -> return LanguageCache()
            23 -> return AppModule.provideSharedPreferencesManager(
                component.appModule,
                AppModule.provideApplication(component.contextHolder)
            )

            // The coroutine scope is built around the ioDispatcher binding. Id 25 makes that
            // dispatcher through the same retrofitModule.
            24 -> return AppModule.provideCoroutineScope(
                component.retrofitModule,
                component.ioDispatcher.get() as CoroutineDispatcher
            )

            25 -> return AppModule.provideIoDispatcher(component.retrofitModule)
            26 -> {
                // As with id 3, the setup call on ManagerFunctions happens first. The literal
                // string that follows is the binding's value.
                AppModule.initBillingDefaults(
                    component.retrofitModule,
                    component.managerFunctions.get() as ManagerFunctions
                )
                return "1235OH"
            }

            // Returns a second provider that keeps a reference to this one and the index 0. Ids 47
            // and 49 do the same with indexes 1 and 2.
            27 -> return IndexedProvider2(this, 0)
            // Wires the chat repository from the chat API, three DAOs taken from the messages
            // database, a chat sync, a connectivity checker and a new mapper and dispatchers
            // provider each.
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

            // The chat Retrofit uses the chatUrl binding as its base URL and the sectionsClient
            // binding as its HTTP client. Requests through it therefore carry the sections
            // interceptors.
            30 -> return AppModule.provideRetrofit(
                component.chatModule,
                component.gsonConverterFactory.get() as GsonConverterFactory,
                component.chatUrl.get() as String,
                component.sectionsClient.get() as OkHttpClient
            )

            31 -> return AppModule.provideChatUrl(
                component.chatModule,
                component.sharedPreferences.get() as SharedPreferencesManager
            )

            // The sections client is built from the base okHttpClient together with the root
            // interceptor, the path-locale interceptor, the profiler interceptor and the optional
            // logging interceptor.
            32 -> return AppModule.provideSectionsClient(
                component.appModule,
                component.rootInterceptor.get() as RoomsRequestInterceptor,
                component.sectionsRequestInterceptor.get() as PathLocaleInterceptor,
                component.profilerInterceptor.get() as ProfilerInterceptor,
                component.loggingInterceptor.get() as Interceptor?,
                component.okHttpClient.get() as OkHttpClient
            )

            33 -> return PathLocaleInterceptor(component.getCurrentLocaleUseCase())
            // The three message DAOs at ids 34, 36 and 37 all come from the same MessagesListDB
            // binding. Id 35 builds that database from the application.
            34 -> return AppModule.provideMessageDao(
                component.chatModule,
                component.messagesListDb.get() as MessagesListDB
            )

            35 -> return AppModule.provideDatabaseMessage(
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

            // The repository pairs the local WardsDataSource binding with a remote source that the
            // component makes directly instead of through a provider.
            39 -> return WardsRepository(
                component.wardsDataSource.get() as WardsDataSource,
                AppComponentImpl.wardsRemoteSource(component)
            )

            // The local ward source keeps its data in the WardsCache binding and its preferences
            // in a ward preferences object. Id 41 builds a new WardsCache.
            40 -> return WardsDataSourceImpl(
                component.wardsCache.get() as WardsCache,
                AppComponentImpl.wardsPreferences(component)
            )

            41 -> return WardsCache()
            42 -> return PreferenceStore(component.sharedPrefs.get() as SharedPreferences)
            43 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder)
                Preconditions.checkNotNullFromProvides(context)
                // The Android context is checked for null first. The module method then receives
                // both the attachmentMapper and that context.
                return AppModule.provideSharedPreferences(component.attachmentMapper, context)
            }

            // Id 44 (remoteApi) is built by remoteApiBinding in module/AppModulePending.kt until
            // the part that reads it comes in.
            45 -> {
                // Builds the rooms Retrofit from the roomsUrl string and the sectionsClient.
                // Retrofit's baseUrl throws IllegalArgumentException on a malformed URL or on one
                // whose path does not end in a slash.
                val gsonConverterFactory = component.gsonConverterFactory.get() as GsonConverterFactory
                val url = component.roomsUrl.get() as String
                val okHttpClient = component.sectionsClient.get() as OkHttpClient
                val builder = Retrofit.Builder()
                builder.baseUrl(url)
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)
                // build() succeeds only because baseUrl was set above. A Retrofit.Builder without
                // a base URL throws IllegalStateException.
                return builder.build()
            }

            46 -> return MemoryCache()
            47 -> return IndexedProvider2(this, 1)
            48 -> {
                val retrofit = component.mainRetrofit.get() as Retrofit
                // Retrofit's create() returns a proxy that turns interface calls into HTTP
                // requests against mainRetrofit's base URL. It rejects a type that is not an
                // interface.
                val api = retrofit.create(ProfileApi::class.java) as ProfileApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            49 -> return IndexedProvider2(this, 2)
            // The notifier is a thin layer over whatever the badgesService provider returns, cast
            // to BadgesDataSource.
            50 -> return BadgesNotifier(component.badgesService.get() as BadgesDataSource)
            51 -> {
                // The connector and the socket factory are each given the badgesUrl string and the
                // badgesClient. Both therefore open connections to the same endpoint with the same
                // client configuration.
                val connector = SocketConnector(
                    component.badgesUrl.get() as String,
                    component.badgesClient.get() as OkHttpClient,
                    component.authRepository.get() as AuthSessionRepository
                )
                val authRepository = component.authRepository.get() as AuthSessionRepository
                val intValue = component.intConfig.get() as Int
                val badgesWebSocketFactory = SocketFactory(
                    component.badgesUrl.get() as String,
                    component.badgesClient.get() as OkHttpClient
                )
                val mapper = DispatchersProvider()
                component.badgesUrl.get() as String
                // The arguments are in the order connector, int setting, auth repository, socket
                // factory, dispatchers provider. A change to the constructor order must match this
                // call.
                return BadgesSocketDataSource(connector, intValue, authRepository, badgesWebSocketFactory, mapper)
            }

            52 -> {
                val sharedPreferences = component.sharedPreferences.get() as SharedPreferencesManager
                val defaultUrl = "https://appsync-api.app.example/graphql"
                val badgesUrl = sharedPreferences.getString("badges_url", defaultUrl)
                // Falls back to the default whenever the stored value is empty. For example, a
                // stored empty string returns defaultUrl, while a stored non-empty URL is used as
                // it is.
                return if (badgesUrl.length > 0) badgesUrl else defaultUrl
            }

            53 -> {
                // The badges interceptor reads from the auth session repository. Each request on
                // this client can therefore depend on the current session.
                val badgesInterceptor = BadgesInterceptor(component.authRepository.get() as AuthSessionRepository)
                component.profilerInterceptor.get() as ProfilerInterceptor
                component.loggingInterceptor.get() as Interceptor?
                val builder = OkHttpClient.Builder()
                // Tracing is configured before the verifier and the interceptor are set. Anything
                // configureTracing installs on the builder comes ahead of the badges interceptor.
                builder.configureTracing()
                val hostnameVerifier = BadgesHostnameVerifier()
                // A different verifier invalidates the builder's cached route state; the builder's
                // hostnameVerifier() does that comparison before assigning.
                builder.hostnameVerifier(hostnameVerifier)
                builder.addInterceptor(badgesInterceptor)
                // The client is built from a new OkHttpClient.Builder, not from the base
                // okHttpClient. It shares no interceptors or connection pool with the other
                // clients made here.
                return builder.build()
            }

            // The ward use cases combine a connectivity checker, a facade and a use case made by
            // the component on each build with the shared WardsRepository and the root interceptor
            // bindings.
            54 -> return WardUseCases(
                component.createConnectivityChecker(),
                component.createWardFacade(),
                AppComponentImpl.createWardUseCase(component),
                component.wardsRepository.get() as WardsRepository,
                component.rootInterceptor.get() as RoomsRequestInterceptor
            )

            // The classes state manager runs its work in the applicationScope binding and reads
            // ClassesApi, which id 56 creates from mainRetrofit.
            55 -> return ClassesStateManager(
                component.rootInterceptor.get() as RoomsRequestInterceptor,
                component.classesApi.get() as ClassesApi,
                Mapper(26),
                component.applicationScope.get() as CoroutineScope,
                AppComponentImpl.createRoomsFlags(component),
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
                // The LaunchDarkly client, on the SDK's default settings with the placeholder
                // mobile key, initialized without waiting for its flags (zero seconds).
                val application = AppModule.provideApplication(component.contextHolder)
                val config = LDConfig.Builder().mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY").build()
                val context = LDContext.create("")
                val client = LDClient.init(application, config, context, 0)
                // The client returned by LDClient.init is checked for null before it is handed
                // out.
                Preconditions.checkNotNullFromProvides(client)
                return client
            }

            59 -> {
                // The school API uses hostRetrofit, not mainRetrofit. Its requests go to the host
                // URL through the hostClient, which id 60 sets up.
                val retrofit = component.hostRetrofit.get() as Retrofit
                val api = retrofit.create(SchoolApi::class.java) as SchoolApi
                Preconditions.checkNotNullFromProvides(api)
                val remoteSource = SchoolRemoteSource(api, AthleticsMapper())
                // The local source combines the SchoolSync, SchoolCache and SchoolPreferences
                // bindings with a new AttachmentMapper.
                val localSource = SchoolLocalSource(
                    component.schoolSync.get() as SchoolSync,
                    AttachmentMapper(),
                    component.schoolCache.get() as SchoolCache,
                    component.schoolPrefs.get() as SchoolPreferences
                )
                // The batch processor receives both sources, remote first and local second. Id 67
                // wraps the batchProcessor binding in a SchoolCacheFlow.
                return BatchProcessor(remoteSource, localSource)
            }

            60 -> {
                val gsonConverterFactory = component.gsonConverterFactory.get() as GsonConverterFactory
                // This Retrofit differs from id 45 only in where its base URL and HTTP client come
                // from: the hostUrl and hostClient bindings.
                val url = component.hostUrl.get() as String
                val okHttpClient = component.hostClient.get() as OkHttpClient
                val builder = Retrofit.Builder()
                builder.baseUrl(url)
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)
                return builder.build()
            }

            61 -> {
                // The ManagerFunctions binding is requested, which may build it, before the fixed
                // API URL string is returned.
                component.managerFunctions.get() as ManagerFunctions
                return "https://app.example/api/"
            }

            62 -> {
                // The profiler interceptor is fetched but not added to the client. The builder
                // below receives only the sections interceptor and, if present, the logging
                // interceptor.
                val sectionsRequestInterceptor = component.sectionsRequestInterceptor.get() as PathLocaleInterceptor
                component.profilerInterceptor.get() as ProfilerInterceptor
                val loggingInterceptor = component.loggingInterceptor.get() as Interceptor?
                val okHttpClient = component.okHttpClient.get() as OkHttpClient
                // This client starts from the builder of the shared okHttpClient binding. The
                // sections interceptor is added first and the optional Interceptor second.
                val builder = okHttpClient.newBuilder()
                // newBuilder() copies the base client's interceptors, so those run before the ones
                // appended here. A client built from it also shares the base client's connection
                // pool and dispatcher.
                builder.addInterceptor(sectionsRequestInterceptor)
                // The Interceptor binding may be null. In that case nothing is added and only the
                // sections interceptor is appended.
                if (loggingInterceptor != null) {
                    builder.addInterceptor(loggingInterceptor)
                }
                return builder.build()
            }

            63 -> {
                // The school, filter and notification-group DAOs at ids 63, 77 and 78 all come
                // from the one BlackHatDb binding. Each DAO is checked for null.
                val db = component.blackHatDbProvider.get() as BlackHatDb
                val dao = db.getSchoolDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            64 -> {
                val application = AppModule.provideApplication(component.contextHolder)
                // The file name identifies the database on disk. Changing it would open a new,
                // empty database and leave the old file in place.
                val builder = Room.databaseBuilder(application, BlackHatDb::class.java, "blackhat_db")
                // No migrations are kept: an old schema is dropped and rebuilt, upgrading or
                // downgrading.
                builder.fallbackToDestructiveMigration()
                return builder.build() as BlackHatDb
            }

            65 -> return SchoolCache()
            66 -> return SchoolPreferencesImpl(component.preferenceStore.get() as PreferenceStore)
            67 -> return SchoolCacheFlow(component.batchProcessor.get() as BatchProcessor)
            // The manager joins the remote subscriptions source (id 69) with the repository (id
            // 71). That repository reads its configuration from the ConfigHolder binding.
            68 -> return SubscriptionsManager(
                component.subscriptionsRemoteSource.get() as SubscriptionsRemoteSource,
                component.subscriptionRepo.get() as SubscriptionRepository
            )

            69 -> return SubscriptionsRemoteSourceImpl(
                component.subscriptionsApi.get() as SubscriptionsApi,
                AthleticsMapper()
            )

            70 -> {
                // The subscriptions API is created on authRetrofit, so its calls go through the
                // client that carries the auth token interceptor.
                val retrofit = component.authRetrofit.get() as Retrofit
                val api = retrofit.create(SubscriptionsApi::class.java) as SubscriptionsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            71 -> return SubscriptionRepository(component.configHolder.get() as ConfigHolder)
            72 -> {
                // Every subscription starts disabled, with no settings and no further ones.
                val configHolder = ConfigHolder()
                // The three Subscription values are passed by position and the empty list comes
                // last. Any reordering in the Subscriptions constructor must be matched here.
                configHolder.config = Subscriptions(
                    Subscription(false, emptyMap<Any?, Any?>()),
                    Subscription(false, emptyMap<Any?, Any?>()),
                    Subscription(false, emptyMap<Any?, Any?>()),
                    emptyList<Any?>()
                )
                return configHolder
            }

            73 -> {
                val retrofit = component.mainRetrofit.get() as Retrofit
                val api = retrofit.create(SettingsApi::class.java) as SettingsApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            // Id 74 (localSettings, read by nothing) is built by localSettingsBinding in
            // AppComponentImplPending.kt until the settings part brings app.settings.LocalSettings.
            75 -> {
                // The remote source is built inline around the NotificationApi binding, which id
                // 80 creates on hostRetrofit.
                val localSource = component.notificationLocalSource.get() as NotificationLocalSource
                val api = component.notificationApi.get() as NotificationApi
                return NotificationRepository(localSource, NotificationRemoteSource(api, Mapper(6)))
            }

            // The local notification source keeps its preferences in a NotificationPreferences
            // wrapper over the shared PreferenceStore. Its in-memory state lives in the
            // NotificationCache binding, which id 79 creates empty.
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
                // The files API uses its own filesRetrofit binding. Id 82 builds that Retrofit
                // from the filesUrl string and the base okHttpClient.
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
                // Unlike ids 45 and 60, this Retrofit uses the base okHttpClient directly. No
                // sections or host interceptors are added for file requests.
                builder.client(okHttpClient)
                return builder.build()
            }

            83 -> return "https://files-api.services.app.example/"
            84 -> {
                // File metadata is fetched through hostRetrofit, not through the files Retrofit
                // that id 81 uses.
                val retrofit = component.hostRetrofit.get() as Retrofit
                val api = retrofit.create(FileMetadataApi::class.java) as FileMetadataApi
                Preconditions.checkNotNullFromProvides(api)
                return api
            }

            85 -> {
                val paymentClient = component.createPaymentClient()
                val entryMap = component.entryMap.get() as EntryMap
                // The flag sync repository reads and writes the shared EntryMap binding, which id
                // 57 creates empty. It also takes a payment client the component builds on each
                // call.
                return FlagSyncRepository(entryMap, paymentClient)
            }

            else -> throw AssertionError(this.id)
        }
    }
}
