// Stands in for com.launchdarkly.sdk.android.LDConfig of the LaunchDarkly Android SDK
// (not served by the registry): the client's configuration (here only the mobile key).
package com.launchdarkly.sdk.android

class LDConfig private constructor(val mobileKey: String?) {

    class Builder {
        private var mobileKey: String? = null

        fun mobileKey(mobileKey: String?): Builder = apply { this.mobileKey = mobileKey }

        fun build(): LDConfig = LDConfig(mobileKey)
    }
}
