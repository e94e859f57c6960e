/*
 * Supplies the Firebase messaging service's four fields from the app component. The
 * notification-group sync use case is built fresh on each injection from app-level repositories
 * and configuration.
 */
package app.di;

import app.auth.flow.AuthSessionRepository;
import app.service.ServiceInjector;
import app.subscriptions.manager.SubscriptionsManager;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import kotlinx.coroutines.CoroutineScope;
import app.notifications.NotificationRepository;

/**
 * Hilt's service component. It holds the app component it was created from and fills the
 * messaging service's injected fields from it.
 */
public final class ServiceComponentImpl implements ServiceInjector, ServiceComponent, GeneratedComponent {
    public final AppComponentImpl appComponent;

    public ServiceComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
    }

    @Override
    public void injectBlackHatFirebaseMessagingService(BlackHatFirebaseMessagingService service) {
        service.notificationRepository = (SubscriptionsManager) appComponent.subscriptionsManager.get();
        service.authSessionRepository = (AuthSessionRepository) appComponent.authRepository.get();
        // A new use-case graph is built per injection; only the bindings fetched through
        // appComponent's providers can be shared.
        service.userSession = syncNotificationGroupsUseCase();
        service.applicationScope = (CoroutineScope) appComponent.applicationScope.get();
    }

    /** The device registration and group subscription, built as the notification settings' view model (33) has it. */
    private notification.subscription.SyncNotificationGroupsUseCase syncNotificationGroupsUseCase() {
        // Fetched once and passed to every use case below, so all of them work on the same
        // repository instance.
        NotificationRepository repository = (NotificationRepository) appComponent.notificationRepository.get();
        // The schools use case is reused both for listing groups and for grouping them by
        // organization.
        app.school.usecase.GetSchoolsUseCase schools = appComponent.getSchoolsUseCase();
        notification.usecase.GetNotificationGroupsUseCase groups = new notification.usecase.GetNotificationGroupsUseCase(repository, schools);
        // The long config value comes first; the device lookup inside the subscription use case
        // takes the app SKU, the auth repository and a new FirebaseProvider.
        notification.subscription.GroupSubscriptionUseCase subscription = new notification.subscription.GroupSubscriptionUseCase(
                (Long) appComponent.longConfig.get(), repository, groups,
                new notification.subscription.GetNotificationDeviceUseCase((String) appComponent.appSku.get(), repository,
                        (AuthSessionRepository) appComponent.authRepository.get(), new app.firebase.FirebaseProvider()));
        // Combines the device use case from the app component with the subscription built above.
        return new notification.subscription.SyncNotificationGroupsUseCase(repository, appComponent.createNotificationDeviceUseCase(),
                subscription, new notification.subscription.GetNotificationGroupsByOrganizationsUseCase(schools, groups));
    }
}
