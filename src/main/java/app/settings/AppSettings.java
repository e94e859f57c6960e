package app.settings;

import common.ConfigStore;

import java.util.List;

import collect.EmptyLists;
import collect.ListWrapper;
import collect.Registry;

public final class AppSettings {

    public static final AppSettings DEFAULT;
    public final ListWrapper settings;

    static {
        // Reading REGISTRY initializes ListWrapper before DEFAULT is built.
        Registry registry = ListWrapper.REGISTRY;
        DEFAULT = new AppSettings(EmptyLists.EMPTY);
        ConfigStore.toKey(0);
        ConfigStore.toKey(1);
    }

    public AppSettings(List settings) {
        this.settings = ListWrapper.wrap(settings);
    }

}
