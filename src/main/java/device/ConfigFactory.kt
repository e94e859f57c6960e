package device

import android.content.Context

class ConfigFactory : ConfigProvider {
    /**
     * Each call returns a new Config.
     */
    override fun create(): Config = Config()

    // This provider needs no setup.
    override fun initialize(context: Context) {
    }
}
