/*
 * Each constant reads one device or system property and doubles as a no-argument function
 * returning that value.
 */
package device

import android.os.Build
import java.util.Locale

enum class DeviceInfoSupplier : () -> String? {
    ARCH {
        override fun read(): String = System.getProperty("os.arch") ?: "unknown"
    },
    BRAND {
        // Uppercases only the first character with US locale rules, so "samsung" becomes
        // "Samsung".
        override fun read(): String =
            Build.BRAND.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
    },
    ID {
        override fun read(): String? = Build.ID
    },
    MODEL {
        override fun read(): String? = Build.MODEL
    },
    RELEASE {
        override fun read(): String? = Build.VERSION.RELEASE
    };

    abstract fun read(): String?

    override fun invoke(): String? = read()
}
