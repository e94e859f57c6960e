package app.di;

import app.component.InjectionComponent;

import app.inject.CachingProvider;
import app.inject.InstanceProvider;

import app.retained.RetainedComponent;

public final class ActivityRetainedComponentImpl implements RetainedComponent, dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.e_2, InjectionComponent {
    public final ActivityRetainedComponentImpl self = this;
    public final AppComponentImpl appComponent;
    public final InstanceProvider builderProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
        // Cached, so every get() on this component returns the same RetainedLifecycleHolder.
        this.builderProvider = CachingProvider.wrap(new ComponentBuilderProvider());
    }
}
