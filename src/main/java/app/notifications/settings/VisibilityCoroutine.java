/*
 * Runs as a two-argument suspend block that hides a SettingsFragment's notifications and privacy
 * cards when it receives false, finishing without suspending. create unboxes the Boolean into
 * visible on a new instance, and invoke runs that instance with Unit.
 */
package app.notifications.settings;

import kotlin.ResultKt;
import ui.binding.BaseSettingsBinding;

import com.branelor.media.settings.ui.SettingsFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment fragment;
    public boolean visible;

    public VisibilityCoroutine(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        VisibilityCoroutine visibilityCoroutine = new VisibilityCoroutine(this.fragment, completion);
        // Unboxing throws on a null argument, so a null never reaches visible.
        visibilityCoroutine.visible = ((Boolean) obj).booleanValue();
        return visibilityCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        VisibilityCoroutine visibilityCoroutine = (VisibilityCoroutine) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        visibilityCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        // 8 is View.GONE. A true value changes nothing, so this block never makes the cards
        // visible again.
        if (!this.visible) {
            int visibility = SettingsFragment.DEFAULT_VALUE;

            ((BaseSettingsBinding) this.fragment.getBinding()).cardNotifications.setVisibility(8);
            ((BaseSettingsBinding) this.fragment.getBinding()).cardPrivacy.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
