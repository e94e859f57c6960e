/*
 * Links the app component to per-activity components. The app side creates Builder, Hilt supplies
 * a saved-state holder and calls build(), and the resulting component hands out an ActivityBuilder
 * whenever an activity instance needs its component. The retained lifecycle is created lazily and
 * cached, so every request for it from one retained component returns the same object. Each
 * activity built from it gets a new ViewModelComponentImpl that shares this retained component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hilt's activity-retained component: it lives as long as an activity's view models (across
 * configuration changes) and builds the activity component (app.di.ViewModelComponentImpl) of
 * each activity instance.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Passed to each ActivityBuilder, so every activity component built here points back to this
     * same retained instance.
     */
    public final ActivityRetainedComponentImpl self = this;
    public final AppComponentImpl appComponent;
    public final Provider<Object> builderProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
        // DoubleCheck caches the first result, so ComponentBuilderProvider runs at most once per
        // retained component even though it creates a new lifecycle on every call.
        this.builderProvider = DoubleCheck.provider(new ComponentBuilderProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder on each call; it carries no activity until activity() is set.
        return new ActivityBuilder(appComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cached object is the lifecycle built by ComponentBuilderProvider, which is the only
        // provider this final field is ever given, so the cast holds.
        return (ActivityRetainedLifecycle) builderProvider.get();
    }

    /**
     * What the app component's retainedComponentBuilder() hands to Hilt's
     * ActivityRetainedComponentManager. The saved-state holder is required by Hilt; no binding of
     * this component reads it.
     */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        public final AppComponentImpl appComponent;
        public SavedStateHandleHolder savedStateHandleHolder;

        public Builder(AppComponentImpl appComponentImpl) {
            this.appComponent = appComponentImpl;
        }

        @Override
        public Builder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // A null holder fails here with a NullPointerException rather than later at build().
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Throws an IllegalStateException when savedStateHandleHolder() was never called.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // Each build gives a new retained component bound to the same app component.
            return new ActivityRetainedComponentImpl(appComponent);
        }
    }

    /** Builds the activity component for one activity instance. */
    public static final class ActivityBuilder implements ActivityComponentBuilder {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public Activity activity;

        public ActivityBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponent = appComponentImpl;
            this.retainedComponent = activityRetainedComponentImpl;
        }

        @Override
        public ActivityBuilder activity(Activity activity) {
            // Rejects a null activity at once with a NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The activity is required but not handed to the new component, whose bindings depend
            // only on the app and retained components.
            return new ViewModelComponentImpl(appComponent, retainedComponent);
        }
    }
}
