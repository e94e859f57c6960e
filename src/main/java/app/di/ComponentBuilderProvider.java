package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import javax.inject.Provider;

public final class ComponentBuilderProvider implements Provider<Object> {
    @Override
    public final Object get() {
        // Each call builds a new lifecycle. Sharing comes only from the caching wrapper in
        // ActivityRetainedComponentImpl.
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
