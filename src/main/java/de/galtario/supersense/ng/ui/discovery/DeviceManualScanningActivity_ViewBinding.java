/*
 * Binds the manual scanning activity's scanner, barcode surface, code field, add button and
 * toolbar from a root view by id, and on unbind clears the same five fields. Every lookup must
 * succeed, so a layout that lacks any of these ids fails while the binding is constructed.
 */
package de.galtario.supersense.ng.ui.discovery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import de.galtario.digicamper.R;

public class DeviceManualScanningActivity_ViewBinding implements Unbinder {
    public DeviceManualScanningActivity target;

    /**
     * Each view is found with findRequiredView, which fails if the id is absent, and then castView
     * checks its class; the quoted text names the field in that error.
     */
    public DeviceManualScanningActivity_ViewBinding(DeviceManualScanningActivity target, View source) {
        this.target = target;
        target.iScannerView = Utils.castView(Utils.findRequiredView(source, R.id.scanner, "field 'iScannerView'"), R.id.scanner, "field 'iScannerView'", DecoratedBarcodeView.class);
        target.iBarcodeSurfaceView = Utils.castView(Utils.findRequiredView(source, R.id.zxing_barcode_surface, "field 'iBarcodeSurfaceView'"), R.id.zxing_barcode_surface, "field 'iBarcodeSurfaceView'", BarcodeView.class);
        target.iEnterCodeView = Utils.castView(Utils.findRequiredView(source, R.id.sensor_code_edit_field, "field 'iEnterCodeView'"), R.id.sensor_code_edit_field, "field 'iEnterCodeView'", EditText.class);
        target.iAddButton = Utils.castView(Utils.findRequiredView(source, R.id.add_button, "field 'iAddButton'"), R.id.add_button, "field 'iAddButton'", Button.class);
        target.iToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'iToolbar'"), R.id.toolbar, "field 'iToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        DeviceManualScanningActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields drops the activity's references to the bound views.
        target.iScannerView = null;
        target.iBarcodeSurfaceView = null;
        target.iEnterCodeView = null;
        target.iAddButton = null;
        target.iToolbar = null;
    }
}
