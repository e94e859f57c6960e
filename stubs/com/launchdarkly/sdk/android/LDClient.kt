// Stands in for com.launchdarkly.sdk.android.LDClient of the LaunchDarkly Android SDK
// (not served by the registry). There is no flag service here: the client keeps the flag values
// it has been given (none at first), so each variation returns its default until a value is set.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.LDContext
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

class LDClient private constructor(val config: LDConfig, context: LDContext) : LDClientInterface {

    @Volatile
    var context: LDContext = context
        private set

    private val flags = ConcurrentHashMap<String, Any>()

    /** Sets a flag's value for this client (in place of the flag service). */
    fun setFlag(flagKey: String, value: Any) {
        flags[flagKey] = value
    }

    override fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean =
        flags[flagKey] as? Boolean ?: defaultValue

    override fun intVariation(flagKey: String, defaultValue: Int): Int =
        (flags[flagKey] as? Number)?.toInt() ?: defaultValue

    override fun stringVariation(flagKey: String, defaultValue: String?): String? =
        flags[flagKey] as? String ?: defaultValue

    override fun identify(context: LDContext): Future<Void?> {
        this.context = context
        return CompletableFuture.completedFuture(null)
    }

    override fun close() {
        synchronized(LOCK) { if (instance === this) instance = null }
    }

    companion object {
        private val LOCK = Any()

        @Volatile
        private var instance: LDClient? = null

        /** Creates the client once; a later call returns the existing one. */
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext, startWaitSeconds: Int): LDClient =
            synchronized(LOCK) { instance ?: LDClient(config, context).also { instance = it } }

        /** The client made by [init]. */
        @JvmStatic
        fun get(): LDClient = instance ?: throw LaunchDarklyException("LDClient.get() was called before init()!")
    }
}
