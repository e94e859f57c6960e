package app.ui.message;

import app.chat.domain.MessageType;

/**
 * Maps MessageType ordinals to switch case numbers.
 */
public abstract class MessageTypeMapping {
    public static final int[] $SwitchMap$app$chat$domain$MessageType;

    static {
        int[] mapping = new int[MessageType.values().length];
        try {
            // Reading the constant fails with NoSuchFieldError when it is missing
            MessageType messageType = MessageType.MESSAGE_TYPE_DEFAULT;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chat$domain$MessageType = mapping;
    }
}
