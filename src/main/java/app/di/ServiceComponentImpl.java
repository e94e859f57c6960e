package app.di;

import app.component.InjectionComponent;

import app.service.ServiceInjector;

/**
 * Service-level component. It only holds the app component it was created from.
 */
public final class ServiceComponentImpl implements ServiceInjector, InjectionComponent {
    public final AppComponentImpl appComponent;

    public ServiceComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
    }
}
