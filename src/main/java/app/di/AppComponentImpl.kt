package app.di

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager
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
import accountdata.AccountDao
import accounts.AccountLoader
import accounts.AccountRepository
import accountsync.AccountSync
import android.content.Context
import binding.SingleBinding
import chat.ChatRemoteRepository
import app.chat.ChatRepository
import chatapi.ChatApi
import chatcache.ChatCache
import chatcache.ParticipantCache
import chatmodule.ChatModule
import com.google.android.gms.internal.measurement.k1_2
import com.google.android.gms.internal.measurement.v1_2
import com.launchdarkly.sdk.android.D_2
import common.ValueBinding
import config.ConfigModule
import app.audio.DispatchersProvider
import core.FrameworkMapper
import device.DeviceInfoProvider
import errors.ErrorMapper
import features.CollectFeatureSelectionContinuation
import features.FeatureSelectionLoader
import features.FeatureSelectionStore
import features.FrameworkFeatureRepository
import feed.FeedRemoteSource
import feedapi.FeedApi
import firebase.FirebaseProvider
import flagapi.FlagApi
import flagcache.FlagCache
import flagremote.FlagRemoteSource
import flags.FlagRepository
import flags.FlagState
import frameworks.FrameworkFilter
import frameworks.FrameworkUseCase
import media.MediaRepository
import mediasource.MediaLocalSource
import mediasource.MediaRemoteSource
import mediasource.MediaUserSource
import messagedb.MessageDao
import messages.LoadPhotoCoroutine
import messages.MessageFeatureHandler
import messages.MessageHandlers
import messages.MessageMapper
import messages.MessageNotSent
import messages.MessageQueue
import messages.MessageRetrier
import messagesync.MessageSyncModule
import messagesync.PhotoMessageHandler
import messagesync.TextMessageHandler
import modules.Module
import network.NetworkModule
import news.NewsRemoteSource
import newsapi.NewsApi
import pages.PageLoader
import pagesapi.PagesMapper
import pagesapi.PagesService
import pagesrepo.PagesRepository
import pagesusecase.GetPages
import platform.PlatformFramework
import platformdata.FrameworkStore
import preferences.PreferencesRepository
import preferencesdata.PreferenceDefaults
import app.preferences.PreferenceStore
import providers.ProviderFactories
import registration.Registrar
import registrationdata.RegistrationStore
import app.chat.outbox.GetRoomParticipant
import session.SessionLoader
import session.SessionManager
import session.SessionObserver
import session.SessionUpdater
import sessiondata.SessionStore
import socket.SocketConnector
import storage.LocalStore
import storageusecase.LocalStoreReader
import support.ContextResources
import okhttp3.OkHttpClient
import tracking.Tracker
import userdata.UserStore
import wrapping.SourceWrapper

/**
 * Wiring graph for the app: holds the modules passed in and builds each binding by an id that is
 * handed to SwitchingProvider. The order of the provider fields matters only where one provider's
 * build reads another field that must already be set.
 */
