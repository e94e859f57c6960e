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

/**
 * Starts all of the fragment's collectors on one scope and returns Unit once each has been handed
 * over.
 */
public final class RoomsMenuLoader extends SuspendLambda implements Function2 {

    public Object scope;

    public final RoomsMenuFragment fragment;

    public RoomsMenuLoader(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomsMenuLoader roomsMenuLoader = new RoomsMenuLoader(this.fragment, continuation);
        // invokeSuspend reads scope, so it must be set here; calling invokeSuspend on an instance
        // not made by create would use a null scope.
        roomsMenuLoader.scope = obj;
        return roomsMenuLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RoomsMenuLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoomsMenuFragment roomsMenuFragment = this.fragment;
        // Each collector gets its own call on the same scope and the same fragment. The order here
        // is only the order in which they are handed over, not an ordering of their emissions.
        BuildersKt.launch$default(coroutineScope, null, null, new CollectClassSelection(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CollectClassList(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CollectHeaderTitle(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CollectEmptyState(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CollectDropdownBadge(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CollectFeatureSelection(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new FeaturesFlowCollector(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new ButtonStateCollector(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CheckStateCollector(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new RoomsMenuCollectCoroutine(roomsMenuFragment, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CollectNavigationTarget(roomsMenuFragment, null), 3, null);
        return Unit.INSTANCE;
    }
}
