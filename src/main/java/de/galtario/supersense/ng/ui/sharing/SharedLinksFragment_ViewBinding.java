/*
 * Looks up the links list and the empty-list message in a SharedLinksFragment's root view and
 * stores them in its fields. unbind clears both fields and works only once.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class SharedLinksFragment_ViewBinding implements Unbinder {
    public SharedLinksFragment target;

    public SharedLinksFragment_ViewBinding(SharedLinksFragment target, View source) {
        this.target = target;

        // Either lookup throws when its id is missing from the layout or its view has another
        // type.
        target.iLinksList = Utils.castView(Utils.findRequiredView(source, R.id.sensor_links_list_of_links, "field 'iLinksList'"), R.id.sensor_links_list_of_links, "field 'iLinksList'", RecyclerView.class);
        target.iNoSensorLinksText = Utils.castView(Utils.findRequiredView(source, R.id.sensor_links_message_no_links, "field 'iNoSensorLinksText'"), R.id.sensor_links_message_no_links, "field 'iNoSensorLinksText'", TextView.class);
    }

    @Override
    public void unbind() {
        SharedLinksFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iLinksList = null;
        target.iNoSensorLinksText = null;
    }
}
