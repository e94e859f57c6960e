// Stands in for com.launchdarkly.sdk.android.LDClient of the LaunchDarkly Android SDK
// (not served by the registry). Its work: on identify, it fetches the flags of the new context from the
// flag service (the stub server's, at FLAG_SERVICE: the context's key in the path, its attributes as the
// query, a JSON map of flag key to value as the answer) in the background, and each variation reads them,
// or its default until they have come.
package com.launchdarkly.sdk.android

import android.app.Application
import com.google.gson.Gson
import com.launchdarkly.sdk.LDContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

class LDClient private constructor(val config: LDConfig, context: LDContext) : LDClientInterface {

    @Volatile
    var context: LDContext = context
        private set

    private val flags = ConcurrentHashMap<String, Any>()

    override fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean =
        flags[flagKey] as? Boolean ?: defaultValue

    override fun intVariation(flagKey: String, defaultValue: Int): Int =
        (flags[flagKey] as? Number)?.toInt() ?: defaultValue

    override fun stringVariation(flagKey: String, defaultValue: String?): String? =
        flags[flagKey] as? String ?: defaultValue

    /** Switches to [context]: the flags of the one before go, and the new one's are fetched; the future ends once they are in. */
    override fun identify(context: LDContext): Future<Void?> {
        this.context = context
        flags.clear()
        return CompletableFuture.runAsync {
            val url = "$FLAG_SERVICE/contexts".toHttpUrl().newBuilder().addPathSegment(context.key).addPathSegment("flags")
                .apply { context.customAttributeNames.forEach { addQueryParameter(it, context.getValue(it).stringValue()) } }.build()
            // a client of its own, made now: it trusts the server as the JVM does at this time
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                check(response.isSuccessful) { "the flag service answered ${response.code}" }
                // only if the context is still the current one
                val fetched = Gson().fromJson(response.body!!.string(), Map::class.java)
                synchronized(LOCK) { if (this.context === context) fetched.forEach { (key, value) -> if (value != null) flags[key as String] = value } }
            }
        }.thenApply { null }
    }

    override fun close() {
        synchronized(LOCK) { if (instance === this) instance = null }
    }

    companion object {
        private const val FLAG_SERVICE = "https://flags.launchdarkly.example"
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
