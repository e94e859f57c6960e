package app.di

// Members of the singleton graph (AppComponentImpl) that nothing reads yet. They name classes of
// later parts of the app (accounts, chat use cases, media, pages, feed and news sources,
// registration, preferences, flag values) that do not exist in the project yet. They were moved
// here unchanged from AppComponentImpl (instance members as extension functions, companion
// members as top-level functions taking the component), and they come back into the graph, and
// into AppComponentImpl, with those parts. This file stays in compile-excludes.txt until then.
//
// Further down, under their own comments, the parts of the graph that wait for classes which
// exist but do not compile yet: three unread members of AppComponentImpl. Until they are back, asking the graph for ids 44 or 74 throws
// ChatLookupEmpty's AssertionError(id).

import accountdata.AccountDao
import app.chat.ChatRepository
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import app.chat.outbox.GetRoomParticipant
import app.chat.db.MessagesThreadDao
import notification.subscription.CreateNotificationDeviceUseCase
import quarenix.RoomsRequestInterceptor
import kotlinx.coroutines.CoroutineScope
import app.sync.NotificationGroupSync
import app.sync.DeviceSync
import app.schools.mapping.Mapper
import app.notifications.remote.NotificationRemoteSource
import app.notifications.prefs.NotificationPreferences
import app.notifications.local.NotificationLocalSourceImpl
import app.notifications.local.NotificationLocalSource
import app.notifications.cache.NotificationCache
import app.notifications.api.NotificationApi
import app.notifications.NotificationRepository
import app.classes.api.ClassesStateManager
import app.classes.api.ClassesApi
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import accounts.AccountRepository
import accountsync.AccountSync
import app.audio.DispatchersProvider
import app.di.module.ChatModule
import app.preferences.PreferenceStore
import app.prefs.SharedPreferencesManager
import app.settings.LocalSettings
import binding.SingleBinding
import chat.ChatRemoteRepository
import chatapi.ChatApi
import chatcache.ChatCache
import com.google.android.gms.internal.measurement.k1_2
import common.ValueBinding
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import errors.ErrorMapper
import features.CollectFeatureSelectionContinuation
import features.FeatureSelectionLoader
import feed.FeedRemoteSource
import feedapi.FeedApi
import flags.FlagState
import javax.inject.Provider
import media.MediaRepository
import mediasource.MediaLocalSource
import mediasource.MediaRemoteSource
import mediasource.MediaUserSource
import news.NewsRemoteSource
import newsapi.NewsApi
import pages.PageLoader
import pagesapi.PagesMapper
import pagesapi.PagesService
import pagesrepo.PagesRepository
import pagesusecase.GetPages
import preferences.PreferencesRepository
import preferencesdata.PreferenceDefaults
import registration.Registrar
import registrationdata.RegistrationStore
import retrofit2.Retrofit
import session.SessionManager
import storage.LocalStore
import storageusecase.LocalStoreReader
import userdata.UserStore
import wrapping.SourceWrapper

/**
 * Id 44 (read only by createPreferencesRepository below). In AppComponentImpl it was
 * `@JvmField val remoteApi: Provider<*> = ProviderFactories.cached(this, 44)`; it goes back there
 * as that field. Its binding is built by `remoteApiBinding` in module/AppModulePending.kt.
 */
val AppComponentImpl.remoteApi: Provider<*>
  get() = DoubleCheck.provider(ChatLookupEmpty(this, 44))

fun createLocalStoreReader(component: AppComponentImpl): LocalStoreReader {
  // The cast must match what SwitchingProvider returns for the id behind preferenceStore. A
  // mismatch fails only at runtime, with a ClassCastException on first use.
  return LocalStoreReader(component.preferenceStore.get() as LocalStore)
}

fun createCollectFeatureSelectionContinuation(component: AppComponentImpl): CollectFeatureSelectionContinuation {
  return CollectFeatureSelectionContinuation(
    component.chatRepository.get() as app.chat.ChatRepository,
    DispatchersProvider(),
    component.createConnectivityChecker(),
  )
}

fun createRepositoryHolder(component: AppComponentImpl): k1_2 {
  val repository = component.chatRepository.get() as app.chat.ChatRepository
  val dispatchersProvider = DispatchersProvider()
  val holder = k1_2()
  holder.H = repository
  holder.I = dispatchersProvider
  return holder
}

