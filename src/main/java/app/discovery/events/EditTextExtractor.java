package app.discovery.events;

import de.galtario.supersense.ng.ui.discovery.DeviceManualScanningActivity;

import e.g.f.a_2;

import e.i.a.c.c_2;

import k.a.i0.f_2;

import java.util.Collection;

/**
 * Stateless, so one shared INSTANCE serves every caller. It maps the incoming holder to its text
 * as a string.
 */
public final class EditTextExtractor implements f_2 {
    public static final EditTextExtractor INSTANCE = new EditTextExtractor();

    @Override
    public final Object apply(Object object) {
        c_2 editTextHolder = (c_2) object;
        Collection<a_2> collection = DeviceManualScanningActivity.SUPPORTED_FORMATS;
        return editTextHolder.a.getText().toString();
    }
}
