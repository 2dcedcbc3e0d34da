package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

public final class PlaceInfoLoader implements k.a.i0.f_2 {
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
        k.a.r_2 toggleEvents = e.g.e.a.a_2.i(fragment.binding.expandButton)
                .Q(e.g.e.a.a_2.e(fragment.binding.expandButton));
        PlaceInfoVisibilityToggle toggle = new PlaceInfoVisibilityToggle(fragment);
        k.a.i0.e_2<Object> errorConsumer = k.a.j0.b.a_2.d;
        k.a.i0.a_2 emptyAction = k.a.j0.b.a_2.c;
        return toggleEvents.q(toggle, errorConsumer, emptyAction, emptyAction);
    }
}
