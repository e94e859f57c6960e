/*
 * Runs as a two-argument suspend block that shows the current language's name from a LanguageState
 * in the settings fragment's titleText view, finishing without suspending. create stores the state
 * on a new instance, and invoke runs it with Unit.
 */
package app.notifications.settings;

import kotlin.ResultKt;
import android.widget.TextView;

import app.common.selection.SelectableItem;
import ui.binding.BaseSettingsBinding;

import com.branelor.media.settings.ui.SettingsFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TermsTextCoroutine extends SuspendLambda implements Function2 {
    public final SettingsFragment fragment;

    public Object value;

    public TermsTextCoroutine(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TermsTextCoroutine termsTextCoroutine = new TermsTextCoroutine(this.fragment, continuation);
        termsTextCoroutine.value = obj;
        return termsTextCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LanguageState languageState = (LanguageState) obj;
        TermsTextCoroutine termsTextCoroutine = (TermsTextCoroutine) create(languageState, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        termsTextCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // value must hold a non-null LanguageState, because a null one fails when currentLanguage
        // is read.
        LanguageState it = (LanguageState) this.value;
        int visibility = SettingsFragment.DEFAULT_VALUE;

        // getBinding must return a BaseSettingsBinding, or the cast throws.
        TextView textView = ((BaseSettingsBinding) this.fragment.getBinding()).titleText;
        SelectableItem currentLanguage = it.currentLanguage;
        // A null currentLanguage or name yields an empty string, so the title is blanked rather
        // than keeping the previous language.
        String name = currentLanguage != null ? currentLanguage.name : null;
        if (name == null) {
            name = "";
        }
        textView.setText(name);

        return Unit.INSTANCE;
    }
}
