/*
 * Maps a grouped motion event to a chart entry with x as its timestamp minus the history start, y
 * as its event count, and the event as the entry's data; e.g. timestamp 5000 with start 2000 gives
 * x 3000.
 */
package app.motions.triangles.history;

import de.galtario.supersense.ng.ui.motions.history.AlarmHistoryFragment;

import app.tanks.core.sensor.MotionGroupedEvent;

import com.google.common.base.Function;

public final class HistoryEntryMapper implements Function {
    public final AlarmHistoryFragment fragment;

    public HistoryEntryMapper(AlarmHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        AlarmHistoryFragment fragment = this.fragment;
        MotionGroupedEvent it = (MotionGroupedEvent) obj;
        long timestamp = it.timestamp - fragment.state.timestampHistoryStartsFrom;
        return new com.github.mikephil.charting.data.Entry(timestamp, it.eventsCount, it);
    }
}
