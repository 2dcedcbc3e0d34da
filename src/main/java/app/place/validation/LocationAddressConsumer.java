/*
 * Copies the address of an emitted location into the edit presenter's RadarState through
 * setLocationAddress.
 */
package app.place.validation;

import de.galtario.supersense.radar.presentation.LocationModel;

public final class LocationAddressConsumer implements io.reactivex.functions.Consumer {
    public final EditPlacePresenter presenter;

    public LocationAddressConsumer(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        EditPlacePresenter presenter = this.presenter;
        LocationModel location = (LocationModel) obj;
        // setLocationAddress throws NullPointerException on a null address, so a location without
        // one fails here instead of clearing the field.
        presenter.state.setLocationAddress(location.getAddress());
    }
}
