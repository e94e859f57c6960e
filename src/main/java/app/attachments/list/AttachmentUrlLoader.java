/*
 * Coroutine body that turns an attachment's URL into display text with ViewUtils.toDisplayUrl and
 * writes it to the holder's lastText field and to its binding's secondaryText view. invoke builds
 * a fresh instance through create and runs invokeSuspend straight through, as that body never
 * suspends.
 */
package app.attachments.list;

import app.ui.controls.ViewUtils;
import com.branelor.attachments.ui.models.AttachmentUI;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AttachmentUrlLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AttachmentViewHolder binding;
    public final AttachmentUI attachment;

    public AttachmentUrlLoader(AttachmentViewHolder attachmentViewHolder, AttachmentUI attachmentUI, Continuation continuation) {
        super(2, continuation);
        this.binding = attachmentViewHolder;
        this.attachment = attachmentUI;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AttachmentUrlLoader(binding, attachment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        // Each call gets a new instance with the same holder and attachment; the scope argument is
        // not kept.
        AttachmentUrlLoader loader = (AttachmentUrlLoader) create(obj, obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String display = ViewUtils.toDisplayUrl(attachment.getUrl());
        AttachmentViewHolder holder = binding;
        // lastText is set first and then read back for setText, so both hold the same string.
        holder.lastText = display;
        holder.binding.secondaryText.setText(holder.lastText);
        return Unit.INSTANCE;
    }
}
