package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment;

import app.radar.comment.AnswerModel;

public final class PlaceDetailsItemKeyFunction implements java.util.function.Function {
    public static final PlaceDetailsItemKeyFunction INSTANCE = new PlaceDetailsItemKeyFunction();

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        // Reads a static field of PlaceDetailsFragment, so that class is initialised first.
        int defaultZero = PlaceDetailsFragment.DEFAULT_ZERO;
        // Returns its input unchanged. The cast only makes input that is not an AnswerModel throw
        // ClassCastException, and null passes through.
        return (AnswerModel) obj;
    }
}
