package app.fluidtank.sync;

import k.a.b_2;

/**
 * Ignores the received value and signals the subscriber through a(), whatever the item.
 */
public final class CompletionSignalConsumer implements k.a.i0.e_2 {
    public final b_2 subscriber;

    @Override
    public final void accept(Object o) {
        b_2 subscriber = this.subscriber;
        ((k.a.j0.e.a.b_2.a_2) subscriber).a();
    }

    public CompletionSignalConsumer(b_2 subscriber) {
        this.subscriber = subscriber;
    }
}
