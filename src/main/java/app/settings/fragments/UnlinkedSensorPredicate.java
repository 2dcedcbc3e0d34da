/*
 * Guava predicate over DeviceTankSensor objects that holds for sensors absent from the fragment's
 * iTankStates sensor list, matched through contains; any other argument type throws
 * ClassCastException.
 */
package app.settings.fragments;

import de.galtario.supersense.fragment.FluidLevelFragment;
import de.galtario.supersense.ng.data.DeviceTankSensor;

public final class UnlinkedSensorPredicate implements com.google.common.base.Predicate {
    public final FluidLevelFragment fragment;

    public UnlinkedSensorPredicate(FluidLevelFragment fluidLevelFragment) {
        this.fragment = fluidLevelFragment;
    }

    @Override
    public final boolean apply(Object o) {
        FluidLevelFragment fluidLevelFragment = this.fragment;
        DeviceTankSensor sensor = (DeviceTankSensor) o;
        return !fluidLevelFragment.iTankStates.getAllSensors().contains(sensor);
    }
}
