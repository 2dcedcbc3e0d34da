package app.websocket;

import lombok.NonNull;

import s.l0;

import java.util.Objects;

/**
 * An immutable object containing all the needed information about WebSocket-specific events.
 *
 * @see LiveEvent.MessageEvent
 * @see LiveEvent.TextEvent
 * @see LiveEvent.ClosingEvent
 * @see LiveEvent.ClosedEvent
 */
public abstract class LiveEvent {

    /**
     * Represents a text message receive event.
     */
    public static final class TextEvent extends LiveEvent {

        /**
         * The {@link l0} instance where the message was received.
         */
        @NonNull
        public final l0 socket;

        /**
         * The text of the message.
         */
        @NonNull
        public final String text;

        /**
         * Both arguments are checked at construction, so a null fails fast with
         * NullPointerException instead of reaching subscribers.
         */
        public TextEvent(@NonNull l0 socket, @NonNull String text) {
            super();
            this.socket = Objects.requireNonNull(socket, "socket is marked non-null but is null");
            this.text = Objects.requireNonNull(text, "message is marked non-null but is null");
        }
    }

    /**
     * Represents a binary message receive event.
     */
    public static final class MessageEvent extends LiveEvent {

        /**
         * The {@link l0} instance where the message was received.
         */
        @NonNull
        public final l0 socket;

        /**
         * The bytes of the message.
         */
        @NonNull
        public final t.i_2 message;

        /**
         * Both the socket and the bytes are required and stored.
         */
        public MessageEvent(@NonNull l0 socket, @NonNull t.i_2 message) {
            super();
            this.socket = Objects.requireNonNull(socket, "socket is marked non-null but is null");
            this.message = Objects.requireNonNull(message, "message is marked non-null but is null");
        }
    }

    /**
     * Represents a connection open event.
     */
    public static final class OpenEvent extends LiveEvent {

        /**
         * The {@link l0} instance that was opened.
         */
        @NonNull
        public final l0 socket;

        /**
         * The response must be non-null, but only the socket is kept.
         */
        public OpenEvent(@NonNull l0 socket, @NonNull s.g0 response) {
            super();
            this.socket = Objects.requireNonNull(socket, "socket is marked non-null but is null");
            Objects.requireNonNull(response, "response is marked non-null but is null");
        }
    }

    /**
     * Represents a connection closing event.
     */
    public static final class ClosingEvent extends LiveEvent {

        /**
         * The {@link l0} instance that is closing.
         */
        @NonNull
        public final l0 socket;

        /**
         * The code is not range-checked. The reason must be non-null, but only the socket is
         * stored.
         */
        public ClosingEvent(@NonNull l0 socket, int code, @NonNull String reason) {
            super();
            this.socket = Objects.requireNonNull(socket, "socket is marked non-null but is null");
            Objects.requireNonNull(reason, "reason is marked non-null but is null");
        }
    }

    /**
     * Represents a connection closed event.
     */
    public static final class ClosedEvent extends LiveEvent {

        /**
         * The {@link l0} instance that has been closed.
         */
        @NonNull
        public final l0 socket;

        /**
         * Same rules as ClosingEvent: the reason is checked but not kept, and the code is accepted
         * as given.
         */
        public ClosedEvent(@NonNull l0 socket, int code, @NonNull String reason) {
            super();
            this.socket = Objects.requireNonNull(socket, "socket is marked non-null but is null");
            Objects.requireNonNull(reason, "reason is marked non-null but is null");
        }
    }

}
