/*
 * Wraps many small callbacks in one Function1 class and picks which one runs by the integer
 * `kind`, with `target` and `argument` as the two values captured for that callback. invoke is the
 * single entry point: it casts its parameter and either does the work inline or hands it to a
 * helper grouped by parameter type (drawing, failure, layout, database, value dispatch, typeface
 * loading). Each kind reads `target` and `argument` as specific types, so a DispatchLambda built
 * with a kind whose captured values don't match will fail with a ClassCastException when it is
 * invoked. Callbacks include awaiter removal, scroll dispatch, typeface resolution and caching,
 * paging load queueing, navigation options, chat message options and attachment handling.
 */
package app.ui.render

import runtime.CompositionScheduler
import runtime.FrameClock
import runtime.SchedulerState
import runtime.StateWriterImpl

import paging.AccessorState
import paging.BlockState
import paging.LoadKind
import paging.MediatorLauncher
import paging.PagingSnapshot
import paging.PendingLoad

import android.content.Context
import android.graphics.Typeface
import android.os.CancellationSignal
import android.view.MotionEvent
import android.view.View

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.core.ui.BaseFragment
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.google.android.gms.internal.measurement.v1_2

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import gestures.DeltaAccumulator
import gestures.DragController
import gestures.DragHandle
import gestures.ScrollScope
import gestures.ScrollingLogic

import coroutines.Awaiter
import coroutines.CancellableTask
import coroutines.LaunchMode

import font.AndroidFontLoader
import font.AsyncLoadBlock
import font.AsyncTypeface
import font.AsyncTypefaceLoad
import font.CachedFont
import font.DefaultFontFamily
import font.FontCache
import font.FontCacheKey
import font.FontListFamily
import font.FontSpec
import font.FontStyles
import font.FontWeightSpec
import font.GenericFontFamily
import font.ImmediateTypeface
import font.LoadableFont
import font.TypefaceRequest
import font.TypefaceRequestCache
import font.TypefaceResolver
import font.TypefaceResult
import fontresource.ResourceFont
import synthesis.FontSynthesizer
import listutils.ListUtils
import platformfont.TypefaceFactory

import sqlite.SupportDatabase
import migration.MigrationSpec

import draw.CanvasScope
import draw.DrawUtils
import node.LayoutDrawScope
import graphics.FillBrush
import graphics.GraphicsLayerNode
import graphics.LayerModifierNode
import graphics.ShapeOutline

import statecollections.ObjectSet
import exceptions.ThrowableUtils
import layout.LayoutPlacer
import layout.MeasuredItem
import geometry.PackedOffset
import pointer.TouchDispatchState
import pointer.TouchInteropFilter
import compositionstate.TrackedEntries
import effects.EntryRemoval
import modifier.ModifierChain

import navigation.RouteController
import navigation.RouteGraph
import navigation.RouteLambdas
import navigation.RouteNode
import navigation.RouteOptionsBuilder
import navigation.TransitionBuilder
import navgraph.RouteGraphs
import collectionutils.EmptyLists
import collectionutils.IterableSizes
import collectionutils.SequenceBuilders

import items.ItemModel
import itemevents.ItemSelectedEvent

import chatthread.DeleteMessageEvent
import chatthread.EditMessageEvent
import chatthread.MessageOption
import chatthread.MessageOptions
import chatthread.ReplyToMessageEvent
import chatthread.ReportMessageEvent
import chatthread.TranslateMessageEvent
import chatbinding.MessagesThreadBinding
import snackbar.Snackbars

import links.ContentLink
import links.ContentSource
import launcher.ContextLauncher

import formdetails.AttachmentsUpdatedJob
import formdetails.FormQuestion
import viewmodel.ViewModelScopes

import attachmentlist.AttachmentsAdapter

