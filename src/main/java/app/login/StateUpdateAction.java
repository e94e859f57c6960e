/*
 * One suspend lambda class serves three state reducers of DefaultLocaleProvider, chosen by kind.
 * Kind 0 handles UserLocaleReceived, kind 1 handles AppLocaleReceived, and any other value handles
 * OnLanguageSelected. Each case reads the current TranslationsOnboardingState from the view model,
 * builds a copy with one or two locales replaced and passes it to the emit function it was given.
 * invoke builds a fresh instance for each call and runs it to completion without suspending.
 */
package app.login;

import kotlin.ResultKt;
import viewmodel2.BaseViewModel;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StateUpdateAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * invoke fills event and emit for each call; the instance built by the constructor alone
     * leaves them null.
     */
    public LoginEvent event;
    public Function1 emit;
    /**
     * kind picks the branch in both invoke and invokeSuspend, so the two switches must stay in
     * step.
     */
    public final int kind;
    public final DefaultLocaleProvider viewModel;

    public StateUpdateAction(DefaultLocaleProvider defaultLocaleProvider, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.viewModel = defaultLocaleProvider;
    }

    @Override
    public final Object invoke(Object event, Object emit, Object completion) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        DefaultLocaleProvider viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                UserLocaleReceived userLocaleReceived = (UserLocaleReceived) event;
                Function1 function1 = (Function1) emit;
                Continuation continuation = (Continuation) completion;
                // A new instance per call holds this call's event and emit and leaves the original
                // unchanged.
                StateUpdateAction action = new StateUpdateAction(viewModel, continuation, 0);
                action.event = userLocaleReceived;
                action.emit = function1;
                action.invokeSuspend(unit);
                // The return value of invokeSuspend is discarded and Unit is returned, since no
                // branch there suspends.
                return unit;
            }
            case 1: {
                AppLocaleReceived appLocaleReceived = (AppLocaleReceived) event;
                Function1 function1 = (Function1) emit;
                Continuation continuation = (Continuation) completion;
                StateUpdateAction action = new StateUpdateAction(viewModel, continuation, 1);
                action.event = appLocaleReceived;
                action.emit = function1;
                action.invokeSuspend(unit);
                return unit;
            }
            // Any kind other than 0 or 1 lands here and builds an instance with kind 2.
            default: {
                OnLanguageSelected onLanguageSelected = (OnLanguageSelected) event;
                Function1 function1 = (Function1) emit;
                Continuation continuation = (Continuation) completion;
                StateUpdateAction action = new StateUpdateAction(viewModel, continuation, 2);
                action.event = onLanguageSelected;
                action.emit = function1;
                action.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // viewModel is read through its BaseViewModel type to reach getState.
        BaseViewModel baseViewModel = this.viewModel;
        switch (kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                UserLocaleReceived userLocaleReceived = (UserLocaleReceived) this.event;
                Function1 emit = this.emit;
                TranslationsOnboardingState state = (TranslationsOnboardingState) baseViewModel.getState().getValue();
                Locale userLocale = userLocaleReceived.userLocale;
                // The user locale fills both the first and the third copy argument, so it also
                // becomes the selected locale. For example, receiving French sets userLocale and
                // selectedLocale to French and keeps appLocale and showDialog.
                emit.invoke(state.copy(userLocale, state.getAppLocale(), userLocale, state.getShowDialog()));
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                AppLocaleReceived appLocaleReceived = (AppLocaleReceived) this.event;
                TranslationsOnboardingState current = (TranslationsOnboardingState) baseViewModel.getState().getValue();
                // Only the second argument changes: the app locale is replaced, and the user and
                // selected locales carry over.
                this.emit.invoke(current.copy(current.getUserLocale(), appLocaleReceived.appLocale, current.getSelectedLocale(), current.getShowDialog()));
                return unit;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                OnLanguageSelected onLanguageSelected = (OnLanguageSelected) this.event;
                TranslationsOnboardingState current = (TranslationsOnboardingState) baseViewModel.getState().getValue();
                // The chosen language replaces only the selected locale, which is the third
                // argument.
                this.emit.invoke(current.copy(current.getUserLocale(), current.getAppLocale(), onLanguageSelected.language, current.getShowDialog()));
                return unit;
            }
        }
    }
}
