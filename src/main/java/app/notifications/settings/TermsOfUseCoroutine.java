/*
 * Runs as a two-argument suspend block that hands each TermsState to
 * CollectionUtils.handleTermsState, together with the ConsultTermsOfUseFragment it was built for,
 * and finishes without suspending. create copies the fragment into a new instance and stores the
 * state in value. invoke then runs that instance with Unit.
 */
package app.notifications.settings;

import kotlin.ResultKt;
import app.helpers.CollectionUtils;
import app.media.settings.TermsState;

import com.branelor.media.settings.ui.ConsultTermsOfUseFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TermsOfUseCoroutine extends SuspendLambda implements Function2 {
    public final ConsultTermsOfUseFragment fragment;

    public Object value;

    public TermsOfUseCoroutine(ConsultTermsOfUseFragment consultTermsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = consultTermsOfUseFragment;
    }

    @Override
    public final Continuation create(Object content, Continuation continuation) {
        TermsOfUseCoroutine termsOfUseCoroutine = new TermsOfUseCoroutine(this.fragment, continuation);
        termsOfUseCoroutine.value = content;
        return termsOfUseCoroutine;
    }

    @Override
    public final Object invoke(Object termsState, Object continuation) {
        // The first argument must be a TermsState, or this cast throws before any instance is
        // built.
        TermsState state = (TermsState) termsState;
        TermsOfUseCoroutine termsOfUseCoroutine = (TermsOfUseCoroutine) create(state, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        termsOfUseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result rethrows here, so handleTermsState is not reached.
        ResultKt.throwOnFailure(obj);
        TermsState state = (TermsState) this.value;

        CollectionUtils.handleTermsState(this.fragment, state);
        return Unit.INSTANCE;
    }
}
