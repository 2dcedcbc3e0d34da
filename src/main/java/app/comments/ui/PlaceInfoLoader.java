package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

public final class PlaceInfoLoader implements io.reactivex.functions.Function {
    public final PlaceInfoFragment fragment;

    public PlaceInfoLoader(PlaceInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ignores the incoming event and attaches PlaceInfoVisibilityToggle to events built from two
     * expandButton sources.
     */
    @Override
    public final Object apply(Object event) {
        io.reactivex.Observable toggleEvents = e.g.e.a.a_2.i(fragment.binding.expandButton)
                .Q(e.g.e.a.a_2.e(fragment.binding.expandButton));
        PlaceInfoVisibilityToggle toggle = new PlaceInfoVisibilityToggle(fragment);
        io.reactivex.functions.Consumer<Object> errorConsumer = k.a.j0.b.a_2.d;
        io.reactivex.functions.Action emptyAction = k.a.j0.b.a_2.c;
        return toggleEvents.q(toggle, errorConsumer, emptyAction, emptyAction);
    }
}
