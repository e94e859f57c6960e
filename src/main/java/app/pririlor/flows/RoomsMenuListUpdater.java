/*
 * Suspend lambda that takes a List and submits it to the fragment's attachments adapter. invoke
 * builds a fresh instance through create, which stores the list in items, then runs invokeSuspend
 * once with Unit. The body has no suspension point, so it finishes with Unit in the same call.
 */
package app.pririlor.flows;

import com.branelor.pririlor.RoomsMenuFragment;

import java.util.List;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RoomsMenuListUpdater extends SuspendLambda implements Function2 {

    /**
     * Written only by create; it holds the List for this run.
     */
    public Object items;

    public final RoomsMenuFragment fragment;

    public RoomsMenuListUpdater(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomsMenuListUpdater roomsMenuListUpdater = new RoomsMenuListUpdater(this.fragment, continuation);
        roomsMenuListUpdater.items = obj;
        return roomsMenuListUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call gets its own instance, so items from one emission never leaks into another.
        return ((RoomsMenuListUpdater) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        ListAdapter attachmentsAdapter = this.fragment.attachmentsAdapter;
        // When the adapter is null, the list is dropped and the lambda still returns Unit.
        if (attachmentsAdapter != null) {
            attachmentsAdapter.submitList(list);
        }
        return Unit.INSTANCE;
    }
}
