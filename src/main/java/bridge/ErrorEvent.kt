/*
 * Bundles unrelated callback roles into one type: the constructor picks an integer `kind` and a
 * `target`, and each callback casts `target` to the type it needs and delegates to it. Only
 * `onApplyWindowInsets`, `execute` and `onMenuItemSelected` branch on `kind`; every other method
 * assumes `target` already has the right type and throws ClassCastException otherwise. One
 * latch-backed role lets `onSuccess`, `onFailure` or `onCanceled` release a thread blocked in
 * `execute`. Another role drives measurement sessions: `checkForNewSession` and the kind 13 branch
 * of `execute` set a pending flag that `startSession` clears. Other roles handle window insets for
 * several Material layouts, copy streams to files with a pooled buffer, and forward connection and
 * logging calls.
 */
package bridge

import accessibility.AccessibilityViewCommand
import android.app.ActivityManager
import android.graphics.Rect
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.p_2
import api.ConnectionCallbacks
import api.ConnectionFailedListener
import bottomsheet.BottomSheetDialog
import bottomsheet.BottomSheetInsetsListener
import client.BaseConnectionCallbacks
import client.BaseConnectionFailedListener
import collection.ArrayMap
import com.google.android.gms.internal.measurement.T_2
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.r3
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.internal.ScrimInsetsFrameLayout
import common.ConnectionResult
import compat.OnApplyWindowInsetsListener
import compat.WindowInsetsCompat2
import encoding.EncodeOptions
import encoding.Encoder
import events.OnEventListener
import graphics.Insets
import handler.ResponseHandler
import insets.PaddingListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.concurrent.CountDownLatch
import logging.LogChannel
import app.measurement.AppConstants
import app.measurement.AppMeasurement
import app.measurement.EventListener
import app.measurement.EventManager
import app.measurement.ServiceConnection
import app.measurement.ServiceHolder
import app.measurement.SessionTracker
import app.navigation.ViewBounds
import pool.BufferPool
import runner.TaskRunner
import sdk.SdkCore
import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import ui.ViewCallback
import ui.ViewListener
import util.Preconditions

/**
 * The same instance can be registered with several unrelated registries, but each callback works
 * only when `target` holds the type that callback casts to.
 */
