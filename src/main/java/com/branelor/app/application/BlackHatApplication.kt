package com.branelor.app.application

import timber.log.Timber
import Ac.h_2
import Ac.k_2
import B3.c_2
import B3.d_2
import B3.e_2
import C3.A_2
import Gf.g_2
import Ji.B_2
import Ji.K
import Pc.f_2
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import connectivity.MonitorNetworkCallback
import di.AppDiLifecycleCallbacks
import app.di.BaseApplication
import javax.inject.Inject
import jj.C_2
import manager.ImageSource
import network.NetworkMonitor
import network.ThreadUnavailable
import notifications.BlackHatOneSignalNotificationOpenerListener
import app.telemetry.AmplitudePlugin
import app.telemetry.AnalyticsTracker
import tj.N_2
import wd.e0_2

class BlackHatApplication : BaseApplication(), d_2 {

    @Inject
    lateinit var workerFactory: O1.a_2

    @Inject
    lateinit var managerFunctions: ImageSource

    @Inject
    lateinit var networkMonitor: ThreadUnavailable

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var appInitializer: N_2

    @Inject
    lateinit var appSku: String

    @Inject
    lateinit var applicationScope: C_2

    @Inject
    lateinit var analytics: AmplitudePlugin

    @Inject
    lateinit var blackHatOneSignalNotificationOpenerListener: BlackHatOneSignalNotificationOpenerListener

    /**
     * Hands the injected worker factory to the work configuration, so workers are built with
     * injected dependencies instead of the default factory.
     */
    override fun b(): e_2 =
        e_2(
            c_2().apply {
                a = workerFactory
            },
        )


    override fun onCreate() {
        super.onCreate()

        Timber.d(MANAGER_UNAVAILABLE)

        g_2.f(this)
        initializeAmplitude()

        configureAnalytics()

        val crashlytics = g_2.c().b(Nf.d_2::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashlytics.a()

        // Crashlytics is looked up a second time to reach its controller; both lookups throw if
        // the component is absent.
        val crashlyticsController = (
            g_2.c().b(Nf.d_2::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            ).a.g
        // An IllegalArgumentException from setting the sku attribute is rethrown only when the app
        // is debuggable (flag 2); otherwise it is logged and startup continues.
        try {
            (crashlyticsController.d.d as f2.C_2).n("school_sku", appSku)
        } catch (e: IllegalArgumentException) {
            val context = crashlyticsController.a
            // Debuggable builds rethrow instead of ignoring the invalid key
            if (context != null && (context.applicationInfo.flags and 2) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }

        Timber.d(MANAGER_UNAVAILABLE)

        // The cast assumes the injected monitor is a NetworkMonitor; any other implementation
        // fails here with ClassCastException.
        val monitor = networkMonitor as NetworkMonitor
        val connectivityManager = monitor.context.getSystemService("connectivity") as ConnectivityManager
        // An empty request matches every network, so the callback sees changes on any transport.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            MonitorNetworkCallback(2, monitor),
        )

        A_2.e(this)

        // OneSignal stays disabled while no app id is configured
        if ("".isNotEmpty()) {
            val context = applicationContext
            Ng.b_2.a().initWithContext(context, "")
            Ng.b_2.a().notifications
                .addClickListener(
                    blackHatOneSignalNotificationOpenerListener,
                )
        }

        // Registered before the process observer so activity callbacks are in place for the first
        // activity created.
        registerActivityLifecycleCallbacks(AppDiLifecycleCallbacks(0, this))

        // ProcessLifecycleOwner reports process-wide foreground and background, not per-activity
        // changes, to the observer.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(appLifecycleObserver)
    }

    private fun configureAnalytics() {
        FirebaseAnalytics.getInstance(this).apply {
            setAnalyticsCollectionEnabled(true)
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
        val tracker = analytics as AnalyticsTracker
        // The extra monitoring setup runs only for client ids 4484 and 8; every tracker still gets
        // the Amplitude client below.
        if (tracker.clientId == 4484 || tracker.clientId == 8) {
            K.P0()
            val coreConfiguration = Vb.c_2.a(Vb.d_2.h, null, null, Ob.c_2.US1, 254)
            val configuration = Vb.d_2(
                coreConfiguration,
                "<DATADOG_CLIENT_TOKEN>",
                "release",
                "release",
                null,
                true,
                B_2.H,
            )
            val context = tracker.context
            val registry = Ob.b_2.a
            // The registry lock keeps two callers from each creating and storing a default core at
            // the same time.
            synchronized(registry) {
                // An existing default core is kept and only a warning is logged, so repeated setup
                // does not replace it.
                if (registry.b["_dd.sdk_core.default"] != null) {
                    Zd.a_2.G(oc.c_2.a, Pb.b_2.WARN, Pb.c_2.USER, Ob.a_2.I, null, false, 24)
                } else {
                    val instanceId = Ob.b_2.b.O("null/" + coreConfiguration.h.H)
                    // If no instance id can be derived, an error is logged and no core is created
                    // or registered.
                    if (instanceId == null) {
                        Zd.a_2.G(oc.c_2.a, Pb.b_2.ERROR, Pb.c_2.USER, Ob.a_2.J, null, false, 24)
                    } else {
                        val sdkCore = Ub.e_2(context, instanceId, "_dd.sdk_core.default")
                        sdkCore.t(configuration)
                        sdkCore.s().i.x()
                        // Registers the default core only once
                        if (registry.b.containsKey("_dd.sdk_core.default")) {
                            Zd.a_2.G(
                                registry.a,
                                Pb.b_2.WARN,
                                Pb.c_2.USER,
                                Ub.b_2("_dd.sdk_core.default", 3),
                                null,
                                false,
                                24,
                            )
                        } else {
                            registry.b.put("_dd.sdk_core.default", sdkCore)
                        }
                    }
                }
            }

            val touchTargetExtraAttributesProviders = arrayOf<Mc.a_2>()
            val rumConfiguration = h_2.a(
                h_2.a(
                    h_2.a(
                        h_2.a(
                            k_2.B,
                            0.0f,
                            0.0f,
                            Ji.o_2.p2(touchTargetExtraAttributesProviders),
                            f_2(),
                            null,
                            false,
                            1048479,
                        ),
                        0.0f,
                        0.0f,
                        null,
                        null,
                        Fc.a_2(100L),
                        false,
                        1048319,
                    ),
                    0.0f,
                    0.0f,
                    null,
                    null,
                    null,
                    true,
                    1015807,
                ),
                15.0f,
                0.0f,
                null,
                null,
                null,
                false,
                1048573,
            )
            // A numeric sample rate found in the extra configuration map is copied into the
            // configuration; non-numeric values are ignored.
            val sampleRateValue = rumConfiguration.t["_dd.telemetry.configuration_sample_rate"]
            val sampleRate = if (sampleRateValue is Number) sampleRateValue.toFloat() else null
            val finalRumConfiguration = if (sampleRate != null) {
                h_2.a(rumConfiguration, 0.0f, sampleRate, null, null, null, false, 1048567)
            } else {
                rumConfiguration
            }
            e0_2.p(yc.e_2("<DATADOG_RUM_APPLICATION_ID>", finalRumConfiguration))
        }

        val amplitude = Q3.e_2(Q3.f_2(tracker.context))
        // The shutdown hook is handed the Amplitude instance so it can act on the client when the
        // JVM exits.
        Runtime.getRuntime().addShutdownHook(b2.h_2(1, amplitude))
        tracker.client = amplitude
        p2.b_2.M()
    }

    companion object {
        private const val MANAGER_UNAVAILABLE = "Manager it is not available"
    }
}
