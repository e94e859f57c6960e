/*
 * Supplies ready-made objects for dependency injection: each companion function takes a
 * module-typed or other context parameter plus its dependencies and returns one built instance,
 * and most bodies never read that first parameter. URLs read through SharedPreferencesManager
 * become Retrofit base URLs, Retrofit pairs the Gson converter factory with an OkHttpClient, and
 * API interfaces are then created from a Retrofit. The authenticated client is the base from which
 * two more clients are derived with extra interceptors. A Room database supplies three DAOs, and
 * the rest provides encrypted preferences, the IO dispatcher and a coroutine scope, or acts on
 * ManagerFunctions without returning anything.
 */
package app.di.module

import app.attachments.api.AttachmentApi
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import dagger.internal.Preconditions
import dagger.hilt.android.internal.Contexts
import android.app.Application
import android.content.Context
import androidx.room.Room
import app.auth.flow.AuthService
import app.auth.flow.AuthTokenInterceptor
import app.session.SessionInterceptor
import app.chat.api.ChatApi
import app.chat.db.MessagesDao
import app.chat.db.MessagesThreadDao
import app.chat.db.RemoteKeysDao
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import firebase.FirebaseProvider
import java.util.concurrent.TimeUnit
import manager.ManagerFunctions
import network.NetworkModule
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import prefs.SharedPreferencesManager
import app.profiler.ProfilerInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import quarenix.PathLocaleInterceptor
import quarenix.RoomsRequestInterceptor
import app.telemetry.configureTracing

