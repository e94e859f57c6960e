/*
 * Interface that hands out shared app services: settings, a ServiceAdapter from getClock, the
 * Android Context, a logger and a task helper.
 */
package app.measurement;

import android.content.Context;

import app.common.AppSettings;
import app.ipc.ServiceAdapter;

public interface AppComponentProvider {
    AppSettings getAppSettings();

    ServiceAdapter getClock();

    Context getContext();

    AppLogger getLogger();

    AppTaskHelper getThreadHelper();
}
