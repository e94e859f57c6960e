/*
 * Supplies the messaging service's dependency-injection component. componentManager lazily creates
 * a single ServiceComponentManager, generatedComponent reads the component through it, and inject
 * casts that component to ServiceInjector to fill the service's fields. onCreate injects before
 * the superclass starts, and the injected flag keeps any later call from injecting again.
 */
package messaging;

import androidx.annotation.CallSuper;
import app.service.ServiceInjector;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of BlackHatFirebaseMessagingService: builds the service component on first use and
 * injects the service's fields once, in onCreate, before the messaging service starts.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The volatile field and the second null check under the lock together ensure that
          // concurrent first calls create only one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ServiceInjector) generatedComponent()).injectBlackHatFirebaseMessagingService((BlackHatFirebaseMessagingService) this);
    }
  }
}
