/*
 * Suspend lambda that, given a CoroutineScope, starts eleven collector coroutines for one
 * RoomsMenuFragment and then returns at once. Each launch uses an empty context and default start,
 * so every child takes the scope's context and is scheduled right away. The loader waits for none
 * of them. All eleven share the same fragment reference, and their lifetimes follow the scope
 * passed in, not this lambda.
 */
package app.pririlor.flows;

import com.branelor.pririlor.RoomsMenuFragment;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RoomsMenuLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The CoroutineScope for this run. create stores it, and invokeSuspend reads it once.
     */
    public Object scope;

    public final RoomsMenuFragment fragment;

    public RoomsMenuLoader(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomsMenuLoader roomsMenuLoader = new RoomsMenuLoader(this.fragment, continuation);
        roomsMenuLoader.scope = obj;
        return roomsMenuLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke goes through create, so each run captures its own scope before the body starts.
        return ((RoomsMenuLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unused: the body never suspends, so it never returns COROUTINE_SUSPENDED.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value throws here, before any child is launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoomsMenuFragment roomsMenuFragment = this.fragment;
        // This order only fixes when each job is created. With default start, the dispatcher
        // decides when each collector actually begins running.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectClassSelection(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectClassList(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectHeaderTitle(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectEmptyState(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectDropdownBadge(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectFeatureSelection(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeaturesFlowCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ButtonStateCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckStateCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomsMenuCollectCoroutine(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectNavigationTarget(roomsMenuFragment, null));
        return Unit.INSTANCE;
    }
}
