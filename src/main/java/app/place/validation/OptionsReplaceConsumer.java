/*
 * Replaces the contents of store.options with an emitted selection list.
 */
package app.place.validation;

import java.util.List;

public final class OptionsReplaceConsumer implements io.reactivex.functions.Consumer {
    public final RadarFormModel store;

    public OptionsReplaceConsumer(RadarFormModel store) {
        this.store = store;
    }

    @Override
    public final void accept(Object obj) {
        RadarFormModel store = this.store;
        List<OptionSelection> iItems = (List) obj;
        // Clearing and refilling keeps the same list object, so anything already holding
        // store.options sees the new entries.
        store.options.clear();
        store.options.addAll(iItems);
    }
}
