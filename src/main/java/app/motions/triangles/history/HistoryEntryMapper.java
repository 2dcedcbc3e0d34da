package app.motions.triangles.history;

import de.galtario.supersense.ng.ui.motions.history.AlarmHistoryFragment;

import app.tanks.core.sensor.MotionGroupedEvent;

import e.g.b.a.f_2;

public final class HistoryEntryMapper implements f_2 {
    public final AlarmHistoryFragment fragment;

    public HistoryEntryMapper(AlarmHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        AlarmHistoryFragment fragment = this.fragment;
        MotionGroupedEvent it = (MotionGroupedEvent) obj;
        // X is the time since the history start, e.g. an event 90000 ms after the start maps to
        // 90000.
        long timestamp = it.timestamp - fragment.state.timestampHistoryStartsFrom;
        return new e.f.a.a.d.f_2(timestamp, it.eventsCount, it);
    }
}
