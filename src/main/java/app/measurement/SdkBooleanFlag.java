/*
 * Singleton flag provider. It reads FlagRegistry.flags to initialise that class, calls b() on
 * b4_2.I, and returns d4_2.a.b() cast to Boolean.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.d4_2;

import java.util.List;

public final class SdkBooleanFlag implements FlagProvider {
    public static final SdkBooleanFlag INSTANCE = new SdkBooleanFlag();

    @Override // app.measurement.FlagProvider
    public final Object get() {
        // loads the flag registry first
        List flags = FlagRegistry.flags;
        b4_2.I.b();
        return (Boolean) d4_2.a.b();
    }
}