fun createRegistrar(component: AppComponentImpl): Registrar {
  // The same RegistrationStore provider is read twice: once directly and once wrapped in a
  // SingleBinding. Both get the same instance only if that provider caches.
  return Registrar(
    component.intConfig.get() as Int,
    component.subscriptionsManager.get() as RegistrationStore,
    SingleBinding(component.subscriptionsManager.get() as RegistrationStore),
  )
}

fun createFlagValueBinding(component: AppComponentImpl): ValueBinding {
  // The argument order here is (Int, FlagState), while sessionValueBinding passes
  // (SessionStore, Int). Keep each order as the ValueBinding overload in use expects.
  return ValueBinding(component.intConfig.get() as Int, component.flagSyncRepository.get() as FlagState)
}

fun createMediaBinding(component: AppComponentImpl): SingleBinding {
  return SingleBinding(
    MediaRepository(
      component.filesApi.get() as MediaRemoteSource,
      component.fileMetadataApi.get() as MediaLocalSource,
      MediaUserSource(component.authRepository.get() as UserStore),
    ),
  )
}

fun createPreferencesRepository(component: AppComponentImpl): PreferencesRepository {
  return PreferencesRepository(
    component.remoteApi.get() as PreferenceStore,
    component.memoryCache.get() as PreferenceDefaults,
  )
}

fun createFeatureSelectionLoader(component: AppComponentImpl): FeatureSelectionLoader {
  return FeatureSelectionLoader(component.chatRepository.get() as app.chat.ChatRepository, DispatchersProvider())
}

fun createPageLoader(component: AppComponentImpl): PageLoader {
  return PageLoader(component.getPages(), component.wardUseCases.get() as SessionManager)
}

fun AppComponentImpl.feedSource(): SourceWrapper {
  val retrofit = mainRetrofit.get() as Retrofit
  val api = retrofit.create(FeedApi::class.java)
  Preconditions.checkNotNullFromProvides(api)
  val errorMapper = ErrorMapper()
  val remoteSource = FeedRemoteSource(api, errorMapper)
  return SourceWrapper(remoteSource)
}

fun AppComponentImpl.accountSync(): AccountSync {
  // The Long comes from longConfig, the same value that messageQueue() and
  // accountRepository() use. Changing what that id builds affects all three.
  return AccountSync(longConfig.get() as Long, notificationRepository.get() as AccountDao)
}

fun AppComponentImpl.accountRepository(): AccountRepository {
  // The AccountDao provider is read twice; both uses share one instance only if notificationRepository
  // caches it.
  return AccountRepository(
    longConfig.get() as Long,
    notificationRepository.get() as AccountDao,
    accountSync(),
    SourceWrapper(notificationRepository.get() as AccountDao),
  )
}

fun AppComponentImpl.chatApi(): ChatApi {
  val retrofit = chatRetrofit.get() as Retrofit
  val api = retrofit.create(ChatApi::class.java)
  Preconditions.checkNotNullFromProvides(api)
  return api
}

fun AppComponentImpl.chatRemoteRepository(): ChatRemoteRepository {
  return ChatRemoteRepository(
    chatApi(),
    chatDatabase.get() as ChatCache,
    ChatModule(),
    classesStateManager.get() as offline.OfflineCache,
    createChatSync(),
    DispatchersProvider(),
    createConnectivityChecker(),
  )
}

fun AppComponentImpl.newsSource(): SourceWrapper {
  val retrofit = mainRetrofit.get() as Retrofit
  val api = retrofit.create(NewsApi::class.java)
  Preconditions.checkNotNullFromProvides(api)
  val errorMapper = ErrorMapper()
  val remoteSource = NewsRemoteSource(api, errorMapper)
  return SourceWrapper(remoteSource)
}

fun AppComponentImpl.getPages(): GetPages {
  // A new PagesRepository and a new mapper are made on each call; only the service comes from
  // the shared provider.
  return GetPages(PagesRepository(profileApi.get() as PagesService, PagesMapper()))
}

/**
 * Id 74, read by nothing: in AppComponentImpl it was
 * `@JvmField val localSettings: Provider<*> = ProviderFactories.cached(this, 74)`, and
 * ChatLookupEmpty built it as `74 -> return LocalSettings(...)` below. app.settings.LocalSettings
 * exists nowhere yet; the field and the case go back with the settings part.
 */
val AppComponentImpl.localSettings: Provider<*>
  get() = DoubleCheck.provider(ChatLookupEmpty(this, 74))

fun localSettingsBinding(component: AppComponentImpl): Any? {
  return LocalSettings(component.sharedPreferences.get() as SharedPreferencesManager)
}
