package app.di;

import app.inject.InstanceProvider;

import app.viewmodel.RetainedLifecycleHolder;

public final class ComponentBuilderProvider implements InstanceProvider {
    @Override
    public final Object get() {
        // Each call builds a new holder. Sharing comes only from the caching wrapper in
        // ActivityRetainedComponentImpl.
        return new RetainedLifecycleHolder();
    }
}
