/*
 * Forwards each event to the delegate L by calling its f method with the long, the Bundle and the
 * two strings in the order received. A RemoteException from the delegate is caught. It is logged
 * as an error through the service's AppMeasurement when service.c is non-null, and otherwise
 * dropped. Any other exception propagates to the caller.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.L;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventForwarder implements EventForwarder {
    public final L delegate;
    public final AppMeasurementDynamiteService service;

    public ServiceEventForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService, L l) {
        this.service = appMeasurementDynamiteService;
        this.delegate = l;
    }

    @Override // app.measurement.EventForwarder
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        try {
            this.delegate.f(j, bundle, str, str2);
        } catch (RemoteException e) {
            AppMeasurement appMeasurement = this.service.c;
            if (appMeasurement != null) {
                AppLogger appLogger = appMeasurement.logger;
                AppMeasurement.checkNotNull(appLogger);
                appLogger.errorLogger.log(e, "Event listener threw exception");
            }
        }
    }
}
