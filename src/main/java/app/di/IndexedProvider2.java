package app.di;

import app.worker.AssistedWorkerCreator;

/**
 * Worker creator identified by an index into the given switching provider.
 */
public final class IndexedProvider2 implements AssistedWorkerCreator {
    public final int index;
    public final SwitchingProvider source;

    public IndexedProvider2(SwitchingProvider switchingProvider, int index) {
        this.index = index;
        this.source = switchingProvider;
    }
}
