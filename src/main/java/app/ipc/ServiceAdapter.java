/*
 * One class serves many small callback interfaces, and the int mode fixed at construction picks
 * the behaviour of the shared methods. For example, getInstance picks a crypto factory, m picks an
 * empty collection type and selectValue picks a field. The other methods ignore mode: they return
 * fixed values, write a log line or do nothing. The static instance field is never assigned in
 * this class.
 */
package app.ipc;

import logging.LogStore;

import session.SessionLimits;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import app.dynamite.loader.ActivityResumeCoroutine;

import app.firebase.messaging.ActivityNavigationAction;
import app.firebase.messaging.ImageSource;

import com.google.firebase.components.ComponentRegistrar;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.g_2;
import com.launchdarkly.sdk.i_2;
import com.launchdarkly.sdk.android.y_2;

import flags.CollectClassSelectionContinuation;

import j$.util.concurrent.ConcurrentHashMap;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.KeyAgreement;

import org.json.JSONObject;

public class ServiceAdapter
        implements LogStore, events.EventLogger, callbacks.TaskContinuation, registrars.RegistrarProcessor, settings.FeatureSelectorAdapter, ActivityNavigationAction, com.google.gson.internal.m_2, factories.ViewDataBindingBase, g_2, y_2 {
    public static ServiceAdapter instance;
    // Selects which behaviour the shared methods take.
    public int mode;

    /**
     * Yields mode 3, which reaches the default branch of every switch: getInstance gives
     * MessageDigest, m gives LinkedHashMap and selectValue gives field P.
     */
    public ServiceAdapter() {
        this(3);
        this.mode = 3;
    }

    /**
     * Builds a fixed policy whose expiry is one hour (3,600,000 ms) past the current time. The
     * argument is used only through getClass, which throws NullPointerException when it is null.
     */
    public static settings.BackoffPolicy createBackoffPolicy(ActivityResumeCoroutine activityResumeCoroutine) {
        SessionLimits limits = new SessionLimits(8, 4, 4);
        CollectClassSelectionContinuation collectClassSelectionContinuation = new CollectClassSelectionContinuation(true, false, false);
        activityResumeCoroutine.getClass();
        return new settings.BackoffPolicy(System.currentTimeMillis() + 3600000, limits, collectClassSelectionContinuation, 10.0d, 1.2d, 60);
    }

    public static final boolean isMainThread() {
        // Looper.myLooper returns null on a thread with no looper, so such threads also yield
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public final void closeLog() {
    }

    @Override
    public final Object apply(Object obj) {
        // All four branches delegate to selectValue, which makes the real choice of field by the
        // same mode.
        switch (this.mode) {
            case 24:
                return selectValue((i_2) obj);
            case 25:
                return selectValue((i_2) obj);
            case 26:
                return selectValue((i_2) obj);
            default:
                return selectValue((i_2) obj);
        }
    }

    @Override
    public final String getLogText() {
        return null;
    }

    @Override
    public final Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        // Mode 6 gives a KeyAgreement and mode 7 a KeyPairGenerator; any other mode gives a
        // MessageDigest. A null provider falls back to the default provider lookup.
        switch (this.mode) {
            case 6:
                if (provider == null) {
                    return KeyAgreement.getInstance(str);
                }
                return KeyAgreement.getInstance(str, provider);
            case 7:
                if (provider == null) {
                    return KeyPairGenerator.getInstance(str);
                }
                return KeyPairGenerator.getInstance(str, provider);
            default:
                if (provider == null) {
                    return MessageDigest.getInstance(str);
                }
                return MessageDigest.getInstance(str, provider);
        }
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Keeps the registrar's order. Each component with a non-null name is rebuilt with a
        // ComponentWrapper that carries that name as its factory, and unnamed components pass
        // through unchanged.
        ArrayList arrayList = new ArrayList();
        for (ImageSource imageSource : (List<ImageSource>) componentRegistrar.getComponents()) {
            String str = imageSource.name;
            if (str != null) {
                imageSource = new ImageSource(str, imageSource.interfaces, imageSource.dependencies, imageSource.instantiation, imageSource.type, new wrappers.ComponentWrapper(imageSource, 1, str), imageSource.events);
            }
            arrayList.add(imageSource);
        }
        return arrayList;
    }

    @Override
    public final void writeLog(String str, long time) {
    }

    @Override
    public final settings.BackoffPolicy parseSettings(ActivityResumeCoroutine activityResumeCoroutine, JSONObject json) {
        return createBackoffPolicy(activityResumeCoroutine);
    }

    @Override
    public final void logEvent(Bundle bundle) {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public final LDContext h(LDContext context) {
        return context;
    }

    public float getFactor(float first, float second) {
        // Returns 1.0 for any pair of inputs.
        return 1.0f;
    }

    @Override
    public final Object then(events.TaskResult taskResult) {
        // A failed task is only logged. The method returns null in both cases, so nothing is
        // passed on to a following task.
        if (!taskResult.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", taskResult.getException());
        }
        return null;
    }

    @Override
    public final Object m() {
        // Each call returns a new empty collection: mode 19 gives a LinkedHashSet, 20 an
        // ArrayList, 21 a ConcurrentHashMap, and any other mode a LinkedHashMap.
        switch (this.mode) {
            case 19:
                return new LinkedHashSet();
            case 20:
                return new ArrayList();
            case 21:
                return new ConcurrentHashMap();
            default:
                return new LinkedHashMap();
        }
    }

    public final LDValue selectValue(i_2 value) {
        // Mode 24 reads I, 25 reads K, 26 reads M, and any other mode reads P.
        switch (this.mode) {
            case 24:
                return value.I;
            case 25:
                return value.K;
            case 26:
                return value.M;
            default:
                return value.P;
        }
    }

    public ServiceAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * The second argument is ignored.
     */
    public ServiceAdapter(int mode, int extra) {
        this.mode = mode;
    }

    /**
     * The argument is ignored; the resulting mode is always 11.
     */
    public ServiceAdapter(Object source) {
        this(11);
        this.mode = 11;
    }
}
