package app.chat.work;

import com.branelor.chat.provider.domain.models.Message;

import continuations.Resumable;

import core.UnitValue;

import messages.MessageStream;

import streams.StreamCollector;
import streams.ValueStream;

import suspension.SuspendMarker;

/**
 * Stream that wraps upstream and tags each emitted value with message through a MessageEmitter.
 */
public final class MessageCollector implements ValueStream {
    public final int variant;
    public final ValueStream upstream;
    public final Message message;

    /**
     * Variant 0 selects emitter mode 0; any other value selects mode 1.
     */
    public MessageCollector(MessageStream upstream, Message message, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.message = message;
    }

    @Override
    public final Object collect(StreamCollector collector, Resumable continuation) {
        Object unit = UnitValue.INSTANCE;
        ValueStream stream = this.upstream;
        Message message = this.message;
        switch (this.variant) {
            case 0: {
                Object first = stream.collect(new MessageEmitter(collector, message, 0), continuation);
                return first == SuspendMarker.COROUTINE_SUSPENDED ? first : unit;
            }
            default: {
                Object other = stream.collect(new MessageEmitter(collector, message, 1), continuation);
                return other == SuspendMarker.COROUTINE_SUSPENDED ? other : unit;
            }
        }
    }
}
