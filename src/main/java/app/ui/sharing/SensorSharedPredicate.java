/*
 * Tells whether a sensor is selected in the adapter by looking up its title in selectedSensorKeys.
 */
package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.SensorsAdapter;

import app.tanks.list.TankItem;

import app.ui.mvp.Titled;

import com.google.common.base.Predicate;

public final class SensorSharedPredicate implements Predicate {
    public final SensorsAdapter adapter;

    public SensorSharedPredicate(SensorsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean apply(Object object) {
        // The item must be a TankItem that is also Titled. Selection is keyed by title, so items
        // that share a title test alike.
        return this.adapter.selectedSensorKeys.contains(((Titled) ((TankItem) object)).getTitle());
    }
}
