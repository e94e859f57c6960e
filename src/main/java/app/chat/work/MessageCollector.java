/*
 * Wraps an upstream flow so that collecting it sends each value through a MessageEmitter built
 * from the downstream collector, the stored message and a variant. collect only picks the emitter
 * variant and passes the suspension marker back; MessageEmitter does the emitting.
 */
package app.chat.work;

import com.branelor.chat.provider.domain.models.Message;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;


public final class MessageCollector implements Flow {
    public final int variant;
    public final Flow upstream;
    public final Message message;

    public MessageCollector(Flow upstream, Message message, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.message = message;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        Flow stream = this.upstream;
        Message message = this.message;
        // Variant 0 gives emitter variant 0, and any other value, such as 5 or -1, gives emitter
        // variant 1.
        switch (this.variant) {
            case 0: {
                Object first = stream.collect(new MessageEmitter(collector, message, 0), continuation);
                // When upstream collection suspends, the COROUTINE_SUSPENDED marker is returned
                // unchanged so the caller suspends too. Otherwise collection has finished and the
                // result is Unit.
                return first == CoroutineSingletons.COROUTINE_SUSPENDED ? first : unit;
            }
            default: {
                Object other = stream.collect(new MessageEmitter(collector, message, 1), continuation);
                return other == CoroutineSingletons.COROUTINE_SUSPENDED ? other : unit;
            }
        }
    }
}
