package app.websocket;

import lombok.NonNull;

import okhttp3.WebSocket;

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
        public final WebSocket socket;

        /**
         * The text of the message.
         */
        @NonNull
        public final String text;

        /**
         * Both arguments are checked at construction, so a null fails fast with
         * NullPointerException instead of reaching subscribers.
         */
        public TextEvent(@NonNull WebSocket socket, @NonNull String text) {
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
        public final WebSocket socket;

        /**
         * The bytes of the message.
         */
        @NonNull
        public final okio.ByteString message;

        /**
         * Both the socket and the bytes are required and stored.
         */
        public MessageEvent(@NonNull WebSocket socket, @NonNull okio.ByteString message) {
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
        public final WebSocket socket;
        /** The same socket, under the name the event handler reads. */
        public final WebSocket webSocket;

        /**
         * The response must be non-null, but only the socket is kept.
         */
        public OpenEvent(@NonNull WebSocket socket, @NonNull okhttp3.Response response) {
            super();
            this.socket = Objects.requireNonNull(socket, "socket is marked non-null but is null");
            this.webSocket = this.socket;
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
        public final WebSocket socket;

        /**
         * The code is not range-checked. The reason must be non-null, but only the socket is
         * stored.
         */
        public ClosingEvent(@NonNull WebSocket socket, int code, @NonNull String reason) {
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
        public final WebSocket socket;
        /** The same socket, under the name the event handler reads. */
        public final WebSocket webSocket;

        /**
         * Same rules as ClosingEvent: the reason is checked but not kept, and the code is accepted
         * as given.
         */
        public ClosedEvent(@NonNull WebSocket socket, int code, @NonNull String reason) {
            super();
            this.socket = Objects.requireNonNull(socket, "socket is marked non-null but is null");
            this.webSocket = this.socket;
            Objects.requireNonNull(reason, "reason is marked non-null but is null");
        }
    }

}
