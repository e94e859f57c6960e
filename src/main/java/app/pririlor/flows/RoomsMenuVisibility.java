/*
 * Suspend lambda that receives a Boolean and passes it to the fragment's setRoomsMenuVisible.
 * create unboxes the value into visible, and invoke runs one fresh instance per call, so the flag
 * from one emission never carries over to the next.
 */
package app.pririlor.flows;

import com.branelor.pririlor.RoomsMenuFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RoomsMenuVisibility extends SuspendLambda implements Function2 {

    public boolean visible;

    public final RoomsMenuFragment fragment;

    public RoomsMenuVisibility(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomsMenuVisibility roomsMenuVisibility = new RoomsMenuVisibility(this.fragment, continuation);
        // Unboxing throws NullPointerException on a null Boolean, before the fragment is touched.
        roomsMenuVisibility.visible = ((Boolean) obj).booleanValue();
        return roomsMenuVisibility;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((RoomsMenuVisibility) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Both true and false go straight through with no filtering.
        this.fragment.setRoomsMenuVisible(this.visible);
        return Unit.INSTANCE;
    }
}
