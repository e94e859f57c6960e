/*
 * Singleton flag provider. Reading the static FlagRegistry.flags field forces that class to
 * initialise, then it calls b() on b4_2.I and returns d4_2.e.b() cast to String.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.d4_2;

import java.util.List;

public final class AppIdStringFlag implements FlagProvider {
    public static final AppIdStringFlag INSTANCE = new AppIdStringFlag();

    @Override // app.measurement.FlagProvider
    public final Object get() {
        // loads the flag registry first
        List flags = FlagRegistry.flags;
        b4_2.I.b();
        return (String) d4_2.e.b();
    }
}