class AppComponentImpl(
  @JvmField val secondModule: Module,
  @JvmField val applicationContextModule: ApplicationContextModule,
  @JvmField val firebaseProvider: FirebaseProvider,
  @JvmField val secondConfigModule: ConfigModule,
  @JvmField val fourthFrameworkMapperModule: FrameworkMapper,
  @JvmField val dispatchersModule: DispatchersProvider,
  @JvmField val fifthFrameworkMapperModule: FrameworkMapper,
  @JvmField val secondFrameworkMapperModule: FrameworkMapper,
  @JvmField val thirdFrameworkMapperModule: FrameworkMapper,
  @JvmField val thirdConfigModule: ConfigModule,
  @JvmField val feedApiModule: NetworkModule,
  @JvmField val secondDispatchersModule: DispatchersProvider,
  @JvmField val chatModule: ChatModule,
  @JvmField val chatApiModule: ChatModule,
  @JvmField val newsApiModule: NetworkModule,
  @JvmField val sixthFrameworkMapperModule: FrameworkMapper,
  @JvmField val messageSyncModule: MessageSyncModule,
  @JvmField val configModule: ConfigModule,
  @JvmField val flagApiModule: FrameworkMapper,
  @JvmField val networkModule: NetworkModule,
  @JvmField val module: Module,
  @JvmField val frameworkMapperModule: FrameworkMapper,
  @JvmField val secondNetworkModule: NetworkModule,
) : AppComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
  ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
  ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent {
  /**
   * Alias of this instance, so the companion factories and provider ids can reach the graph
   * through one reference.
   */
  @JvmField val self: AppComponentImpl = this

  // Each id selects the binding that SwitchingProvider builds for it.
  @JvmField val lazyProvider: Provider<*> = ProviderFactories.cached(this, 5)
  @JvmField val lazyProviderSecond: Provider<*> = ProviderFactories.cached(this, 4)
  @JvmField val lazyProviderThird: Provider<*> = ProviderFactories.cached(this, 3)
  @JvmField val lazyBProvider: Provider<*> = ProviderFactories.cached(this, 2)
  @JvmField val lazyCProvider: Provider<*> = ProviderFactories.cached(this, 6)
  @JvmField val lazyDProvider: Provider<*> = ProviderFactories.cached(this, 9)
  @JvmField val lazyEProvider: Provider<*> = ProviderFactories.cached(this, 13)
  @JvmField val lazyFProvider: Provider<*> = ProviderFactories.cached(this, 12)
  @JvmField val lazyGProvider: Provider<*> = ProviderFactories.cached(this, 14)
  @JvmField val lazyHProvider: Provider<*> = ProviderFactories.cached(this, 15)
  @JvmField val lazyIProvider: Provider<*> = ProviderFactories.cached(this, 11)
  @JvmField val lazyJProvider: Provider<*> = ProviderFactories.cached(this, 10)
  @JvmField val lazyKProvider: Provider<*> = ProviderFactories.cached(this, 16)
  @JvmField val lazyLProvider: Provider<*> = ProviderFactories.cached(this, 18)
  @JvmField val lazyMProvider: Provider<*> = ProviderFactories.cached(this, 19)
  /**
   * This one is wrapped by DoubleCheck.provider instead of ProviderFactories.cached, so its caching follows
   * that wrapper. Changing the wrapper may change whether id 17 is built once or on every get().
   */
  @JvmField val lazyNProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 17))
  @JvmField val lazyOProvider: Provider<*> = ProviderFactories.cached(this, 8)
  @JvmField val lazyPProvider: Provider<*> = ProviderFactories.cached(this, 7)
  @JvmField val lazyQProvider: Provider<*> = ProviderFactories.cached(this, 1)
  @JvmField val lazyRProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 22))
  @JvmField val lazySProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 21))
  @JvmField val lazyTProvider: Provider<*> = ProviderFactories.cached(this, 20)
  @JvmField val lazyUProvider: Provider<*> = ProviderFactories.cached(this, 0)
  @JvmField val lazyVProvider: Provider<*> = ProviderFactories.cached(this, 23)
  @JvmField val lazyWProvider: Provider<*> = ProviderFactories.cached(this, 25)
  @JvmField val lazyXProvider: Provider<*> = ProviderFactories.cached(this, 24)
  @JvmField val lazyYProvider: Provider<*> = ProviderFactories.cached(this, 26)
  @JvmField val lazyZProvider: Provider<*> = ProviderFactories.cached(this, 31)
  @JvmField val lazyA0Provider: Provider<*> = ProviderFactories.cached(this, 33)
  @JvmField val lazyB0Provider: Provider<*> = ProviderFactories.cached(this, 32)
  @JvmField val lazyC0Provider: Provider<*> = ProviderFactories.cached(this, 30)
  @JvmField val lazyD0Provider: Provider<*> = ProviderFactories.cached(this, 29)
  @JvmField val lazyE0Provider: Provider<*> = ProviderFactories.cached(this, 35)
  @JvmField val lazyF0Provider: Provider<*> = ProviderFactories.cached(this, 34)
  @JvmField val lazyG0Provider: Provider<*> = ProviderFactories.cached(this, 36)
  @JvmField val lazyH0Provider: Provider<*> = ProviderFactories.cached(this, 37)
  @JvmField val lazyI0Provider: Provider<*> = ProviderFactories.cached(this, 38)
  @JvmField val lazyJ0Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 41))
  @JvmField val lazyK0Provider: Provider<*> = ProviderFactories.cached(this, 43)
  @JvmField val lazyL0Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 42))
  @JvmField val lazyM0Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 40))
  @JvmField val lazyN0Provider: Provider<*> = ProviderFactories.cached(this, 45)
  @JvmField val lazyO0Provider: Provider<*> = ProviderFactories.cached(this, 44)
  @JvmField val lazyP0Provider: Provider<*> = ProviderFactories.cached(this, 46)
  @JvmField val lazyQ0Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 39))
  @JvmField val lazyR0Provider: Provider<*> = ProviderFactories.cached(this, 28)
  /**
   * Ids 27, 47 and 49 go through SingleCheck.provider, unlike the rest. Keep the wrapper when moving them,
   * because it decides how often the binding is rebuilt.
   */
  @JvmField val lazyS0Provider: Provider<*> = SingleCheck.provider(SwitchingProvider<Any>(this, 27))
  @JvmField val lazyT0Provider: Provider<*> = ProviderFactories.cached(this, 48)
  @JvmField val lazyU0Provider: Provider<*> = SingleCheck.provider(SwitchingProvider<Any>(this, 47))
  @JvmField val lazyV0Provider: Provider<*> = SingleCheck.provider(SwitchingProvider<Any>(this, 49))
  @JvmField val lazyW0Provider: Provider<*> = ProviderFactories.cached(this, 52)
  @JvmField val lazyX0Provider: Provider<*> = ProviderFactories.cached(this, 53)
  @JvmField val lazyY0Provider: Provider<*> = ProviderFactories.cached(this, 51)
  @JvmField val lazyZ0Provider: Provider<*> = ProviderFactories.cached(this, 50)
  @JvmField val lazyA0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 54))
  @JvmField val lazyB0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 56)
  @JvmField val lazyC0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 57))
  @JvmField val lazyD0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 58)
  @JvmField val lazyE0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 55)
  @JvmField val lazyF0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 61)
  @JvmField val lazyG0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 62)
  @JvmField val lazyH0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 60)
  @JvmField val lazyI0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 64)
  @JvmField val lazyJ0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 63)
  @JvmField val lazyK0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 65))
  @JvmField val lazyL0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 66))
  @JvmField val lazyM0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 59))
  @JvmField val lazyN0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 67))
  @JvmField val lazyO0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 70)
  @JvmField val lazyP0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 69))
  @JvmField val lazyQ0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 72))
  @JvmField val lazyR0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 71))
  @JvmField val lazyS0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 68))
  @JvmField val lazyT0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 73)
  @JvmField val lazyU0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 74)
  @JvmField val lazyV0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 77)
  @JvmField val lazyW0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 78)
  @JvmField val lazyX0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 79))
  @JvmField val lazyY0ProviderSecond: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 76))
  @JvmField val lazyZ0ProviderSecond: Provider<*> = ProviderFactories.cached(this, 80)
  @JvmField val lazyA1Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 75))
  @JvmField val lazyB1Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 83))
  @JvmField val lazyC1Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 82))
  @JvmField val lazyD1Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 81))
  @JvmField val lazyE1Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 84))
  @JvmField val lazyF1Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider<Any>(this, 85))

  companion object {
    @JvmStatic
    fun createLocalStoreReader(component: AppComponentImpl): LocalStoreReader {
      // The cast must match what SwitchingProvider returns for the id behind lazyL0Provider. A
      // mismatch fails only at runtime, with a ClassCastException on first use.
      return LocalStoreReader(component.lazyL0Provider.get() as LocalStore)
    }

    @JvmStatic
    fun createCollectFeatureSelectionContinuation(component: AppComponentImpl): CollectFeatureSelectionContinuation {
      return CollectFeatureSelectionContinuation(
        component.lazyR0Provider.get() as ChatRepository,
        DispatchersProvider(),
        component.sessionValueBinding(),
      )
    }

    @JvmStatic
    fun createSessionUpdater(component: AppComponentImpl): SessionUpdater {
      return SessionUpdater(
        component.sessionLoader(),
        component.lazyQ0Provider.get() as SessionStore,
        component.lazyTProvider.get() as Tracker,
      )
    }

    @JvmStatic
    fun createGetRoomParticipant(component: AppComponentImpl): GetRoomParticipant {
      return GetRoomParticipant(
        component.lazyR0Provider.get() as ChatRepository,
        component.lazyF0Provider.get() as ParticipantCache,
        component.sessionValueBinding(),
      )
    }

    @JvmStatic
    fun lazyPProviderOf(component: AppComponentImpl): Provider<*> {
      return component.lazyPProvider
    }

    @JvmStatic
    fun lazyKProviderOf(component: AppComponentImpl): Provider<*> {
      return component.lazyKProvider
    }

    @JvmStatic
    fun lazyOProviderOf(component: AppComponentImpl): Provider<*> {
      return component.lazyOProvider
    }

    @JvmStatic
    fun lazyN0ProviderSecondOf(component: AppComponentImpl): Provider<*> {
      return component.lazyN0ProviderSecond
    }

    @JvmStatic
    fun lazyA0ProviderSecondOf(component: AppComponentImpl): Provider<*> {
      return component.lazyA0ProviderSecond
    }

    @JvmStatic
    fun lazyE0ProviderSecondOf(component: AppComponentImpl): Provider<*> {
      return component.lazyE0ProviderSecond
    }

    @JvmStatic
    fun lazyProviderOf(component: AppComponentImpl): Provider<*> {
      return component.lazyProvider
    }

    @JvmStatic
    fun lazyH0ProviderSecondOf(component: AppComponentImpl): Provider<*> {
      return component.lazyH0ProviderSecond
    }

    @JvmStatic
    fun configModuleOf(component: AppComponentImpl): ConfigModule {
      return component.configModule
    }

    @JvmStatic
    fun moduleOf(component: AppComponentImpl): Module {
      return component.module
    }

    @JvmStatic
    fun lazyEProviderOf(component: AppComponentImpl): Provider<*> {
      return component.lazyEProvider
    }

    @JvmStatic
    fun createRepositoryHolder(component: AppComponentImpl): k1_2 {
      val repository = component.lazyR0Provider.get() as ChatRepository
      val dispatchersProvider = DispatchersProvider()
      val holder = k1_2()
      holder.H = repository
      holder.I = dispatchersProvider
      return holder
    }

    @JvmStatic
    fun createFlagRepository(component: AppComponentImpl): FlagRepository {
      return FlagRepository(component.lazyC0ProviderSecond.get() as FlagCache, component.flagRemoteSource())
    }

    @JvmStatic
    fun frameworkUseCaseOf(component: AppComponentImpl): FrameworkUseCase {
      return component.frameworkUseCase()
    }

    @JvmStatic
    fun featureSelectionStoreOf(component: AppComponentImpl): FeatureSelectionStore {
      return component.featureSelectionStore()
    }

    @JvmStatic
    fun sessionValueBindingOf(component: AppComponentImpl): ValueBinding {
      return component.sessionValueBinding()
    }

    @JvmStatic
    fun createMessageFeatureHandler(component: AppComponentImpl): MessageFeatureHandler {
      return MessageFeatureHandler(component.featureSelectionStore(), component.lazyM0ProviderSecond.get() as MessageDao)
    }

    @JvmStatic
    fun createRegistrar(component: AppComponentImpl): Registrar {
      // The same RegistrationStore provider is read twice: once directly and once wrapped in a
      // SingleBinding. Both get the same instance only if that provider caches.
      return Registrar(
        component.lazyDProvider.get() as Int,
        component.lazyS0ProviderSecond.get() as RegistrationStore,
        SingleBinding(component.lazyS0ProviderSecond.get() as RegistrationStore),
      )
    }

    @JvmStatic
    fun createMessageHandlers(component: AppComponentImpl): MessageHandlers {
      // Each messageQueue() call builds a new MessageQueue, so the handler set, the photo handler
      // and the text handler each get their own queue over the shared DAO.
      val queue = component.messageQueue()
      val photoQueue = component.messageQueue()
      // The photo handler gets the mapper built with flag 1 from secondaryMessageMapper(). The
      // text path and the loader use flag 0.
      val photoMapper = component.secondaryMessageMapper()
      val photoDao = component.lazyM0ProviderSecond.get() as MessageDao
      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      // v1_2.o is called on each module or Retrofit result before use, so a null value fails here
      // instead of deeper inside a constructor.
      Preconditions.checkNotNullFromProvides(context)
      // ContextResources is built with the application context, not an activity context, so it can
      // outlive any screen.
      val resources = ContextResources(context, 1)
      val photoHandler = PhotoMessageHandler(photoQueue, photoMapper, photoDao, resources)
      val textQueue = component.messageQueue()
      val textMapper = component.messageMapper()
      val photoLoaderMapper = component.messageMapper()
      val photoLoaderDao = component.lazyM0ProviderSecond.get() as MessageDao
      // The photo loader gets its own mapper and DAO handle, separate from the text mapper above,
      // even though both come from the same providers.
      val photoLoader = LoadPhotoCoroutine(photoLoaderMapper, photoLoaderDao)
      val textHandler = TextMessageHandler(textQueue, textMapper, photoLoader)
      // messageRetrier() builds its own queue and feature-selection store. Retries therefore do
      // not go through the queue instances made above.
      val retrier = component.messageRetrier()
      val mapper = component.messageMapper()
      return MessageHandlers(queue, photoHandler, textHandler, retrier, mapper)
    }

    @JvmStatic
    fun createFlagValueBinding(component: AppComponentImpl): ValueBinding {
      // The argument order here is (Int, FlagState), while sessionValueBinding passes
      // (SessionStore, Int). Keep each order as the ValueBinding overload in use expects.
      return ValueBinding(component.lazyDProvider.get() as Int, component.lazyF1Provider.get() as FlagState)
    }

    @JvmStatic
    fun createSessionObserver(component: AppComponentImpl): SessionObserver {
      return SessionObserver(component.sessionValueBinding(), component.lazyQ0Provider.get() as SessionStore)
    }

    @JvmStatic
    fun createDeviceInfoProvider(component: AppComponentImpl): DeviceInfoProvider {
      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      Preconditions.checkNotNullFromProvides(context)
      // The dispatcher is read from a static field, not from dispatchersModule, so replacing the
      // dispatcher module does not affect this provider.
      val dispatcher: CoroutineDispatcher = Dispatchers.IO
      Preconditions.checkNotNullFromProvides(dispatcher)
      // A new FrameworkMapper is made here rather than using any of the FrameworkMapper modules
      // passed to the constructor.
      val frameworkMapper = FrameworkMapper()
      return DeviceInfoProvider(context, dispatcher, frameworkMapper)
    }

    @JvmStatic
    fun createMediaBinding(component: AppComponentImpl): SingleBinding {
      return SingleBinding(
        MediaRepository(
          component.lazyD1Provider.get() as MediaRemoteSource,
          component.lazyE1Provider.get() as MediaLocalSource,
          MediaUserSource(component.lazyOProvider.get() as UserStore),
        ),
      )
    }

    @JvmStatic
    fun createPreferencesRepository(component: AppComponentImpl): PreferencesRepository {
      return PreferencesRepository(
        component.lazyO0Provider.get() as PreferenceStore,
        component.lazyP0Provider.get() as PreferenceDefaults,
      )
    }

    @JvmStatic
    fun createFeatureSelectionLoader(component: AppComponentImpl): FeatureSelectionLoader {
      return FeatureSelectionLoader(component.lazyR0Provider.get() as ChatRepository, DispatchersProvider())
    }

    @JvmStatic
    fun createPageLoader(component: AppComponentImpl): PageLoader {
      return PageLoader(component.getPages(), component.lazyA0ProviderSecond.get() as SessionManager)
    }
  }

  fun accountLoader(): AccountLoader {
    // A new FirebaseProvider is built on every call instead of using the firebaseProvider passed
    // to the constructor.
    return AccountLoader(lazyYProvider.get() as String, lazyA1Provider.get() as AccountDao, FirebaseProvider())
  }

  fun flagRemoteSource(): FlagRemoteSource {
    // The flag, feed and news APIs share the Retrofit instance from lazyN0Provider, while
    // chatApi() uses lazyC0Provider. Moving an API to the other instance changes its base
    // configuration.
    val retrofit = lazyN0Provider.get() as Retrofit
    // Retrofit builds a new API proxy on each call. Callers that hold on to the source keep one
    // proxy.
    val api = retrofit.b(FlagApi::class.java) as FlagApi
    Preconditions.checkNotNullFromProvides(api)
    val client = lazyD0ProviderSecond.get() as D_2
    return FlagRemoteSource(api, client)
  }

  fun feedSource(): SourceWrapper {
    val retrofit = lazyN0Provider.get() as Retrofit
    val api = retrofit.b(FeedApi::class.java) as FeedApi
    Preconditions.checkNotNullFromProvides(api)
    val errorMapper = ErrorMapper()
    val remoteSource = FeedRemoteSource(api, errorMapper)
    return SourceWrapper(remoteSource)
  }

  fun frameworkUseCase(): FrameworkUseCase {
    // frameworkFeatureRepository() is called twice, so the SingleBinding and the last argument
    // wrap two separate repositories. State kept in one is not seen through the other.
    return FrameworkUseCase(SingleBinding(frameworkFeatureRepository()), FrameworkFilter(), frameworkFeatureRepository())
  }

  fun featureSelectionStore(): FeatureSelectionStore {
    return FeatureSelectionStore(messageQueue(), lazyM0ProviderSecond.get() as MessageDao)
  }

  fun messageMapper(): MessageMapper {
    // The second argument picks the mapper variant: 0 here, and 1 in secondaryMessageMapper().
    return MessageMapper(lazyM0ProviderSecond.get() as MessageDao, 0)
  }

  fun sessionLoader(): SessionLoader {
    return SessionLoader(lazyDProvider.get() as Int, sessionValueBinding(), lazyQ0Provider.get() as SessionStore)
  }

  fun accountSync(): AccountSync {
    // The Long comes from lazyLProvider, the same value that messageQueue() and
    // accountRepository() use. Changing what that id builds affects all three.
    return AccountSync(lazyLProvider.get() as Long, lazyA1Provider.get() as AccountDao)
  }

  fun sessionValueBinding(): ValueBinding {
    // The store and the Int are read on each call. The binding reflects the providers' current
    // instances only as far as those providers are cached.
    return ValueBinding(lazyQ0Provider.get() as SessionStore, lazyDProvider.get() as Int)
  }

  fun messageQueue(): MessageQueue {
    return MessageQueue(lazyLProvider.get() as Long, lazyM0ProviderSecond.get() as MessageDao)
  }

  fun accountRepository(): AccountRepository {
    // The AccountDao provider is read twice; both uses share one instance only if lazyA1Provider
    // caches it.
    return AccountRepository(
      lazyLProvider.get() as Long,
      lazyA1Provider.get() as AccountDao,
      accountSync(),
      SourceWrapper(lazyA1Provider.get() as AccountDao),
    )
  }

  fun frameworkFeatureRepository(): FrameworkFeatureRepository {
    val frameworkStore = lazySProvider.get() as FrameworkStore
    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
    Preconditions.checkNotNullFromProvides(context)
    val framework = PlatformFramework(context)
    val frameworkMapper = FrameworkMapper()
    val holder = k1_2()
    holder.H = framework
    holder.I = frameworkMapper
    return FrameworkFeatureRepository(frameworkStore, holder)
  }

  fun socketConnector(): SocketConnector {
    // Built anew for each chatRemoteRepository() call, so every repository gets its own connector
    // instance.
    return SocketConnector(lazyI0Provider.get() as String, lazyUProvider.get() as OkHttpClient)
  }

  fun chatApi(): ChatApi {
    val retrofit = lazyC0Provider.get() as Retrofit
    val api = retrofit.b(ChatApi::class.java) as ChatApi
    Preconditions.checkNotNullFromProvides(api)
    return api
  }

  fun chatRemoteRepository(): ChatRemoteRepository {
    return ChatRemoteRepository(
      chatApi(),
      lazyG0Provider.get() as ChatCache,
      ChatModule(),
      lazyE0ProviderSecond.get() as offline.OfflineCache,
      socketConnector(),
      DispatchersProvider(),
      sessionValueBinding(),
    )
  }

  fun newsSource(): SourceWrapper {
    val retrofit = lazyN0Provider.get() as Retrofit
    val api = retrofit.b(NewsApi::class.java) as NewsApi
    Preconditions.checkNotNullFromProvides(api)
    val errorMapper = ErrorMapper()
    val remoteSource = NewsRemoteSource(api, errorMapper)
    return SourceWrapper(remoteSource)
  }

  fun messageRetrier(): MessageRetrier {
    return MessageRetrier(
      messageQueue(),
      MessageNotSent(featureSelectionStore(), lazyM0ProviderSecond.get() as MessageDao),
      lazyM0ProviderSecond.get() as MessageDao,
    )
  }

  fun secondaryMessageMapper(): MessageMapper {
    return MessageMapper(lazyM0ProviderSecond.get() as MessageDao, 1)
  }

  fun getPages(): GetPages {
    // A new PagesRepository and a new mapper are made on each call; only the service comes from
    // the shared provider.
    return GetPages(PagesRepository(lazyT0Provider.get() as PagesService, PagesMapper()))
  }
}
