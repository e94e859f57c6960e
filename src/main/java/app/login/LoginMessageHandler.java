/*
 * Coroutine body that shows a received message string in the LoginFragment's messageText view.
 * invoke creates a copy holding the string, then invokeSuspend formats the trimmed text into a
 * fragment string resource and sets it on the view; it never suspends.
 */
package app.login;

import kotlin.ResultKt;
import android.widget.TextView;

import com.branelor.auth.login.ui.LoginFragment;

import databinding.LoginBinding;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoginMessageHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final LoginFragment fragment;

    public LoginMessageHandler(final LoginFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object result, final Continuation continuation) {
        final LoginMessageHandler loginMessageHandler = new LoginMessageHandler(this.fragment, continuation);
        // Stored here because invokeSuspend is called with Unit and reads the message from this
        // field.
        loginMessageHandler.result = result;
        return loginMessageHandler;
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        return ((LoginMessageHandler)this.create((String)value, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object resumeValue) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resumeValue);
        final String s = (String)this.result;
        // A null message leaves the text view unchanged.
        if (s != null) {
            final LoginFragment fragment = this.fragment;
            final LoginBinding binding = fragment.getBinding();
            TextView messageText;
            // With no binding, or no messageText in it, nothing is shown and no error is raised.
            if (binding != null) {
                messageText = binding.messageText;
            }
            else {
                messageText = null;
            }
            // Example: "  Wrong password \n" is passed as "Wrong password", since StringsKt.trim
            // drops leading and trailing whitespace.
            if (messageText != null) {
                // The message is trimmed before being formatted into the fragment's string
                // resource.
                messageText.setText(this.fragment.getString(2132017237, StringsKt.trim((CharSequence) s).toString()));
            }
        }
        return Unit.INSTANCE;
    }
}
