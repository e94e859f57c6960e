package app.di;

import android.app.Application;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;
import com.google.android.gms.internal.measurement.v1_2;

import app.collect.FixedMap;

import app.component.ComponentManager;

import app.context.AppContextHolder;

import app.coroutines.CoroutineScope;

import app.di.module.AppModule;

import app.dining.DiningRepository;

import app.http.OkHttpClient;

import app.inject.InstanceProvider;

import app.manager.ManagerFunctions;

import app.network.NetworkMonitor;

import app.telemetry.AmplitudePlugin;

import app.worker.InjectingWorkerFactory;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public abstract class BaseApplication extends Application implements ComponentManager {
    /**
     * Guards injection so that a repeated onCreate() does not re-read the providers or replace the
     * assigned fields.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new DiningRepository(17, this));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The generated component is created through the component manager, and every field
            // below is filled from it.
            AppComponentImpl appComponent = (AppComponentImpl) ((ApplicationComponent) this.componentManager.generatedComponent());
            ((BlackHatApplication) this).appInitializer = (OkHttpClient) appComponent.httpClientProvider.get();
            ((BlackHatApplication) this).networkMonitor = (NetworkMonitor) appComponent.networkMonitorProvider.get();
            ((BlackHatApplication) this).managerFunctions = (ManagerFunctions) appComponent.lazyProviderSecond.get();
            ((BlackHatApplication) this).appLifecycleObserver = new AppLifecycleObserver();
            ((BlackHatApplication) this).applicationScope = (CoroutineScope) appComponent.applicationScopeProvider.get();
            ((BlackHatApplication) this).analytics = (AmplitudePlugin) appComponent.analyticsProvider.get();
            ((BlackHatApplication) this).appSku = (String) appComponent.appSkuProvider.get();
            InstanceProvider assignmentWorkerProvider = appComponent.assignmentMessageThreadWorkerProvider;
            InstanceProvider announcementsWorkerProvider = appComponent.markAnnouncementsAsSeenWorkerProvider;
            InstanceProvider messageWorkerProvider = appComponent.messageThreadWorkerProvider;
            // Each worker name is checked together with its provider before being placed in the
            // map.
            v1_2.m("com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker", assignmentWorkerProvider);
            v1_2.m("com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker", announcementsWorkerProvider);
            v1_2.m("com.branelor.chat.ui.worker.MessageThreadWorker", messageWorkerProvider);
            // Three name/provider pairs are laid out flat as key, value, key, value. The keys are
            // fully qualified worker class names, so renaming a worker class requires updating its
            // key.
            FixedMap workerProviders = FixedMap.create(3, new Object[]{"com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker", assignmentWorkerProvider, "com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker", announcementsWorkerProvider, "com.branelor.chat.ui.worker.MessageThreadWorker", messageWorkerProvider}, null);
            ((BlackHatApplication) this).workerFactory = new InjectingWorkerFactory(workerProviders);
            ((BlackHatApplication) this).appContextHolder = new AppContextHolder(AppModule.provideApplication(appComponent.contextHolder));
        }
        // Called after injection, so fields are assigned before the framework's own onCreate work
        // runs.
        super.onCreate();
    }
}
