package app.settings;

import androidx.media3.common.util.Util;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class AppSettings {

    public static final AppSettings DEFAULT;
    public final ImmutableList settings;

    static {
        DEFAULT = new AppSettings(ImmutableList.of());
        // Bundle keys of the two fields (media3 style: index in base 36); not kept.
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    public AppSettings(List settings) {
        this.settings = ImmutableList.copyOf(settings);
    }

}
