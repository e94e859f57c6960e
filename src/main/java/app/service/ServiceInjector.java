package app.service;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;

/**
 * Hilt injector of the messaging service: the service component implements it to fill the
 * service's injected fields.
 */
public interface ServiceInjector {
    void injectBlackHatFirebaseMessagingService(BlackHatFirebaseMessagingService service);
}
