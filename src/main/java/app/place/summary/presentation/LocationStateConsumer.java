/*
 * Combines a loaded location with the place model into a PlaceLocation and works out which actions
 * the user may take. It then stores the new state on the summary presenter and shows it on the
 * view.
 */
package app.place.summary.presentation;

import de.galtario.supersense.radar.presentation.LocationModel;

import app.radar.comment.PlaceLocation;
import app.radar.comment.PlaceModel;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class LocationStateConsumer implements Consumer {
    public final PlaceSummaryPresenter presenter;
    public final PlaceModel placeInfo;

    public LocationStateConsumer(PlaceSummaryPresenter presenter, PlaceModel placeInfo) {
        this.presenter = presenter;
        this.placeInfo = placeInfo;
    }

    @Override
    public final void accept(Object value) {
        PlaceSummaryPresenter presenter = this.presenter;
        PlaceModel placeModel = this.placeInfo;
        LocationModel location = (LocationModel) value;
        // the place was created by the current marker's owner
        boolean ownPlace = presenter.place != null && Objects.equals(presenter.place.id, placeModel.creatorId);
        PlaceSummaryViewState.ViewStateBuilder builder = presenter.viewState.toBuilder();
        builder.place = new PlaceLocation(placeModel, location);
        // Liking needs a marker that is not the creator. For example, a marker id equal to
        // creatorId gives likeAllowed false and editAllowed true, and a null marker makes like,
        // edit and comment all false. Objects.equals treats two null ids as equal.
        builder.likeAllowed = presenter.place != null && !ownPlace;
        builder.editAllowed = ownPlace;
        builder.commentAllowed = presenter.place != null;
        // Sharing depends only on the place's isPublic flag, whether or not a marker is loaded.
        builder.shareAllowed = placeModel.isPublic;
        // The state is stored before it is shown, so ErrorMessageConsumer and later toBuilder
        // calls read this version.
        PlaceSummaryViewState state = presenter.viewState = builder.build();
        ((PlaceSummaryView) presenter.view).showViewState(state);
    }
}
