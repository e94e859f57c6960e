/*
 * Suspend lambda that receives a MenuState and applies it to the fragment through
 * CollectionUtils.setState. invoke makes a fresh instance through create, which stores the state,
 * then runs the body once. Nothing suspends, so it completes with Unit in the same call.
 */
package app.pririlor.flows;

import com.branelor.pririlor.RoomsMenuFragment;

import menu.MenuState;
import utils.CollectionUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RoomsMenuObserver extends SuspendLambda implements Function2 {

    /**
     * The MenuState for this run, written by create and cast back in invokeSuspend.
     */
    public Object state;

    public final RoomsMenuFragment fragment;

    public RoomsMenuObserver(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomsMenuObserver roomsMenuObserver = new RoomsMenuObserver(this.fragment, continuation);
        roomsMenuObserver.state = obj;
        return roomsMenuObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RoomsMenuObserver) create((MenuState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Fragment and state are passed on as they are, so a null state reaches setState
        // unchanged.
        CollectionUtils.setState(this.fragment, (MenuState) this.state);
        return Unit.INSTANCE;
    }
}