class ErrorEvent : Encoder, ButtonStateFactory, BaseConnectionCallbacks, BaseConnectionFailedListener,
    EventListener, SuccessListener, FailureListener, CancelListener, OnApplyWindowInsetsListener,
    AccessibilityViewCommand, ViewCallback, PaddingListener, ViewListener, n_2 {

    /**
     * Selects the branch in `onApplyWindowInsets` (15, 16, 19, anything else) and in `execute`
     * (13, anything else); it is never changed after construction.
     */
    @JvmField
    var kind: Int

    /**
     * Receives every delegated call; its runtime type must match the role implied by `kind`, and
     * it is null for kinds 4 and 23 when built with the single-int constructor.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kinds 4 and 23 leave `target` null; any other kind gets a fresh `ErrorEvent()` (kind 0,
     * holding a TaskRunner), which is what `build` later casts back. For example,
     * `ErrorEvent(5).target` is an ErrorEvent whose own target is a TaskRunner.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 4) {
            target = null
        } else if (kind != 23) {
            target = ErrorEvent()
        }
    }

    /**
     * Stores both values without checking that they match, so the caller owns the pairing.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(group: MaterialButtonToggleGroup) : this(20, group)

    /**
     * Fails fast on a null connection before it is stored, so later casts never see null for kind
     * 10.
     */
    constructor(connection: ServiceConnection) {
        kind = 10
        Preconditions.checkNotNull(connection)
        target = connection
    }

    /**
     * The argument is ignored; the latch starts at 1, so the first of `onSuccess`, `onFailure` or
     * `onCanceled` releases `execute`, and further count-downs on a zero latch have no effect.
     */
    constructor(ignored: Any?) {
        kind = 14
        target = CountDownLatch(1)
    }

    constructor(sdkCore: SdkCore) {
        kind = 3
        target = sdkCore
    }

    /**
     * The TaskRunner receives a reference to this instance while it is still being constructed.
     */
    constructor() {
        kind = 0
        target = TaskRunner(this)
    }

    /**
     * The result value is discarded; only completion matters to the waiting thread.
     */
    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Only a null or empty name is accepted, and the event is always recorded as "_err" with
     * origin "auto" and the current wall-clock time; `target` must be an EventManager.
     */
    override fun onEvent(str: String?, params: Bundle?) {
        if (!str.isNullOrEmpty()) {
            throw IllegalStateException("Unexpected call on client side")
        }
        (target as EventManager).let { manager ->
            manager.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
        }
    }

    /**
     * Mutates `padding` in place by adding the system window insets, mapping left and right to
     * start and end by layout direction. LTR with left 10, right 20 and start/end padding 5/0
     * gives start 15, end 20; RTL gives start 25, end 10. The top is left unchanged, and the
     * insets are returned unconsumed.
     */
    override fun applyRelativePadding(
        view: View,
        insets: WindowInsetsCompat2,
        padding: ViewBounds
    ): WindowInsetsCompat2 {
        padding.bottom += insets.getSystemWindowInsetBottom()
        // A value of 1 is View.LAYOUT_DIRECTION_RTL.
        val isRtl = view.layoutDirection == 1
        val startInset = insets.getSystemWindowInsetLeft()
        val endInset = insets.getSystemWindowInsetRight()
        padding.start += if (isRtl) endInset else startInset
        padding.end += if (isRtl) startInset else endInset
        view.setPaddingRelative(
            padding.start,
            padding.top,
            padding.end,
            padding.bottom
        )
        return insets
    }

    /**
     * Works only for instances whose `target` is an ErrorEvent, which the single-int constructor
     * provides for kinds other than 4 and 23.
     */
    override fun build(requestContext: RequestContext): ButtonState {
        return ResponseHandler(target as ErrorEvent)
    }

    /**
     * Returns whatever `w(child)` reports, and changes the view only when that is true. The child
     * is moved a full width off its position, and the sign comes from `L` and the layout
     * direction. With width 300, `L == 0` in RTL or `L == 1` in LTR moves it by -300; the other
     * cases move it by +300.
     */
    override fun perform(child: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val swipeBehavior = target as SwipeDismissBehavior<View>
        val canSwipeDismissView = swipeBehavior.w(child)
        if (canSwipeDismissView) {
            val isRtl = child.layoutDirection == 1
            val startAlphaSwipeDistance =
                if (swipeBehavior.L == 0 && isRtl || swipeBehavior.L == 1 && !isRtl) {
                    -child.width
                } else {
                    child.width
                }
            child.offsetLeftAndRight(startAlphaSwipeDistance)
            // The view is made invisible before `I` is notified, so the listener sees it already
            // dismissed.
            child.setAlpha(0.0f)
            swipeBehavior.I?.onDismiss(child)
        }
        return canSwipeDismissView
    }

    /**
     * Any kind other than 15, 16 or 19 falls into the last branch, which requires a
     * ScrimInsetsFrameLayout target.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat2): WindowInsetsCompat2 {
        val impl = insets.impl
        when (kind) {
            15 -> {
                val appBarLayout = target as AppBarLayout
                // When the layout does not fit system windows it stores null, so later layout
                // passes ignore the insets.
                val appBarInsets: WindowInsetsCompat2? =
                    if (appBarLayout.fitsSystemWindows) insets else null

                // The comparison skips redundant layout requests when the stored insets are
                // unchanged; the layout stays drawable only when `f0` is set and the top inset is
                // positive.
                if (appBarLayout.N != appBarInsets) {
                    appBarLayout.N = appBarInsets
                    appBarLayout.setWillNotDraw(!(appBarLayout.f0 != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                // Returned unconsumed so children of the app bar still receive the insets, unlike
                // kind 16 and the last branch.
                return insets
            }
            16 -> {
                val collapsingToolbarLayout = target as CollapsingToolbarLayout
                val collapsingInsets: WindowInsetsCompat2? =
                    if (collapsingToolbarLayout.fitsSystemWindows) insets else null

                if (collapsingToolbarLayout.k0 != collapsingInsets) {
                    collapsingToolbarLayout.k0 = collapsingInsets
                    collapsingToolbarLayout.requestLayout()
                }

                // Consumed, so descendants do not apply the system window insets a second time.
                return impl.consumeSystemWindowInsets()
            }
            19 -> {
                val bottomSheet = target as BottomSheetDialog

                // The previous listener is removed from `E0` first so stale listeners bound to old
                // insets do not pile up.
                bottomSheet.insetsListener?.let {
                    bottomSheet.behavior.E0.remove(it)
                }

                (target as BottomSheetDialog).also { bs ->
                    bs.insetsListener = BottomSheetInsetsListener(bs.bottomSheet, insets)
                    // The new listener is bound to the latest insets and the dialog's window; the
                    // `contains` check below keeps `E0` free of duplicates.
                    bs.insetsListener.setWindow(bs.window)
                    val callbacks = bs.behavior.E0
                    if (!callbacks.contains(bs.insetsListener)) {
                        callbacks.add(bs.insetsListener)
                    }
                }

                return insets
            }
            else -> {
                val scrimFrameLayout = target as ScrimInsetsFrameLayout
                // Allocated on the first call and reused afterwards.
                if (scrimFrameLayout.I == null) {
                    scrimFrameLayout.I = Rect()
                }
                scrimFrameLayout.I.set(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
                )

                scrimFrameLayout.e(insets)

                // Nothing to draw when there are no system window insets or no foreground
                scrimFrameLayout.setWillNotDraw(
                    impl.getSystemWindowInsets().equals(Insets.NONE) || scrimFrameLayout.H == null
                )
                scrimFrameLayout.postInvalidateOnAnimation()
                // Consumed after being recorded, so children do not also receive the system window
                // insets.
                return impl.consumeSystemWindowInsets()
            }
        }
    }

    /**
     * Forwards with a null connection hint bundle.
     */
    override fun onConnected() {
        (target as ConnectionCallbacks).onConnected(null)
    }

    /**
     * Copies the whole stream into `file` through a 64 KiB buffer borrowed from the BufferPool
     * `target`. It returns true after a complete copy and false on any IOException, which is
     * logged only when DEBUG is loggable for "StreamEncoder".
     */
    override fun encode(model: Any, file: File, options: EncodeOptions): Boolean {
        val data = model as InputStream
        val arrayPool = (target as BufferPool)
        val buffer = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            var temp: Int
            // `read` returns -1 at end of stream, and `temp` holds the byte count of each pass, so
            // only the filled part is written; a 100,000-byte stream is written as 65,536 and then
            // 34,464 bytes.
            while (data.read(buffer).also { temp = it } != -1) {
                fos.write(buffer, 0, temp)
            }
            // Closing inside `try` makes a failed flush on close return false instead of being
            // swallowed by the `finally` block.
            fos.close()
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
            return false
        } finally {
            // The `finally` block runs on both success and failure, so the buffer always goes back
            // to the pool and must not be touched after `put`.
            try {
                fos?.close()
            } catch (e: IOException) {
                // Do nothing.
            }
            arrayPool.put(buffer)
        }
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Under a lock on `service.e`, duplicates are detected by comparing the listener with the
     * first element of each stored Pair; a repeat registration only logs a warning. New listeners
     * are wrapped in `c0_2` and stored as a pair. Registration is then attempted directly on
     * `service.h`, falling back to `service.b`.
     */
    fun registerOnEventListener(listener: OnEventListener) {
        val service = target as f0_2
        val listenerWrapper = synchronized(service.e) {
            repeat(service.e.size) { i ->
                if (listener == (service.e[i] as Pair<*, *>).first) {
                    Log.w(service.a, "OnEventListener already registered.")
                    // A non-local return out of the inline `repeat`, which also leaves the
                    // synchronized block and releases the lock.
                    return
                }
            }
            val wrapper = c0_2(listener)
            service.e.add(Pair(listener, wrapper))
            // The wrapper becomes the value of the synchronized block, so it is used outside the
            // lock.
            wrapper
        }
        val measurementService = service.h
        if (measurementService != null) {
            try {
                measurementService.registerOnMeasurementEventListener(listenerWrapper)
                // Success returns here, so the fallback below runs only when `h` is null or one of
                // the listed exceptions was caught.
                return
            } catch (e: RemoteException) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        service.b(T_2(service, listenerWrapper, 1))
    }

    /**
     * Reads column 0 as the key and column 1 as the value; a null cursor or zero rows yields an
     * immutable empty map, and a repeated key keeps its last row's value. Up to 256 rows use an
     * ArrayMap; larger results use a HashMap with load factor 1.0, so 300 rows fit in
     * `HashMap(300, 1.0f)` without rehashing.
     */
    fun queryValues(): Map<String, String> {
        val source = target as i1_2
        val cursor = source.a.query(source.b, i1_2.i, null, null, null)
            ?: return Collections.emptyMap()
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.emptyMap()
            }
            val hashMap: MutableMap<String, String> =
                if (count <= 256) ArrayMap<String, String>(count) else HashMap<String, String>(count, 1.0f)
            while (cursor.moveToNext()) {
                hashMap[cursor.getString(0)] = cursor.getString(1)
            }
            return hashMap
        } finally {
            cursor.close()
        }
    }

    /**
     * Level 1 maps to debug, 2 to an error channel, 4 to verbose, 5 to a warning channel, and any
     * other level, including 3, to info. For error and warning, `persist` takes precedence over
     * `includeAppId`: level 5 with both false selects `warningWithoutAppId`.
     */
    fun logMessage(level: Int, str: String?, objects: List<Any?>, persist: Boolean, includeAppId: Boolean) {
        val channel: LogChannel
        val logger = ((target as ServiceHolder).host as AppMeasurement).logger
        AppMeasurement.checkLogger(logger)
        when (level - 1) {
            0 -> channel = logger.debug
            1 -> {
                channel = if (persist) {
                    logger.persistedError
                } else if (!includeAppId) {
                    logger.errorWithoutAppId
                } else {
                    logger.error
                }
            }
            3 -> channel = logger.verbose
            4 -> {
                channel = if (persist) {
                    logger.persistedWarning
                } else if (!includeAppId) {
                    logger.warningWithoutAppId
                } else {
                    logger.warning
                }
            }
            else -> channel = logger.info
        }

        // Zero arguments, or more than three, log only the message, so extra arguments are
        // dropped. Note the differing positions of `str` in each channel call.
        val size = objects.size
        if (size == 0) {
            channel.log(str)
            return
        } else if (size != 1) {
            if (size == 2) {
                val obj = objects.get(0)
                val obj2 = objects.get(1)
                channel.logWithTwoArgs(obj, str, obj2)
            } else if (size != 3) {
                channel.log(str)
                return
            } else {
                val obj3 = objects.get(0)
                val obj4 = objects.get(1)
                val obj5 = objects.get(2)
                channel.logWithThreeArgs(str, obj3, obj4, obj5)
            }
            return
        } else {
            channel.logWithArg(objects.get(0), str)
        }
    }

    /**
     * For kind 13, an expired session is marked pending, but it is started immediately only when
     * the process is in the foreground; otherwise the flag stays set for a later
     * `checkForNewSession`. Any other kind blocks the calling thread on the latch until it is
     * counted down.
     */
    fun execute() {
        when (kind) {
            13 -> {
                val sessionTracker = target as SessionTracker
                sessionTracker.checkOnWorkerThread()
                val state = ((target as SessionTracker).host as AppMeasurement).sessionState
                AppMeasurement.checkSessionState(state)
                if (state.isSessionExpired(System.currentTimeMillis())) {
                    val pendingState = ((target as SessionTracker).host as AppMeasurement).sessionState
                    AppMeasurement.checkSessionState(pendingState)
                    pendingState.sessionStartPending.set(true)
                    val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
                    // Fills the passed object with the calling process's state, including its
                    // importance.
                    ActivityManager.getMyMemoryState(runningAppProcessInfo)
                    if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        val logger = ((target as SessionTracker).host as AppMeasurement).logger
                        AppMeasurement.checkLogger(logger)
                        logger.verbose.log("Detected application was in foreground")
                        // Passing false means the "_aib" parameter is never added for sessions
                        // started here.
                        startSession(false, System.currentTimeMillis())
                    }
                }
            }
            else -> (target as CountDownLatch).await()
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        (target as ConnectionFailedListener).onConnectionFailed(connectionResult)
    }

    override fun onConnectionSuspended(i: Int) {
        (target as ConnectionCallbacks).onConnectionSuspended(i)
    }

    /**
     * Every kind returns false, so the menu item is left for other handlers.
     */
    override fun onMenuItemSelected(
        menu: p_2,
        item: MenuItem
    ): Boolean {
        when (kind) {
            28 -> {
                return false
            }
            else -> {
                return false
            }
        }
    }

    override fun onMenuModeChange(menu: p_2) {
    }

    /**
     * Requires the worker thread and an initialized tracker. If the session has expired at
     * `instant`, it marks a start as pending and may reset the session service. It then records
     * `instant` as the last activity and starts a session whenever the pending flag is set,
     * including a flag left over from earlier calls.
     */
    fun checkForNewSession(force: Boolean, instant: Long) {
        (target as SessionTracker).checkOnWorkerThread()
        (target as SessionTracker).checkInitialized()
        val state = ((target as SessionTracker).host as AppMeasurement).sessionState
        AppMeasurement.checkSessionState(state)
        if (state.isSessionExpired(instant)) {
            val pendingState = ((target as SessionTracker).host as AppMeasurement).sessionState
            AppMeasurement.checkSessionState(pendingState)
            pendingState.sessionStartPending.set(true)

            t4_2.c()

            if (((target as SessionTracker).host as AppMeasurement).config.isEnabled(null, AppConstants.resetOnNewSession)) {
                ((target as SessionTracker).host as AppMeasurement).sessionService().reset()
            }
        }

        val activityState = ((target as SessionTracker).host as AppMeasurement).sessionState
        AppMeasurement.checkSessionState(activityState)
        // This must come after the expiry check, which has to read the previous activity time
        // before it is overwritten.
        activityState.lastActivityTime.set(instant)
        val state2 = ((target as SessionTracker).host as AppMeasurement).sessionState
        AppMeasurement.checkSessionState(state2)
        if (state2.sessionStartPending.get()) {
            startSession(force, instant)
        }
    }

    /**
     * Returns without changing the pending flag when measurement is disabled. Otherwise it sets
     * the "_sid" user property and the stored session id to `instant` in whole seconds, clears the
     * pending flag and logs "_s". It may also log "_ssr".
     */
    fun startSession(force: Boolean, instant: Long) {
        (target as SessionTracker).checkOnWorkerThread()
        if (!((target as SessionTracker).host as AppMeasurement).isEnabled()) {
            return
        }
        val state = ((target as SessionTracker).host as AppMeasurement).sessionState
        AppMeasurement.checkSessionState(state)
        state.lastActivityTime.set(instant)
        // Elapsed realtime is only logged; the session id comes from `instant`.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = ((target as SessionTracker).host as AppMeasurement).logger
        AppMeasurement.checkLogger(logger)
        logger.verbose.logWithArg(elapsedRealtime, "Session started, time")
        // Integer division truncates, so an instant of 12,345,678 ms gives a session id of 12,345.
        val sessionStart = instant / 1000L
        val eventManager = ((target as SessionTracker).host as AppMeasurement).eventManager
        AppMeasurement.checkEventManager(eventManager)
        eventManager.setUserProperty(instant, sessionStart, "auto", "_sid")
        val idState = ((target as SessionTracker).host as AppMeasurement).sessionState
        AppMeasurement.checkSessionState(idState)
        idState.sessionId.set(sessionStart)
        val pendingState = ((target as SessionTracker).host as AppMeasurement).sessionState
        AppMeasurement.checkSessionState(pendingState)
        pendingState.sessionStartPending.set(false)
        val sessionBundle = Bundle()
        sessionBundle.putLong("_sid", sessionStart)
        if (((target as SessionTracker).host as AppMeasurement).config.isEnabled(null, AppConstants.addAibParam)) {
            // "_aib" is set only when `force` is true and the addAibParam flag is enabled.
            if (force) {
                sessionBundle.putLong("_aib", 1L)
            }
        }
        val sessionEventManager = ((target as SessionTracker).host as AppMeasurement).eventManager
        AppMeasurement.checkEventManager(sessionEventManager)
        sessionEventManager.logTimedEvent(instant, sessionBundle, "auto", "_s")
        q3_2.I.H.b() as r3
        if (((target as SessionTracker).host as AppMeasurement).config.isEnabled(null, AppConstants.sendSsrEvent)) {
            val ffrState = ((target as SessionTracker).host as AppMeasurement).sessionState
            AppMeasurement.checkSessionState(ffrState)
            val ffrValue = ffrState.ffrValue.get()
            // TextUtils.isEmpty treats null as empty, so a missing value skips the "_ssr" event.
            if (!TextUtils.isEmpty(ffrValue)) {
                val ssrBundle = Bundle()
                ssrBundle.putString("_ffr", ffrValue)
                val ssrEventManager = ((target as SessionTracker).host as AppMeasurement).eventManager
                AppMeasurement.checkEventManager(ssrEventManager)
                ssrEventManager.logTimedEvent(instant, ssrBundle, "auto", "_ssr")
            }
        }
    }
}
