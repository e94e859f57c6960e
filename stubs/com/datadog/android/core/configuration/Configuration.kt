// Stands in for com.datadog.android.core.configuration.Configuration of Datadog's
// dd-sdk-android-core (not served by the registry): the client token, environment, variant,
// service and site the SDK is set up with.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite

class Configuration internal constructor(
    val clientToken: String,
    val env: String,
    val variant: String,
    val service: String?,
    val site: DatadogSite,
    val crashReportsEnabled: Boolean,
) {
    class Builder(
        private val clientToken: String,
        private val env: String,
        private val variant: String = "",
        private val service: String? = null,
    ) {
        private var site: DatadogSite = DatadogSite.US1
        private var crashReportsEnabled: Boolean = true

        fun useSite(site: DatadogSite): Builder = apply { this.site = site }

        fun setCrashReportsEnabled(crashReportsEnabled: Boolean): Builder =
            apply { this.crashReportsEnabled = crashReportsEnabled }

        fun build(): Configuration = Configuration(clientToken, env, variant, service, site, crashReportsEnabled)
    }
}
