package app.attachments.ui;

import classworkbinding.ClassworkListBinding;

import com.branelor.classwork.ui.ClassworkListFragment;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that takes a title string and writes it into the titleText view of the fragment's
 * binding. invoke makes a fresh instance through create, which keeps the string in title, then
 * runs invokeSuspend straight away, so each call handles one value and never suspends.
 */
public final class ClassworkTitleUpdater extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    public Object title;
    public final ClassworkListFragment fragment;

    public ClassworkTitleUpdater(final ClassworkListFragment fragment, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        ClassworkTitleUpdater updater = new ClassworkTitleUpdater(this.fragment, completion);
        updater.title = value;
        return updater;
    }

    @Override
    public final Object invoke(final String value, final Continuation<? super Unit> completion) {
        return ((ClassworkTitleUpdater) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null title passes this cast and reaches setText as null; the next cast expects
        // getBinding to return a ClassworkListBinding and throws ClassCastException for any other
        // type.
        final String text = (String)this.title;
        ((ClassworkListBinding) this.fragment.getBinding()).titleText.setText(text);
        return Unit.INSTANCE;
    }
}
