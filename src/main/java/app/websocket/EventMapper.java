/*
 * Turns a live event into an observable of at most one value, ready to be used as a flatMap
 * function. Text events go to the text mapper and binary events to the model mapper.
 */
package app.websocket;

import java.util.function.Function;

public final class EventMapper implements io.reactivex.functions.Function<LiveEvent, Object> {

    public final Function<String, Object> textMapper;

    public final Function<okio.ByteString, Object> modelMapper;

    public EventMapper(Function<String, Object> textMapper, Function<okio.ByteString, Object> modelMapper) {
        this.textMapper = textMapper;
        this.modelMapper = modelMapper;
    }

    @Override
    public Object apply(LiveEvent p) {
        Object value = null;

        if (textMapper != null && p instanceof LiveEvent.TextEvent) {
            value = textMapper.apply(((LiveEvent.TextEvent) p).text);
        } else if (modelMapper != null && p instanceof LiveEvent.MessageEvent) {
            final LiveEvent.MessageEvent event = (LiveEvent.MessageEvent) p;

            value = modelMapper.apply(event.message);
        }

        // Other event kinds, a missing mapper or a null mapper result all give an empty
        // observable, so flatMap simply drops the event.
        return value != null ? io.reactivex.Observable.just(value) : io.reactivex.Observable.empty();
    }
}
