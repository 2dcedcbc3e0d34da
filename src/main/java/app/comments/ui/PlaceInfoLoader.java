/*
 * Maps any incoming event, which it ignores, to an Observable of layout changes of the fragment's
 * likes progress view. Each change is passed to a PlaceInfoVisibilityToggle for the same fragment.
 */
package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

public final class PlaceInfoLoader implements io.reactivex.functions.Function {
    public final PlaceInfoFragment fragment;

    public PlaceInfoLoader(PlaceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object event) {
        io.reactivex.Observable toggleEvents = com.jakewharton.rxbinding3.view.RxView.layoutChanges(fragment.binding.radarLocationInfoLikesProgress)
                .takeUntil(com.jakewharton.rxbinding3.view.RxView.detaches(fragment.binding.radarLocationInfoLikesProgress));
        PlaceInfoVisibilityToggle toggle = new PlaceInfoVisibilityToggle(fragment);
        return toggleEvents.doOnNext(toggle);
    }
}
