/*
 * Fills the application's fields from Hilt's app component the first time onCreate runs, before
 * the platform's own onCreate. The component manager builds the app component through
 * AppComponentSupplier and keeps it, so generatedComponent() and the injection in onCreate see the
 * same graph. Besides plain bindings, onCreate assembles a WorkManager worker factory from a
 * name-to-provider map filled through putWorker.
 */
package app.di;

import android.app.Application;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import app.di.module.AppModule;

import app.network.NetworkMonitor;

import app.telemetry.AmplitudePlugin;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import kotlinx.coroutines.CoroutineScope;

import manager.ManagerFunctions;

import notifications.BlackHatOneSignalNotificationOpenerListener;

import okhttp3.OkHttpClient;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Guards onCreate so the fields are assigned only once, even if onCreate runs again.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            AppComponentImpl appComponent = (AppComponentImpl) this.componentManager.generatedComponent();
            // The cast means the running application must be a BlackHatApplication; any other
            // subclass fails here with a ClassCastException.
            BlackHatApplication application = (BlackHatApplication) this;
            application.okHttpClient = (OkHttpClient) appComponent.httpClientProvider.get();
            application.networkMonitor = appComponent.createNetworkMonitor();
            application.managerFunctions = (ManagerFunctions) appComponent.managerFunctions.get();
            // Created directly rather than taken from the graph.
            application.appLifecycleObserver = new AppLifecycleObserver();
            application.applicationScope = (CoroutineScope) appComponent.applicationScope.get();
            application.analytics = (AmplitudePlugin) appComponent.amplitudePlugin.get();
            application.appSku = (String) appComponent.appSku.get();
            Provider<?> assignmentWorkerProvider = appComponent.assignmentMessageThreadWorkerProvider;
            Provider<?> announcementsWorkerProvider = appComponent.markAnnouncementsAsSeenWorkerProvider;
            Provider<?> messageWorkerProvider = appComponent.messageThreadWorkerProvider;
            // The keys are fully qualified worker class names, so renaming a worker class requires
            // updating its key. Each name is checked together with its provider before being
            // placed in the map.
            Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerProviders = new LinkedHashMap<>();
            putWorker(workerProviders, "com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker", assignmentWorkerProvider);
            putWorker(workerProviders, "com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker", announcementsWorkerProvider);
            putWorker(workerProviders, "com.branelor.chat.ui.worker.MessageThreadWorker", messageWorkerProvider);
            // The worker factory matches the requested worker class name against these keys; a
            // name missing from the map gets no assisted factory from it.
            application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerProviders);
            // AppModule.provideApplication turns the context holder into the Application the
            // listener is built with.
            application.blackHatOneSignalNotificationOpenerListener = new BlackHatOneSignalNotificationOpenerListener(AppModule.provideApplication(appComponent.contextHolder));
        }
        // Called on every invocation, including repeated ones that skip the injection block.
        super.onCreate();
    }

    @SuppressWarnings("unchecked")
    private static void putWorker(Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map, String workerName, Provider<?> provider) {
        Objects.requireNonNull(workerName, "null key in entry: null=" + provider);
        // A null name or provider throws NullPointerException with an entry-style message; for
        // example, a missing announcements provider reports
        // "com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker=null".
        Objects.requireNonNull(provider, "null value in entry: " + workerName + "=null");
        // A repeated name would replace the earlier provider, while LinkedHashMap keeps the order
        // of first insertion.
        map.put(workerName, (Provider<WorkerAssistedFactory<? extends ListenableWorker>>) provider);
    }
}
