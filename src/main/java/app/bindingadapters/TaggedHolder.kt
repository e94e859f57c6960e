/*
 * Holds two untyped slots, first and second, plus a kind tag, and gives one class many small
 * roles. Each constructor picks the kind and fills the slots, and each method casts the slots to
 * the types its role needs, so a method may only be called on an instance built by the matching
 * constructor. Roles include a serializer cache guarded by this, a write-lock registry, a
 * transport-stream program table reader, a ViewPager insets listener, gesture end tracking and a
 * services availability cache. Work that shares mutable slot state synchronizes on this or on the
 * slot object itself.
 */
package app.bindingadapters

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.util.SparseIntArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowInsetsAnimation
import androidx.lifecycle.X_2
import androidx.viewpager.widget.ViewPager
import api.ApiClient
import availability.ServicesAvailability
import bitmap.BitmapResource
import bitmappool.BitmapPool
import classes.ClassesRepository
import collection.ArrayMap
import com.google.android.gms.internal.measurement.k1_2
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import coregraphics.Insets
import coreview.OnApplyWindowInsetsListener
import coreview.ViewCompat
import coreview.WindowInsetsCompat
import coroutines.CoroutineScope
import database.Database
import databind.JavaType
import databind.JsonSerializer
import databind.SerializerProvider
import decoder.DecoderCounters
import decoder.RendererEventListener
import detector.GestureDetectorWrapper
import dispatch.ListenerCallback
import diskcache.WriteLock
import diskcache.WriteLockPool
import engine.Resource
import extractor.ExtractorOutput
import futures.SettableFuture
import gestures.GestureTracker
import glideutil.Preconditions
import helpers.Utils
import jacksonutil.LRUMap
import jacksonutil.TypeKey
import load.Options
import load.ResourceEncoder
import local.LocalDataSource
import mediautil.ParsableBitArray
import mediautil.ParsableByteArray
import mediautil.TimestampAdjuster
import model.ClassItem
import monitoring.Monitors
import multikey.MultiClassKey
import okhttp.OkHttpClient
import outcome.Outcome
import outcome.Success
import registry.FunctionTable
import remote.RemoteSource
import repository.Repository
import selection.Selection
import ser.ResolvableSerializer
import subscription.SubscriptionRequests
import tasks.Task
import tasks.TaskContinuation
import text.Strings
import tinkproto.KeyData
import app.measurement.SessionTracker
import tracks.TrackIdGenerator
import ts.PmtReader
import ts.SectionPayloadReader
import ts.SectionReader
import ts.TsExtractor
import uistate.DataState
import uistate.EmptyState
import websocket.SubscriptionConnection
import websocket.SubscriptionSocketListener
import work.Operation
import work.OperationFailure
import work.OperationSuccess
import workstate.OperationState
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class TaggedHolder : com.google.android.gms.internal.measurement.u_2, TaskContinuation, ObjectConstructor<Any>,
    SectionPayloadReader, OnApplyWindowInsetsListener, Operation, ResourceEncoder {

    /**
     * Primary slot: its runtime type depends on which constructor built the instance, and methods
     * cast it without checking.
     */
    var first: Any? = null
    /**
     * Secondary slot: like first, typed only by the constructor used; a wrong cast fails with
     * ClassCastException.
     */
    var second: Any? = null
    /**
     * Every constructor sets this tag; in the shown code only toString reads it, and only for kind
     * 1.
     */
    var kind: Int

    /**
     * Stores the given values unchanged, so the caller must choose slot contents that match the
     * methods it will call.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Fills default slots for kinds 6, 11, 13, 15, 17, 22 and 27; any other kind leaves both slots
     * null.
     */
    constructor(kind: Int) {
        this.kind = kind

        when (kind) {
            6 -> {
                first = X_2<Any>()
                second = SettableFuture()

                // Runs only after both slots exist, because collect writes to first and may
                // complete the future in second.
                collect(Operation.IN_PROGRESS)
            }
            11 -> {
                // The map from safeKey to WriteLock and the pool that release returns freed locks
                // to.
                first = HashMap<Any, Any>()
                second = WriteLockPool(0)
            }
            13 -> {
                first = AtomicReference<Any?>()
                // The ArrayMap is the one that putResourceClasses locks on and writes to.
                second = ArrayMap<Any, Any>(0)
            }
            15 -> {
                // Same setup as the (maxEntries, kind) constructor with 4000 entries.
                first = LRUMap(minOf(64, 4000 shr 2), 4000)
                second = AtomicReference<Any?>()
            }

            17 -> {
                // Only second is set here; first stays null.
                second = HashMap<Any, Any>()
            }

            22 -> {
                first = Rect()
                second = Rect()
            }

            27 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
        }
    }

    constructor(s: Int, c: Int) {
        this.kind = c
        when (c) {
            25 -> {
                // Kind 25: the writer in first wraps this buffer of exactly s bytes, and the
                // filled buffer is read back from second.
                val tmpData = ByteArray(s)
                second = tmpData
                first = com.google.crypto.tink.shaded.protobuf.p_2(tmpData, s)
            }
            else -> {
                // Any other c builds a serializer cache with s as its maximum size and an initial
                // capacity of s/4 capped at 64; for example, s = 100 gives 25 and s = 4000 gives
                // 64.
                val capacity = minOf(64, s shr 2)

                first = LRUMap(capacity, s)
                second = AtomicReference<Any?>()
            }
        }
    }

    /**
     * Ignores tmpData and always builds a kind-25 buffer of the given size; newKeyData calls it
     * with null.
     */
    constructor(size: Int, tmpData: Any?) : this(size, 25)

    /**
     * The argument order is reversed relative to the slots: val1 goes into second and val2 into
     * first.
     */
    constructor(val1: Any?, val2: Any?, i: Int) {
        this.kind = i
        second = val1
        first = val2
    }

    constructor(local: LocalDataSource, remote: k1_2) {
        this.kind = 8

        first = local
        second = remote
    }

    /**
     * Kind 5: the Rect is a scratch value that onApplyWindowInsets overwrites on every call.
     */
    constructor(viewPager: ViewPager) {
        this.kind = 5
        second = viewPager
        first = Rect()
    }

    /**
     * Builds the default detector from the activity and the tracker, then defers to the kind-14
     * constructor.
     */
    constructor(context: Activity, gestureListener: GestureTracker) :
        this(gestureListener, GestureDetectorWrapper(context, gestureListener, 0))

    constructor(gestureListener: GestureTracker, defaultGesturesDetector: GestureDetectorWrapper) {
        this.kind = 14

        first = gestureListener
        second = defaultGesturesDetector
    }

    /**
     * Kind 2: reportCounters posts to this handler.
     */
    constructor(handler: Handler, listener: RendererEventListener) {
        this.kind = 2
        first = handler
        second = listener
    }

    constructor(repository: Repository, classesRepository: ClassesRepository) {
        this.kind = 9

        first = repository
        second = classesRepository
    }

    /**
     * Kind 7: createConnection reads the URL from first and the client from second.
     */
    constructor(url: String, socketOkHttpClient: OkHttpClient) {
        this.kind = 7

        first = url
        second = socketOkHttpClient
    }

    constructor(tracker: SessionTracker) {
        this.kind = 21
        second = tracker
    }

    constructor(availability: ServicesAvailability) {
        this.kind = 19
        // Starts with an empty cache that maps a minimum APK version to its availability result.
        first = SparseIntArray()
        Utils.checkNotNull(availability)
        second = availability
    }

    constructor(
        keyManager: androidx.appcompat.view.menu.e_2,
        clazz: Class<*>
    ) {
        this.kind = 24

        // Rejects a class that is not a key of keyManager.b, except for Void, which is always
        // accepted.
        if (!(keyManager.b as Map<*, *>).keys.contains(clazz)
            && Void::class.java != clazz
        ) {
            throw IllegalArgumentException(
                Strings.concat(
                    "Given internalKeyMananger ",
                    keyManager.toString(),
                    " does not support primitive class ",
                    clazz.name
                )
            )
        }

        first = keyManager
        second = clazz
    }

    constructor(database: Database) {
        this.kind = 0
        first = database
        // The adapter receives this holder while second is still unset.
        second = InsertionAdapter(this, database, 3)
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.kind = 1
        // Kind 1: toString prints these two converted bounds.
        first = Insets.toCompatInsets(bounds.lowerBound)
        second = Insets.toCompatInsets(bounds.upperBound)
    }

    constructor(extractor: TsExtractor) {
        this.kind = 4
        second = extractor

        // A 4-byte scratch buffer; consume reads one program entry into it at a time.
        first = ParsableBitArray(ByteArray(4), 0, null)
    }

    // The program association table needs no setup.
    override fun init(
        timestampAdjuster: TimestampAdjuster,
        extractorOutput: ExtractorOutput,
        idGenerator: TrackIdGenerator
    ) {

    }

    fun putResourceClasses(
        modelClass: Class<*>,
        resourceClass: Class<*>,
        transcodeClass: Class<*>,
        resourceClasses: List<*>
    ) {
        // Locks the map itself rather than this, so these writes exclude one another but not the
        // serializer methods.
        synchronized(second as ArrayMap<*, *>) {
            (second as ArrayMap<Any, Any>).put(
                MultiClassKey(
                    modelClass,
                    resourceClass,
                    transcodeClass
                ), resourceClasses
            )
        }
    }

    override fun getEncodeStrategy(options: Options): Int {
        // Delegates to the encoder held in second.
        return (second as ResourceEncoder).getEncodeStrategy(options)
    }

    /**
     * Registers value under the name in second, then returns the same table so calls can be
     * chained.
     */
    override fun h(value: com.google.android.gms.internal.measurement.n_2): FunctionTable {
        (first as FunctionTable).register(second as String, value)
        return first as FunctionTable
    }

    /**
     * Takes the bitmap out of a drawable resource and wraps it with the pool in first before
     * delegating to the encoder in second; a resource that is not a BitmapDrawable fails the cast.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val resource = data as Resource
        return (second as ResourceEncoder).encode(
            BitmapResource((resource.get() as BitmapDrawable).bitmap, first as BitmapPool),
            file,
            options
        )
    }

    /**
     * Ignores the task and runs the Callable in first on the calling thread; any exception it
     * throws propagates.
     */
    override fun then(task: Task): Any? {
        return (first as Callable<*>).call()
    }

    fun reportCounters(counters: DecoderCounters) {
        // Publishes the counters' latest values before another thread reads them.
        synchronized(counters) {}
        // A null handler means nothing is posted.
        val handler = first as Handler?
        handler?.post(ListenerCallback(this, counters, 1))
    }

    override fun toString(): String {
        // Only kind 1 has a custom form, for example "Bounds{lower=... upper=...}"; every other
        // kind uses the default.
        when (kind) {
            1 -> return "Bounds{lower=" + first + " upper=" + second + "}"
        }

        return super.toString()
    }

    /**
     * Inserts under an untyped key and resolves the serializer while still holding the lock, so a
     * lookup through untypedValueSerializer, which takes the same lock, cannot see it before
     * resolve ends.
     */
    fun addAndResolveSerializer(type: JavaType, serializer: JsonSerializer, provider: SerializerProvider) {
        synchronized(this) {
            val cache = first as LRUMap
            val register = cache.map.put(TypeKey(type, false), serializer, false)
            // A null return from put means the key was new, and only then is the reference in
            // second reset to null.
            if (register == null) {
                (second as AtomicReference<Any?>).set(null)
            }
            if (serializer is ResolvableSerializer) {
                serializer.resolve(provider)
            }
        }
    }

    /**
     * The typed key (flag true) keeps this entry apart from any untyped entry for the same class,
     * and no resolve step runs here.
     */
    fun addTypedSerializer(type: Class<*>, serializer: JsonSerializer) {
        synchronized(this) {
            val cache = first as LRUMap
            val register = cache.map.put(TypeKey(type, true), serializer, false)
            if (register == null) {
                (second as AtomicReference<Any?>).set(null)
            }
        }
    }

    /**
     * Looks up untyped entries only, so a serializer added by addTypedSerializer is not found;
     * returns null when absent.
     */
    fun untypedValueSerializer(type: Class<*>): JsonSerializer? {
        synchronized(this) {
            val cache = first as LRUMap
            return cache.map.get(TypeKey(type, false)) as JsonSerializer?
        }
    }

    fun untypedValueSerializer(type: JavaType): JsonSerializer? {
        synchronized(this) {
            val cache = first as LRUMap
            return cache.map.get(TypeKey(type, false)) as JsonSerializer?
        }
    }

    /**
     * Decrements the lock's holder count under this; when the count reaches zero, the lock is
     * removed from the map and returned to the pool. For example, a count of 2 becomes 1 and the
     * lock stays, while a count of 1 becomes 0 and the lock is removed.
     */
    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            val lock = (first as Map<*, *>)[safeKey]
            // A safeKey with no lock in the map fails here.
            Preconditions.checkNotNull(lock, "Argument must not be null")
            val held = lock as WriteLock
            val interestedThreads = held.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey
                            + ", interestedThreads: " + held.interestedThreads
                )
            }
            held.interestedThreads = interestedThreads - 1
            if (held.interestedThreads == 0) {
                val removed = (first as MutableMap<Any?, Any?>).remove(safeKey) as WriteLock
                // Compared with equals, guarding against the map having held a different lock for
                // the key.
                if (removed != held) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + held
                                + ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                (second as WriteLockPool).offer(removed)
            }
            held
        }
        // Unlocks after leaving the synchronized block, so unlocking never happens while this is
        // held.
        writeLock.lock.unlock()
    }

    suspend fun loadSelectedClass(): Any {
        // Reads the id of the class currently selected in the classes repository.
        val classId = (((second as ClassesRepository).selected.value as Selection).item as ClassItem).id
        val result = ((first as Repository).source as RemoteSource).fetch(classId) as Outcome
        // If c_2.A0 accepts the outcome, the result is an empty state; otherwise the outcome must
        // be a Success, or the cast throws.
        if (com.bumptech.glide.c_2.A0(result)) {
            return EmptyState()
        }
        return DataState((result as Success).value)
    }

    @Throws(GeneralSecurityException::class)
    fun newKeyData(serializedKeyFormat: com.google.crypto.tink.shaded.protobuf.l_2): KeyData {
        try {
            val keyFactory = (first as androidx.appcompat.view.menu.e_2).k()
            val keyFormat = keyFactory.parseKeyFormat(serializedKeyFormat)
            keyFactory.validateKeyFormat(keyFormat)
            val key = keyFactory.createKey(keyFormat)
            val builder = KeyData.newBuilder()
            val typeUrl = (first as androidx.appcompat.view.menu.e_2).g()
            builder.c()
            KeyData.setTypeUrl(builder.I as KeyData, typeUrl)
            val value = try {
                // The buffer is sized by key.a(), and the check below throws unless the writer's c
                // and d fields are equal after writing.
                val output = TaggedHolder(key.a(), null)
                key.e(output.first as com.google.crypto.tink.shaded.protobuf.p_2)
                val stream = output.first as com.google.crypto.tink.shaded.protobuf.p_2
                if (stream.c - stream.d != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                com.google.crypto.tink.shaded.protobuf.k_2(output.second as ByteArray)
            } catch (e: IOException) {
                // An IOException during serialization is rethrown unchecked, with a message from
                // key.c("ByteString").
                throw RuntimeException(key.c("ByteString"), e)
            }
            builder.c()
            KeyData.setValue(builder.I as KeyData, value)
            val materialType = (first as androidx.appcompat.view.menu.e_2).l()
            builder.c()
            KeyData.setKeyMaterialType(builder.I as KeyData, materialType)
            return builder.a() as KeyData
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    override fun construct(): Any {
        // Always throws, using the message held in first.
        throw JsonIOException(first as String)
    }

    /**
     * Pushes every state into first, but completes the future only for success or failure, so
     * IN_PROGRESS and other states leave it pending.
     */
    fun collect(state: OperationState) {
        (first as X_2<Any>).i(state)

        if (state is OperationSuccess) {
            (second as SettableFuture).set(state)
        } else if (state is OperationFailure) {
            (second as SettableFuture).setException(state.throwable)
        }
    }

    /**
     * Forwards every event to the wrapped detector; on ACTION_UP it also ends any pending scroll
     * action and resets the tracker.
     */
    fun onTouchEvent(event: MotionEvent) {
        ((second as GestureDetectorWrapper).detector as GestureDetector).onTouchEvent(event)

        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val listener = first as GestureTracker

            val window = listener.windowRef.get() as Window?
            val view = window?.decorView
            val actionType = listener.scrollEventType
            // An action is stopped only when a scroll type was recorded earlier.
            if (actionType != null) {
                val monitor = Monitors.get(listener.sdkCore)
                val target = listener.scrollTargetRef.get() as View?
                if (view != null && target != null) {
                    val attributes = listener.buildAttributes(
                        target,
                        Utils.resourceIdName(listener.contextRef.get() as Context?, target.id),
                        event
                    )
                    // The resolved name is not used here.
                    Utils.resolveTargetName(listener.interactionPredicate, target)
                    monitor.stopAction(actionType, attributes)
                }
            }
            // The reset runs on every ACTION_UP, so the next gesture starts from zero coordinates
            // and no target.
            listener.scrollTargetRef.clear()
            listener.scrollEventType = null
            listener.touchDownY = 0.0f
            listener.touchDownX = 0.0f
        }
    }

    /**
     * After the pager applies the insets itself, each child receives the same applied insets, and
     * each side of the result is the smallest value the children report. For example, parent top
     * 48 with children reporting 48 and 0 yields a top of 0.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        // Consumed insets are returned unchanged, and the children are not visited.
        if (applied.impl.isConsumed()) {
            return applied
        }
        val rect = first as Rect
        rect.left = applied.systemWindowInsetLeft
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom
        val childCount = (second as ViewPager).childCount
        for (i in 0 until childCount) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets((second as ViewPager).getChildAt(i), applied)
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Caches results by the client's minimum APK version. On a miss, a cached version above the
     * requested one whose result is 0 answers 0 without a query; otherwise ServicesAvailability is
     * asked. For example, a cache of {200: 0} answers 0 for version 150.
     */
    fun getClientAvailability(context: Context, client: ApiClient): Int {
        Utils.checkNotNull(context)
        Utils.checkNotNull(client)
        val apkVersion = client.minApkVersion()
        var result = (first as SparseIntArray).get(apkVersion, -1)
        // A stored value of -1 is indistinguishable from a missing entry, so it triggers a fresh
        // lookup.
        if (result == -1) {
            result = 0
            var i = 0
            while (true) {
                if (i >= (first as SparseIntArray).size()) {
                    result = -1
                    break
                }
                val key = (first as SparseIntArray).keyAt(i)
                // The keys of a SparseIntArray are in ascending order, so the scan stops at the
                // first higher version whose result is 0.
                if (key > apkVersion && (first as SparseIntArray).get(key) == 0) {
                    break
                }
                i++
            }

            if (result == -1) {
                result = (second as ServicesAvailability).isAvailable(context, apkVersion)
            }
            (first as SparseIntArray).put(apkVersion, result)
            return result
        }
        return result
    }

    override fun consume(data: ParsableByteArray) {
        // Only table id 0 with the section syntax indicator set is a program association table.
        if (data.readUnsignedByte() != 0) {
            return
        }
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the section header: the low byte of the section length, the stream id,
        // the version and the two section numbers.
        data.skipBytes(6)
        // Each program entry is 4 bytes, so, for example, 12 bytes left means 3 entries.
        val programCount = data.bytesLeft() / 4
        for (i in 0 until programCount) {
            val scratch = first as ParsableBitArray
            data.readBytes(scratch.data, 0, 4)
            scratch.setPosition(0)
            // Each entry is a 16-bit program number, 3 reserved bits and a 13-bit PID.
            val programNumber = (first as ParsableBitArray).readBits(16)
            (first as ParsableBitArray).skipBits(3)
            // Program number 0 carries the network PID, so its PID is skipped rather than
            // registered.
            if (programNumber == 0) {
                (first as ParsableBitArray).skipBits(13)
            } else {
                val pid = (first as ParsableBitArray).readBits(13)
                // Registers a program table reader only for a PID that has none yet, and counts it
                // in remainingPmts.
                if ((second as TsExtractor).tsPayloadReaders.get(pid) == null) {
                    val extractor = second as TsExtractor
                    extractor.tsPayloadReaders.put(pid, SectionReader(PmtReader(extractor, pid)))
                    (second as TsExtractor).remainingPmts++
                }
            }
        }
        val extractor = second as TsExtractor
        // Drops the PID 0 reader after this table is parsed.
        extractor.tsPayloadReaders.remove(0)
    }

    companion object {
        @JvmStatic
        fun createConnection(holder: TaggedHolder, scope: CoroutineScope): SubscriptionConnection {
            val listener = SubscriptionSocketListener(
                scope,
                SubscriptionRequests.fromCommand(""),
                holder.second as OkHttpClient,
                // Derives the realtime socket endpoint from the HTTP API endpoint.
                (holder.first as String).replace("https", "wss").replace("appsync-api", "appsync-realtime-api")
            )
            return SubscriptionConnection(listener)
        }
    }
}
