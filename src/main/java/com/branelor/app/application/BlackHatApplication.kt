/*
 * Sets up app-wide services when the process starts, in a fixed order. Injected fields are only
 * read after super.onCreate() returns. Firebase is initialized first, then Amplitude and, for some
 * clients, Datadog, then Firebase Analytics defaults and Crashlytics. After that the network
 * callback is registered and WorkManager is touched. Activity and process lifecycle observers come
 * last. WorkManager gets its configuration through Configuration.Provider, using the injected Hilt
 * worker factory.
 */
package com.branelor.app.application

import timber.log.Timber
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import com.amplitude.android.Amplitude
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration as DatadogConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.NoOpInteractionPredicate
import com.datadog.android.rum.tracking.ViewAttributesProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import connectivity.MonitorNetworkCallback
import di.AppDiLifecycleCallbacks
import app.di.BaseApplication
import app.network.NetworkMonitor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import manager.ManagerFunctions
import notifications.BlackHatOneSignalNotificationOpenerListener
import okhttp3.OkHttpClient
import app.telemetry.AmplitudePlugin
import app.telemetry.AnalyticsTracker

class BlackHatApplication : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var managerFunctions: ManagerFunctions

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var appSku: String

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var analytics: AmplitudePlugin

    @Inject
    lateinit var blackHatOneSignalNotificationOpenerListener: BlackHatOneSignalNotificationOpenerListener

    /**
     * Each read builds a new Configuration. Reading it before injection has run throws
     * UninitializedPropertyAccessException because workerFactory is lateinit.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()


    override fun onCreate() {
        super.onCreate()

        Timber.d(MANAGER_UNAVAILABLE)

        // Must run before any other Firebase getInstance call below, since those need the default
        // FirebaseApp to exist.
        FirebaseApp.initializeApp(this)
        initializeAmplitude()

        configureAnalytics()

        val crashlytics = FirebaseCrashlytics.getInstance()
        // This call persists the enabled state across launches and overrides any manifest setting.
        crashlytics.setCrashlyticsCollectionEnabled(true)
        // The injected SKU is attached as a custom key to every crash report sent after this
        // point.
        crashlytics.setCustomKey("school_sku", appSku)

        Timber.d(MANAGER_UNAVAILABLE)

        val monitor = networkMonitor
        // The cast to a non-null ConnectivityManager throws if the service lookup returns null.
        val connectivityManager = monitor.context.getSystemService("connectivity") as ConnectivityManager
        // The default NetworkRequest is registered with a callback built around the injected
        // monitor.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            MonitorNetworkCallback(monitor),
        )

        // The returned instance is discarded. With on-demand initialization this call makes
        // WorkManager build itself from workManagerConfiguration.
        WorkManager.getInstance(this)

        // OneSignal stays disabled while no app id is configured
        if ("".isNotEmpty()) {
            val context = applicationContext
            OneSignal.initWithContext(context, "")
            OneSignal.Notifications
                .addClickListener(
                    blackHatOneSignalNotificationOpenerListener,
                )
        }

        registerActivityLifecycleCallbacks(AppDiLifecycleCallbacks(0, this))

        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // Added last, so isInBackground follows process-wide start and stop from here on.
        lifecycle.addObserver(appLifecycleObserver)
    }

    private fun configureAnalytics() {
        FirebaseAnalytics.getInstance(this).apply {
            setAnalyticsCollectionEnabled(true)
            // Firebase attaches these parameters to every event logged after this call.
            setDefaultEventParameters(
                Bundle().apply {
                    putString("SKU", "1235OH")
                    putInt("SCHOOL_CLIENT_ID", 4526)
                    putInt("PARENT_ORG_ID", 4596)
                },
            )
        }
    }

    private fun initializeAmplitude() {
        // Throws ClassCastException if the injected AmplitudePlugin is not also an
        // AnalyticsTracker.
        val tracker = analytics as AnalyticsTracker
        // Datadog and RUM are set up only for trackers whose clientId is one of these two values.
        // All other clients skip straight to Amplitude.
        if (tracker.clientId == 4484 || tracker.clientId == 8) {
            val configuration = DatadogConfiguration.Builder(
                "<DATADOG_CLIENT_TOKEN>",
                "release",
                "release",
            )
                .useSite(DatadogSite.US1)
                .setCrashReportsEnabled(true)
                .build()
            // An existing default core is kept, so repeated setup does not replace it.
            Datadog.initialize(tracker.context, configuration, TrackingConsent.GRANTED)

            // An empty array means no extra attributes are added to tracked touch targets.
            val touchTargetExtraAttributesProviders = arrayOf<ViewAttributesProvider>()
            val rumConfiguration = RumConfiguration.Builder("<DATADOG_RUM_APPLICATION_ID>")
                .trackUserInteractions(touchTargetExtraAttributesProviders, NoOpInteractionPredicate())
                .trackLongTasks(100L)
                .trackBackgroundEvents(true)
                .setSessionSampleRate(15.0f)
                .build()
            // Must follow Datadog.initialize, because RUM attaches to the default SDK core created
            // there.
            Rum.enable(rumConfiguration)
        }

        // Every tracker gets the Amplitude client.
        val amplitude = Amplitude(com.amplitude.android.Configuration("<AMPLITUDE_API_KEY>", tracker.context))
        tracker.amplitude = amplitude
    }

    companion object {
        private const val MANAGER_UNAVAILABLE = "Manager it is not available"
    }
}