abstract class AppModule : javax.inject.Provider<Any?> {
    companion object {
        /**
         * Each call creates a fresh Gson with default settings and wraps it, so callers get
         * separate converter factory instances.
         */
        @JvmStatic
        fun provideGson(module: NetworkModule): GsonConverterFactory = GsonConverterFactory.create(Gson())

        /**
         * Retrofit.create returns a proxy that implements the interface, and
         * checkNotNullFromProvides throws if it gets null and otherwise passes the value through
         * unchanged.
         */
        @JvmStatic
        fun provideAuthService(module: NetworkModule, retrofit: Retrofit): AuthService {
            return retrofit.create(AuthService::class.java).also { Preconditions.checkNotNullFromProvides(it) }
        }

        @JvmStatic
        fun provideChatApi(module: ChatModule, retrofit: Retrofit): ChatApi {
            return retrofit.create(ChatApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
        }

        /**
         * Retrofit requires the base URL to end in a slash and throws IllegalArgumentException
         * otherwise, so whatever string is bound to url must meet that rule.
         */
        @JvmStatic
        fun provideRetrofit(
            module: ChatModule,
            gsonConverterFactory: GsonConverterFactory,
            url: String,
            okHttpClient: OkHttpClient
        ): Retrofit {
            return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build()
        }

        /**
         * Builds its own new OkHttpClient instead of deriving from another client, so none of the
         * timeouts, tracing or authenticator of the authenticated client apply here.
         */
        @JvmStatic
        fun provideRetrofitWithAuth(
            module: NetworkModule,
            url: String,
            gsonConverterFactory: GsonConverterFactory,
            authTokenInterceptor: AuthTokenInterceptor,
            profilerInterceptor: ProfilerInterceptor,
            authTokenRequestInterceptor: Interceptor?
        ): Retrofit {
            return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .client(
                    OkHttpClient.Builder()
                        .apply {
                            // Application interceptors run in the order they are added, so the
                            // optional request interceptor sees the outgoing request before
                            // authTokenInterceptor does.
                            authTokenRequestInterceptor?.let { addInterceptor(it) }
                            addInterceptor(authTokenInterceptor)
                        }
                        .build()
                )
                .build()
        }

        @JvmStatic
        fun provideChatUrl(module: ChatModule, sharedPreferencesManager: SharedPreferencesManager): String {
            return sharedPreferencesManager.getString("chat_url", null)
        }

        @JvmStatic
        fun provideGraphqlWebsocketUrl(module: NetworkModule, preferences: SharedPreferencesManager): String {
            // Falls back to the chat websocket URL when no GraphQL websocket URL is stored.
            return preferences.getString("graphql_websockets_url", preferences.getString("ws_chat_url", null))
        }

        @JvmStatic
        fun provideAuthUrl(module: NetworkModule, sharedPreferencesManager: SharedPreferencesManager): String {
            val defaultAuthUrl = "https://auth.portal.example/"
            // The first read returns the stored value or the default when the key is absent; an
            // empty result is then replaced below.
            val url = sharedPreferencesManager.getString("auth_url", defaultAuthUrl)
            // An empty stored value is replaced by the default URL.
            return url.ifEmpty { defaultAuthUrl }
        }

        @JvmStatic
        fun provideApplication(module: ApplicationContextModule): Application {
            return Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(module)).also { Preconditions.checkNotNullFromProvides(it) }
        }

        @JvmStatic
        fun provideDatabaseMessage(module: ChatModule, application: Application): MessagesListDB {
            // Opens or creates the database file named messages_list.db;
            // fallbackToDestructiveMigration makes Room drop and rebuild the tables, losing stored
            // rows, when the schema version changes without a migration.
            return Room.databaseBuilder(
                application.applicationContext,
                MessagesListDB::class.java,
                "messages_list.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }

        /**
         * This DAO and the two below come from whichever single database instance is injected, so
         * they all share its connection.
         */
        @JvmStatic
        fun provideMessageDao(module: ChatModule, dataBase: MessagesListDB): MessagesThreadDao =
            dataBase.messagesThreadDao().also { Preconditions.checkNotNullFromProvides(it) }

        @JvmStatic
        fun provideMessageThirdDao(module: ChatModule, dataBase: MessagesListDB): RemoteKeysDao =
            dataBase.remoteKeysDao().also { Preconditions.checkNotNullFromProvides(it) }


        @JvmStatic
        fun provideMessageSecondDao(module: ChatModule, dataBase: MessagesListDB): MessagesDao =
            dataBase.chatDatabase().also { Preconditions.checkNotNullFromProvides(it) }


        @JvmStatic
        fun provideSharedPreferencesManager(module: NetworkModule, app: Application): SharedPreferencesManager {
            return SharedPreferencesManager(app)
        }

        @JvmStatic
        fun provideAttachmentApi(firebaseManager: FirebaseProvider, retrofit: Retrofit): AttachmentApi {
            return retrofit.create(AttachmentApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
        }

        @JvmStatic
        fun provideIoDispatcher(firebaseManager: FirebaseProvider): CoroutineDispatcher {
            return Dispatchers.IO.also { Preconditions.checkNotNullFromProvides(it) }
        }

        @JvmStatic
        fun provideSharedPreferences(module: ApiModule, context: Context): SharedPreferences {

            // MasterKeys.getOrCreate reuses or creates an AES-256 GCM key in the Android Keystore;
            // keys are encrypted deterministically with AES256-SIV so lookups still match, while
            // values use AES256-GCM.
            return EncryptedSharedPreferences.create(
                "encrypted_preferences",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }


        @JvmStatic
        fun provideProfilerInterceptor(module: NetworkModule) = ProfilerInterceptor()

        @JvmStatic
        fun provideAuthenticatedClient(
            module: NetworkModule,
            authTokenInterceptor: AuthTokenInterceptor,
            profilerInterceptor: ProfilerInterceptor,
            authenticator: SessionInterceptor,
            requestInterceptor: Interceptor?
        ): OkHttpClient {
            return OkHttpClient.Builder()
                .apply {
                    // configureTracing runs on the builder before any interceptor is added.
                    configureTracing()
                    authenticator(authenticator)
                    addInterceptor(authTokenInterceptor)
                    requestInterceptor?.let { addInterceptor(it) }
                    // As a network interceptor, Stetho sees each request as it goes on the wire,
                    // after all the application interceptors above have run.
                    addNetworkInterceptor(StethoInterceptor())
                    // A zero value disables the timeout.
                    connectTimeout(0L, TimeUnit.SECONDS)
                    readTimeout(0L, TimeUnit.SECONDS)
                    writeTimeout(0L, TimeUnit.SECONDS)
                    callTimeout(0L, TimeUnit.SECONDS)
                }
                .build()
        }

        @JvmStatic
        fun provideHostnameVerifiedClient(
            module: NetworkModule,
            okHttpClient: OkHttpClient,
            interceptor: RoomsRequestInterceptor,
            profilerInterceptor: ProfilerInterceptor,
            requestInterceptor: Interceptor?
        ): OkHttpClient {
            return okHttpClient.newBuilder()
                .apply {
                    addInterceptor(interceptor)
                    requestInterceptor?.let { addInterceptor(it) }
                }
                .build()
        }

        @JvmStatic
        fun provideSectionsClient(
            module: NetworkModule,
            interceptor: RoomsRequestInterceptor,
            sectionsRequestInterceptor: PathLocaleInterceptor,
            profilerInterceptor: ProfilerInterceptor,
            requestInterceptor: Interceptor?,
            okHttpClient: OkHttpClient
        ): OkHttpClient {
            return okHttpClient.newBuilder()
                .apply {
                    addInterceptor(interceptor)
                    addInterceptor(sectionsRequestInterceptor)
                    requestInterceptor?.let { addInterceptor(it) }
                }
                .build()
        }

        @JvmStatic
        fun attachManager(
            coMa: ServiceModuleHost,
            manager: ManagerFunctions
        ) {
            Preconditions.checkNotNullFromProvides(manager)
        }


        @JvmStatic
        fun initManagerFunctions(module: NetworkModule, managerFunctions: ManagerFunctions) {
            managerFunctions.initialize()
        }


        @JvmStatic
        fun initBillingDefaults(
            firebaseManager: FirebaseProvider,
            managerFunctions: ManagerFunctions
        ) {
            managerFunctions.setSkuType("1235OH")
        }


        @JvmStatic
        fun provideCoroutineScope(firebaseManager: FirebaseProvider, dispatcher: CoroutineDispatcher): CoroutineScope =
            CoroutineScope(
                SupervisorJob() + dispatcher
            )


    }
}
