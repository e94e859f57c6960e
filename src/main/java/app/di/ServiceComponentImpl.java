package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt's service component. It only holds the app component it was created from.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent {
    public final AppComponentImpl appComponent;

    public ServiceComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
    }
}