/**
 * A one-argument function whose behaviour is fixed at construction by kind; target and argument
 * are read-only and are cast afresh on every call, so they must match what that kind expects.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Runs as the kind 8 failure/completion handler: it takes the awaiter out of the frame clock's
     * list while holding clock.lock, so the removal is serialized with any other code that
     * synchronizes on that same lock.
     */
    private fun unregisterCallback() {
        val clock = target as FrameClock
        val lock = clock.lock
        val awaiter = argument as Awaiter
        synchronized(lock) {
            clock.awaiters.remove(awaiter)
        }
    }

    /**
     * Resolves a TypefaceRequest for kind 14 in two stages. For a FontListFamily it narrows the
     * fonts by style and weight, then walks the matches and builds either an immediate typeface or
     * an async load. Any other family type falls through to the platform path below, which builds
     * a typeface from the request's weight and style. The callback is only passed into the async
     * load, so it runs only when a download is pending.
     */
    private fun loadTypeface(callback: Any?): TypefaceResult {
        val onLoaded = callback as Function1<Any?, Any?>
        val resolver = target as TypefaceResolver
        val asyncLoader = resolver.asyncLoader
        val request = argument as TypefaceRequest
        val platformLoader = resolver.platformLoader
        val fallbackResolver = resolver.fallbackResolver
        val family = request.fontFamily
        var result: TypefaceResult? = null
        // Only list families go through font matching; every other family type leaves result null
        // and reaches the platform fallback at the end.
        if (family is FontListFamily) {
            var fonts: List<Any?> = family.fonts
            val weight = request.fontWeight
            val style = request.fontStyle
            // First pass: keep only fonts whose weight equals the requested weight and whose style
            // matches.
            var matching = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                val resourceFont = font as ResourceFont
                if (resourceFont.weight == weight && FontStyles.matches(resourceFont.style, style)) {
                    matching.add(font)
                }
            }
            // No exact weight and style match, so first narrow to same-style fonts. If none share
            // the style, every font stays a candidate and only weight decides.
            if (matching.isEmpty()) {
                val sameStyle = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if (FontStyles.matches((font as ResourceFont).style, style)) {
                        sameStyle.add(font)
                    }
                }
                if (!sameStyle.isEmpty()) {
                    fonts = sameStyle
                }
                // Negative means lighter than normal, which selects the light branch; positive
                // values go on to the medium test below.
                val toNormal = weight.compareTo(FontWeightSpec.NORMAL)
                val requested = weight.weight
                if (toNormal < 0) {
                    // light weights: prefer the closest lighter face, then the closest heavier one
                    var lighter: FontWeightSpec? = null
                    // Example: requested 300 with faces 100, 200 and 500 gives lighter 200 and
                    // heavier 500, so the 200 faces are chosen. With only 500 present, lighter
                    // stays null and falls back to 500.
                    var heavier: FontWeightSpec? = null
                    for (i in 0 until fonts.size) {
                        val candidate = (fonts[i] as ResourceFont).weight
                        if (candidate.weight < requested) {
                            if (lighter == null || candidate.weight > lighter.weight) {
                                lighter = candidate
                            }
                        } else {
                            // The candidate is at least the requested weight, so it can only be at
                            // most the requested weight when it is equal. That is an exact hit,
                            // which ends the search with both bounds set to it.
                            if (candidate.weight <= requested) {
                                lighter = candidate
                                heavier = candidate
                                break
                            }
                            if (heavier == null || candidate.weight < heavier.weight) {
                                heavier = candidate
                            }
                        }
                    }
                    // Only when nothing lighter exists is the nearest heavier face used. If the
                    // list is empty both stay null and nothing matches.
                    if (lighter == null) {
                        lighter = heavier
                    }
                    // Every font carrying the chosen weight is kept, so several faces of that
                    // weight can follow in load order.
                    matching = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as ResourceFont).weight == lighter) {
                            matching.add(font)
                        }
                    }
                } else {
                    val medium = FontWeightSpec.MEDIUM
                    // Heavier than medium: same scan as the light branch, but the heavier bound
                    // wins when present. Example: requested 600 with faces 400, 700 and 800 picks
                    // 700; with only 400 present it picks 400.
                    if (weight.compareTo(medium) > 0) {
                        // heavy weights: prefer the closest heavier face, then the closest lighter one
                        var chosen: FontWeightSpec? = null
                        var heavier: FontWeightSpec? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as ResourceFont).weight
                            if (candidate.weight < requested) {
                                if (chosen == null || candidate.weight > chosen.weight) {
                                    chosen = candidate
                                }
                            } else {
                                if (candidate.weight <= requested) {
                                    chosen = candidate
                                    heavier = candidate
                                    break
                                }
                                if (heavier == null || candidate.weight < heavier.weight) {
                                    heavier = candidate
                                }
                            }
                        }
                        if (heavier != null) {
                            chosen = heavier
                        }
                        matching = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as ResourceFont).weight == chosen) {
                                matching.add(font)
                            }
                        }
                    } else {
                        // normal weights: look up to medium first, then at medium and above
                        var chosen: FontWeightSpec? = null
                        // Between normal and medium inclusive: the first scan only looks at faces
                        // up to medium and prefers the nearest heavier one. Example: requested 400
                        // with faces 300, 500 and 700 gives 500, because 700 is outside the range.
                        var heavier: FontWeightSpec? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as ResourceFont).weight
                            // Faces above medium are ignored here and are reached only by the
                            // second scan if this one finds nothing.
                            if (candidate.weight <= medium.weight) {
                                if (candidate.weight < requested) {
                                    if (chosen == null || candidate.weight > chosen.weight) {
                                        chosen = candidate
                                    }
                                } else {
                                    if (candidate.weight <= requested) {
                                        chosen = candidate
                                        heavier = candidate
                                        break
                                    }
                                    if (heavier == null || candidate.weight < heavier.weight) {
                                        heavier = candidate
                                    }
                                }
                            }
                        }
                        if (heavier != null) {
                            chosen = heavier
                        }
                        matching = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as ResourceFont).weight == chosen) {
                                matching.add(font)
                            }
                        }
                        // Empty means no face at or below medium existed. Example: requested 450
                        // with only a 700 face finds nothing here, then the scan from medium
                        // upward picks 700.
                        if (matching.isEmpty()) {
                            val floor = FontWeightSpec.MEDIUM
                            var upperChosen: FontWeightSpec? = null
                            var upperHeavier: FontWeightSpec? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as ResourceFont).weight
                                // Medium itself is included in this second range, so a face at
                                // exactly medium can be found by both scans.
                                if (candidate.weight >= floor.weight) {
                                    if (candidate.weight < requested) {
                                        if (upperChosen == null || candidate.weight > upperChosen.weight) {
                                            upperChosen = candidate
                                        }
                                    } else {
                                        if (candidate.weight <= requested) {
                                            upperChosen = candidate
                                            upperHeavier = candidate
                                            break
                                        }
                                        if (upperHeavier == null || candidate.weight < upperHeavier.weight) {
                                            upperHeavier = candidate
                                        }
                                    }
                                }
                            }
                            // As in the first scan, the nearest heavier face wins over the nearest
                            // lighter one.
                            if (upperHeavier != null) {
                                upperChosen = upperHeavier
                            }
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as ResourceFont).weight == upperChosen) {
                                    matching.add(font)
                                }
                            }
                        }
                    }
                }
            }
            // Each matching font is tried in list order. The loop ends at the first font that
            // yields a typeface, or falls back to fallbackResolver once every match has been
            // tried.
            val cache = asyncLoader.cache
            val matchCount = matching.size
            // Async fonts found uncached before a usable typeface are gathered here. Fonts after
            // the first usable one are never examined.
            var pending: MutableList<FontSpec>? = null
            var index = 0
            while (true) {
                val outcome: Pair<MutableList<FontSpec>?, Any?>
                if (index < matchCount) {
                    val font = matching[index] as FontSpec
                    val strategy = (font as LoadableFont).loadingStrategy
                    // Loading strategy 0 is handled in the else branch, where a failure is fatal;
                    // 1 is optional and 2 is async.
                    if (strategy != 0) {
                        // Optional font: looked up first in the LRU cache and then in the
                        // permanent one, both under the cache lock, so the two lookups see one
                        // consistent state.
                        if (strategy == 1) {
                            val lock = cache.lock
                            val cached = synchronized(lock) {
                                val key = FontCacheKey(font)
                                var entry = cache.lru.lookup(key) as CachedFont?
                                if (entry == null) {
                                    entry = cache.permanent.lookup(key) as CachedFont?
                                }
                                entry
                            }
                            val loaded: Any?
                            if (cached != null) {
                                loaded = cached.result
                            } else {
                                // a failed optional load is cached as a missing font
                                try {
                                    (platformLoader as AndroidFontLoader).load(font)
                                } catch (e: Throwable) {
                                    v1_2.w(e)
                                }
                                // The cache entry is written with a null result, so a later lookup
                                // finds this font cached as having no typeface.
                                FontCache.put(cache, font, platformLoader, null)
                                loaded = null
                            }
                            // A font with no loaded result is skipped rather than failing the
                            // request, and the next match is tried.
                            if (loaded == null) {
                                index++
                                continue
                            }
                            val typeface = FontSynthesizer.synthesize(request.fontSynthesis, loaded, font, request.fontWeight, request.fontStyle)
                            outcome = Pair(pending, typeface)
                        } else {
                            // Any strategy other than 0, 1 or 2 is rejected.
                            if (strategy != 2) {
                                throw IllegalStateException("Unknown font type $font")
                            }
                            // Async fonts are only read from the cache here; a miss is queued for
                            // background loading, not loaded on this thread.
                            val cached = cache.find(font, platformLoader)
                            if (cached == null) {
                                // The pending list is created lazily, so it stays null when every
                                // async font was already cached. That null later selects the
                                // immediate result.
                                if (pending == null) {
                                    pending = ListUtils.mutableOf(font)
                                } else {
                                    pending.add(font)
                                }
                                index++
                                continue
                            }
                            val loaded = cached.result
                            // A cached async entry with a null result counts as a known failure
                            // and is skipped without being queued again.
                            if (loaded == null) {
                                index++
                                continue
                            }
                            val typeface = FontSynthesizer.synthesize(request.fontSynthesis, loaded, font, request.fontWeight, request.fontStyle)
                            outcome = Pair(pending, typeface)
                        }
                    } else {
                        // Strategy 0: a blocking font must resolve. A load exception or a null
                        // result ends the whole request with IllegalStateException instead of
                        // moving to the next match.
                        val lock = cache.lock
                        val cached = synchronized(lock) {
                            val key = FontCacheKey(font)
                            var entry = cache.lru.lookup(key) as CachedFont?
                            if (entry == null) {
                                entry = cache.permanent.lookup(key) as CachedFont?
                            }
                            entry
                        }
                        val loaded: Any?
                        if (cached != null) {
                            loaded = cached.result
                        } else {
                            try {
                                (platformLoader as AndroidFontLoader).load(font)
                            } catch (e: Exception) {
                                throw IllegalStateException("Unable to load font $font", e)
                            }
                            FontCache.put(cache, font, platformLoader, null)
                            loaded = null
                        }
                        if (loaded == null) {
                            throw IllegalStateException("Unable to load font $font")
                        }
                        val typeface = FontSynthesizer.synthesize(request.fontSynthesis, loaded, font, request.fontWeight, request.fontStyle)
                        outcome = Pair(pending, typeface)
                    }
                } else {
                    // Every match has been tried (or none existed), so the fallback resolver
                    // supplies the typeface, and any queued async fonts still travel with it.
                    outcome = Pair(pending, fallbackResolver.invoke(request))
                }
                val stillLoading = outcome.first
                val initial = outcome.second
                // With nothing pending the typeface is final. Example: matches [asyncA uncached,
                // optionalB cached] give pending [asyncA] with B's typeface as the initial value,
                // so the async path is taken instead.
                if (stillLoading == null) {
                    result = ImmediateTypeface(initial, true)
                    break
                }
                val loadCache = asyncLoader.cache
                // The async load starts from the typeface found so far and gets the pending fonts,
                // the request, the cache, the onLoaded callback and the platform loader.
                val load = AsyncTypefaceLoad(stillLoading, initial, request, loadCache, onLoaded, platformLoader)
                // Launch mode is UNDISPATCHED, and the returned AsyncTypeface wraps the same load
                // object.
                v1_2.P(asyncLoader.scope, null, LaunchMode.UNDISPATCHED, AsyncLoadBlock(load, null), 1)
                result = AsyncTypeface(load)
                break
            }
        } else {
            result = null
        }
        // Reached only for non-list families. target and argument are read again here with the
        // same casts.
        if (result == null) {
            val platformResolver = (target as TypefaceResolver).platformResolver
            val fallbackRequest = argument as TypefaceRequest
            val fallbackFamily = fallbackRequest.fontFamily
            val factory = platformResolver.factory
            val fallbackStyle = fallbackRequest.fontStyle
            val fallbackWeight = fallbackRequest.fontWeight
            val immediate: ImmediateTypeface?
            if (fallbackFamily == null || fallbackFamily is DefaultFontFamily) {
                // Factory variant 0 uses the legacy creation call and any other variant uses the
                // newer one; both get a null family name here.
                val typeface = when (factory.variant) {
                    0 -> TypefaceFactory.createLegacy(null, fallbackWeight, fallbackStyle)
                    else -> TypefaceFactory.create(null, fallbackWeight, fallbackStyle)
                }
                immediate = ImmediateTypeface(typeface, true)
            } else if (fallbackFamily !is GenericFontFamily) {
                immediate = null
            } else {
                val typeface = when (factory.variant) {
                    0 -> TypefaceFactory.createLegacy("sans-serif", fallbackWeight, fallbackStyle)
                    else -> {
                        // Weight is bucketed by hundreds. For example, 700 gives class 7, which
                        // maps to plain sans-serif; 900 gives class 9, which maps to
                        // sans-serif-black; 300 gives class 3, which maps to sans-serif-light.
                        val weightClass = fallbackWeight.weight / 100
                        val familyName = if (weightClass >= 0 && weightClass < 2) {
                            "sans-serif-thin"
                        } else if (2 <= weightClass && weightClass < 4) {
                            "sans-serif-light"
                        } else if (weightClass != 4) {
                            if (weightClass == 5) {
                                "sans-serif-medium"
                            } else if ((6 > weightClass || weightClass >= 8) && (8 <= weightClass && weightClass < 11)) {
                                "sans-serif-black"
                            } else {
                                "sans-serif"
                            }
                        } else {
                            "sans-serif"
                        }
                        var named: Typeface?
                        if (familyName.length == 0) {
                            named = null
                        } else {
                            named = TypefaceFactory.create(familyName, fallbackWeight, fallbackStyle)
                            // a named family that resolves to the default typeface is treated as missing
                            if (named == Typeface.create(Typeface.DEFAULT, com.bumptech.glide.c_2.X(fallbackWeight, fallbackStyle))
                                || named == TypefaceFactory.create(null, fallbackWeight, fallbackStyle)) {
                                named = null
                            }
                        }
                        // When the weighted family name is missing or resolves to a default
                        // typeface, plain sans-serif with the requested weight and style is used
                        // instead.
                        named ?: TypefaceFactory.create("sans-serif", fallbackWeight, fallbackStyle)
                    }
                }
                immediate = ImmediateTypeface(typeface, true)
            }
            // Only a family that is neither null, DefaultFontFamily nor GenericFontFamily leaves
            // this null, and such a request fails with an exception.
            if (immediate == null) {
                throw IllegalStateException("Could not load font")
            }
            result = immediate
        }
        return result
    }

    /**
     * Database callback for kinds 21 and 22, selected again by kind inside.
     */
    fun runDbOperation(db: SupportDatabase): Any? {
        when (kind) {
            21 -> {
                // target is the SQL text and argument its bind values. The statement runs for its
                // side effect, and the lambda returns null.
                db.execSql(target as String, argument as Array<Any?>)
                return null
            }
            else -> {
                target as MigrationSpec
                db.applyConfig(null)
                throw NullPointerException()
            }
        }
    }

    /**
     * Drawing callback for kinds 0 and 1; the scope must be a LayoutDrawScope.
     */
    fun drawContent(scope: CanvasScope) {
        when (kind) {
            0 -> {
                (scope as LayoutDrawScope).drawContent()
                androidx.activity.l_2.B(target)
                throw NullPointerException()
            }
            else -> {
                val drawScope = scope as LayoutDrawScope
                // Content is drawn before the outline, so the outline filled with the brush is
                // painted on top of the children.
                drawScope.drawContent()
                DrawUtils.drawOutline(drawScope, target as ShapeOutline, argument as FillBrush, 0.0f, null, 60)
            }
        }
    }

    /**
     * Value callback for kinds 10 and 17; the value is passed on, and invoke returns Unit.
     */
    fun dispatchValue(o1: Any?) {
        when (kind) {
            10 -> {
                (target as StateWriterImpl).recordWrite(o1)
                val set = argument as ObjectSet?
                if (set != null) {
                    set.add(o1)
                }
            }
            else -> (target as androidx.lifecycle.W_2).k((argument as Function1<Any?, Any?>).invoke(o1))
        }
    }

    /**
     * Failure or completion handler for kinds 3, 8, 9 and 23; e may be null.
     */
    fun handleFailure(e: Throwable?) {
        when (kind) {
            // Kind 3 removes the drag handle from the controller's registry.
            3 -> (target as DragController).registry.unregister(argument as DragHandle)
            8 -> unregisterCallback()
            9 -> {
                val scheduler = target as CompositionScheduler
                val stateLock = scheduler.stateLock
                val pendingCause = argument as Throwable?
                synchronized(stateLock) {
                    var closeCause: Throwable? = null
                    // With no pending cause, the close cause becomes null whatever e is. Otherwise
                    // the pending cause is kept and e is attached as suppressed, unless e is null
                    // or a CancellationException. Example: a pending IOException with e an
                    // IllegalStateException closes with the IOException carrying the
                    // IllegalStateException as suppressed.
                    if (pendingCause != null) {
                        var cause = e
                        if (cause != null) {
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                ThrowableUtils.addSuppressed(pendingCause, cause)
                            }
                        }
                        closeCause = pendingCause
                    }
                    scheduler.closeCause = closeCause
                    scheduler.state.update(SchedulerState.ShutDown)
                }
            }
            else -> {
                // Kind 23 cancels the platform signal first and then the task, passing a null
                // cause.
                val signal = target as CancellationSignal
                signal.cancel()
                (argument as CancellableTask).cancel(null)
            }
        }
    }

    /**
     * Places the measured item at offset 0,0 with the layer block of the captured node. Kinds 11
     * and 12 differ only in the node type that supplies the block.
     */
    fun applyLayout(scope: LayoutPlacer) {
        when (kind) {
            11 -> LayoutPlacer.placeWithLayer(scope, target as MeasuredItem, 0, 0, (argument as LayerModifierNode).layerBlock, 4)
            else -> LayoutPlacer.placeWithLayer(scope, target as MeasuredItem, 0, 0, (argument as GraphicsLayerNode).layerBlock, 4)
        }
    }

    /**
     * Single entry point. Kinds that only cause side effects return Unit, while kinds 4, 6, 14,
     * 19, 21, 22 and 25 return a computed value.
     */
    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            0, 1 -> {
                drawContent(o1 as CanvasScope)
                Unit
            }
            3, 8, 9, 23 -> {
                handleFailure(o1 as Throwable?)
                Unit
            }
            4 -> {
                val delta = (o1 as PackedOffset).packed
                val logic = target as ScrollingLogic
                // In reverse direction the delta is negated before dispatch and the consumed
                // amount is negated back. Example: delta (0,10) is dispatched as (0,-10), and
                // consumed (0,-4) is returned as (0,4), in the caller's direction.
                val consumed = logic.dispatchScroll(argument as ScrollScope, if (logic.reverseDirection) PackedOffset.scale(-1.0f, delta) else delta, 2)
                val value = if (logic.reverseDirection) PackedOffset.scale(-1.0f, consumed) else consumed
                PackedOffset(value)
            }
            5 -> {
                (o1 as Number).toLong()
                val accumulator = target as DeltaAccumulator
                // The accumulated delta is read and zeroed before the callback runs, so the same
                // amount is never delivered twice, even if the callback adds more delta.
                val pendingDelta = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                (argument as Function1<Any?, Any?>).invoke(pendingDelta)
                Unit
            }
            6 -> {
                val holder = target as TrackedEntries
                // Removes the captured entry and returns an EntryRemoval describing it, built with
                // flag 1 and the holder.
                holder.entries.remove(argument)
                EntryRemoval(1, holder, argument)
            }
            10, 17 -> {
                dispatchValue(o1)
                Unit
            }
            11, 12 -> {
                applyLayout(o1 as LayoutPlacer)
                Unit
            }
            13 -> {
                val event = o1 as MotionEvent
                val filter = argument as TouchInteropFilter
                // Only ACTION_DOWN decides the dispatch mode: 2 if the filter's handler returned
                // true, 3 if it returned false. Later events in the gesture are forwarded, and
                // their result is ignored.
                if (event.actionMasked == 0) {
                    val state = target as TouchDispatchState
                    state.dispatchMode = if (!(filter.onTouchEvent.invoke(event) as Boolean)) 3 else 2
                } else {
                    filter.onTouchEvent.invoke(event)
                }
                Unit
            }
            14 -> loadTypeface(o1)
            15 -> {
                val typefaceResult = o1 as TypefaceResult
                val requestCache = target as TypefaceRequestCache
                val request = argument as TypefaceRequest
                // Cacheable results are stored for the request. Otherwise any older entry is
                // removed, so a later lookup under the same lock can't return the stale result.
                synchronized(requestCache.lock) {
                    if (typefaceResult.isCacheable()) {
                        requestCache.resultCache.put(request, typefaceResult)
                    } else {
                        requestCache.resultCache.remove(request)
                    }
                }
                Unit
            }
            16 -> {
                // The incoming chain comes first and the captured chain is appended after it
                // before the result is passed to target.
                val chain = o1 as ModifierChain
                (target as androidx.compose.ui.node.a_2).V(chain.then(argument as ModifierChain))
                Unit
            }
            18 -> {
                val builder = o1 as RouteOptionsBuilder
                // Enter and exit start at -1 and keep that value unless transitionConfig sets
                // them. Pop animations are always -1.
                val transition = TransitionBuilder()
                transition.enter = -1
                transition.exit = -1
                RouteLambdas.transitionConfig.invoke(transition)
                val options = builder.options
                options.enterAnim = transition.enter
                options.exitAnim = transition.exit
                options.popEnterAnim = -1
                options.popExitAnim = -1
                val destination = target as RouteNode
                // Only graph destinations can trigger popUpTo; a plain node just gets the
                // animation options.
                if (destination is RouteGraph) {
                    val hierarchy = SequenceBuilders.generate(destination, RouteLambdas.parentStep)
                    val controller = argument as RouteController
                    val iterator = hierarchy.iterator()
                    var inHierarchy = false
                    // Walks from the destination up through its parents. The controller's current
                    // destination is read again on every step.
                    while (iterator.hasNext()) {
                        val node = iterator.next()
                        val current = controller.currentDestination()
                        if (node == current?.parent) {
                            inHierarchy = true
                            break
                        }
                    }
                    // If no node in that chain is the parent of the current destination, the back
                    // stack is popped up to the start destination of the controller's graph.
                    if (!inHierarchy) {
                        builder.popUpTo(RouteGraphs.findStartDestination(controller.graph()).nodeId, RouteLambdas.popUpToConfig)
                    }
                }
                Unit
            }
            19 -> {
                val state = o1 as AccessorState
                val loadKind = target as LoadKind
                val snapshot = argument as PagingSnapshot
                // Returns true only when a new load was queued and the state has no error for that
                // kind.
                val pendingLoads = state.pendingLoads
                var existing: PendingLoad? = null
                val iterator = pendingLoads.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next() as PendingLoad
                    if (item.loadType == loadKind) {
                        existing = item
                        break
                    }
                }
                var queued = false
                // An existing pending load of the same kind is reused with the newer snapshot, and
                // the result is false.
                if (existing != null) {
                    existing.pagingState = snapshot
                } else {
                    val blockState = state.blockStates[loadKind.ordinal]
                    // A non-refresh load blocked by REQUIRES_REFRESH is still queued, but reports
                    // false.
                    if (blockState == BlockState.REQUIRES_REFRESH && loadKind != LoadKind.REFRESH) {
                        pendingLoads.addLast(PendingLoad(loadKind, snapshot))
                    } else if (blockState == BlockState.UNBLOCKED || loadKind == LoadKind.REFRESH) {
                        // A refresh clears its own error first, so the error check below always
                        // passes for REFRESH. Example: an APPEND that is UNBLOCKED but has a
                        // stored error is not queued and returns false.
                        if (loadKind == LoadKind.REFRESH) {
                            state.setError(LoadKind.REFRESH, null)
                        }
                        if (state.errors[loadKind.ordinal] == null) {
                            pendingLoads.addLast(PendingLoad(loadKind, snapshot))
                            queued = true
                        } else {
                            queued = false
                        }
                    }
                }
                queued
            }
            20 -> {
                val state = o1 as AccessorState
                // The flag is cleared before the launch, so a second call with the same state
                // launches nothing until refreshAllowed is set again.
                if (state.refreshAllowed) {
                    state.refreshAllowed = false
                    val launcher = target as MediatorLauncher
                    launcher.launchLoad(launcher.scope, LoadKind.REFRESH, argument as PagingSnapshot)
                }
                Unit
            }
            21, 22 -> runDbOperation(o1 as SupportDatabase)
            24 -> {
                (target as Function1<Any?, Any?>).invoke(ItemSelectedEvent(argument as ItemModel))
                Unit
            }
            25 -> {
                // The position indexes the captured list directly, and that element is passed to
                // the target function.
                val position = (o1 as Number).toInt()
                (target as Function1<Any?, Any?>).invoke((argument as List<*>)[position])
            }
            26 -> {
                val option = o1 as MessageOption
                val message = argument
                // Each option is matched by equality against the MessageOptions constants. Edit,
                // reply, report and translate pass the whole message, while delete passes only its
                // id.
                if (option == MessageOptions.DELETE) {
                    val fragment = target as MessagesThreadFragment
                    fragment.threadViewModel().onEvent(DeleteMessageEvent((message as MessageUI).id))
                } else if (option == MessageOptions.REPLY) {
                    val fragment = target as MessagesThreadFragment
                    fragment.threadViewModel().onEvent(ReplyToMessageEvent(message as MessageUI))
                } else if (option == MessageOptions.EDIT) {
                    val fragment = target as MessagesThreadFragment
                    fragment.threadViewModel().onEvent(EditMessageEvent(message as MessageUI))
                } else if (option == MessageOptions.REPORT) {
                    val fragment = target as MessagesThreadFragment
                    fragment.threadViewModel().onEvent(ReportMessageEvent(message as MessageUI))
                } else if (option == MessageOptions.NOT_SUPPORTED) {
                    // Unsupported and unavailable options send no event. They show a snackbar on
                    // the binding's root view with a fixed string resource id.
                    val fragment: BaseFragment = target as MessagesThreadFragment
                    val view: View = (fragment.requireBinding() as MessagesThreadBinding).root
                    Snackbars.show(view, 2132018174, true, 12)
                } else if (option == MessageOptions.NOT_AVAILABLE) {
                    val fragment: BaseFragment = target as MessagesThreadFragment
                    val view: View = (fragment.requireBinding() as MessagesThreadBinding).root
                    Snackbars.show(view, 2132018175, true, 12)
                } else if (option == MessageOptions.TRANSLATE) {
                    val fragment = target as MessagesThreadFragment
                    fragment.threadViewModel().onEvent(TranslateMessageEvent(message as MessageUI))
                }
                Unit
            }
            27 -> {
                // The link opens only for a true value, using the source's label and the link
                // destination.
                if (o1 as Boolean) {
                    val context = target as Context
                    val link = argument as ContentLink
                    ContextLauncher.open(context, (link.source as ContentSource).label, link.destination)
                }
                Unit
            }
            28 -> {
                val attachments = o1 as List<*>?
                val done = Unit
                // A null list leaves the stored attachments unchanged and starts no job.
                if (attachments != null) {
                    val fragment = target as FormV2DetailsFragment
                    val question = argument as FormQuestion
                    val viewModel = fragment.detailsViewModel()
                    val position = question.position
                    val combined = ArrayList<Any?>()
                    val store = viewModel.attachmentStore
                    val existing = store.byQuestion.get(position) as List<Any?>?
                    combined.addAll(existing ?: EmptyLists.EMPTY)
                    val mapped = ArrayList<AttachmentUI>(IterableSizes.sizeOrDefault(attachments))
                    for (attachment in attachments as Iterable<Attachment>) {
                        val id = attachment.id
                        val public_url = attachment.public_url
                        val fileName = attachment.fileName
                        val mime_type = attachment.mime_type
                        val flagged = attachment.isFlagged
                        val size = attachment.fileSize.toString()
                        // Each domain attachment becomes an AttachmentUI, with its file size
                        // turned into text.
                        mapped.add(AttachmentUI(id, fileName, public_url, mime_type, size, isFlagged = flagged))
                    }
                    // New items are merged only when the current count is below maxAttachments. An
                    // item already in the list, by equality, is not added twice.
                    if (combined.size < viewModel.maxAttachments) {
                        val results = ArrayList<Any?>(IterableSizes.sizeOrDefault(mapped))
                        for (ui in mapped) {
                            if (!combined.contains(ui)) {
                                combined.add(ui)
                            }
                            results.add(done)
                        }
                    }
                    // The merged list is written back under the same position, and an
                    // AttachmentsUpdatedJob for that position is passed to the launch call with
                    // the view model's scope.
                    store.byQuestion.put(position, combined)
                    v1_2.P(ViewModelScopes.of(viewModel), null, null, AttachmentsUpdatedJob(viewModel, position, null), 3)
                }
                Unit
            }
            else -> {
                val ui = o1 as AttachmentUI
                val adapter = target as AttachmentsAdapter
                // indexOf is -1 if the clicked item is not in the adapter's list; that value is
                // still passed on.
                val indexOf = adapter.items.indexOf(ui)
                val open = argument as Function2<Any?, Any?, Any?>
                val items: Iterable<AttachmentUI> = adapter.items
                // The URLs of every adapter item are collected in list order, so the index lines
                // up with the array passed to the open function.
                val urls = ArrayList<String?>(IterableSizes.sizeOrDefault(items))
                for (item in items) {
                    urls.add(item.url)
                }
                open.invoke(urls.toTypedArray(), indexOf)
                Unit
            }
        }
    }
}
