package app.ui.addreport;

import de.galtario.supersense.radar.ui.add_report.AddReportFragment;

import e.i.a.c.c_2;

import k.a.i0.f_2;

public final class TextToStringMapper implements f_2 {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final TextToStringMapper instance = new TextToStringMapper();
    @Override
    public final Object apply(Object p0) {
        int requestCode = AddReportFragment.requestCode;
        return ((c_2) p0).a.getText().toString();
    }
}
