package de.galtario.supersense.ng.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.alarm.tank.PermissionChecker;
import app.alarm.tank.SensorObserver;
import app.discovery.DiscoveryPresenter;
import app.discovery.ScanPresenter;
import app.discovery.ScanView;
import app.tank.scheduling.BaseFragment;
import app.tank.scheduling.MainThreadExecutor;
import app.discovery.events.BackButtonClickListener;
import app.discovery.events.EditTextExtractor;
import app.discovery.events.ManualCodeTextMapper;
import app.discovery.events.PatternMatchConsumer;
import app.discovery.events.ScanCodeConsumer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import e.g.b.c.w_2;
import e.g.f.p_2;
import e.j.a.g_2;
import e.j.a.h_2;

import java.util.Collection;
import java.util.List;

import k.a.r_2;

/**
 * Adds devices from a typed code, the Add button or a scanned QR or Code 128 barcode, and reports
 * the outcome as toasts.
 */
public class DeviceManualScanningActivity extends BaseFragment implements ScanView {
    /**
     * Only these two formats are decoded; onCreate passes them to the decoder factory.
     */
    public static final Collection<e.g.f.a_2> SUPPORTED_FORMATS = w_2.x(e.g.f.a_2.QR_CODE, e.g.f.a_2.CODE_128);

    @BindView
    public Button iAddButton;
    @BindView
    public BarcodeView iBarcodeSurfaceView;
    @BindView
    public EditText iEnterCodeView;
    @BindView
    public DecoratedBarcodeView iScannerView;
    @BindView
    public Toolbar iToolbar;

    public final k.a.f0.b_2 disposables = new k.a.f0.b_2();

    public ScanPresenter presenterImpl;
    public SensorObserver permissionStore;

    /**
     * Each decoded barcode text goes straight into the presenter's addressSubject; the list
     * callback does nothing.
     */
    public final g_2 barcodeCallback = new g_2() {
        @Override
        public void a(h_2 result) {
            ScanPresenter presenter = presenterImpl;
            String code = result.a.a;
            DiscoveryPresenter discoveryPresenter = (DiscoveryPresenter) presenter;
            discoveryPresenter.addressSubject.e(code);
        }

        @Override
        public void b(List<p_2> list) {}
    };

    @Override
    public void onAttach() {}

    @Override
    public void onDetach() {}

    /**
     * The scanner stops on every pause and restarts only from onResume or after the camera
     * rationale returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        setScannerRunning(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (x && !((PermissionChecker) permissionStore).hasCamera()) {
            setScannerRunning(true);
        }
    }

    @Override
    public void showSensorIds(Collection<String> collection) {
        // For example ["A1", "B2"] gives "A1, B2" and the plural form for a quantity of 2.
        String join = new e.g.b.a.h_2(", ").b(collection);
        String string = getResources().getQuantityString(R.plurals.add_devices_success_message, collection.size(), join);
        showMessage(string);
    }

    @Override
    public void showParseError() {
        showMessage(getString(R.string.add_devices_error_message_invalid_code));
    }

    @Override
    public void showLoading() {
        showMessage(getString(R.string.add_devices_error_message_device_already_exists));
    }

    /**
     * Opens the camera rationale with request code 1001; the result is handled in
     * onActivityResult.
     */
    @Override
    public void showEmpty() {
        startActivityForResult(RationaleActivity.createIntent(this, RationaleActivity.RationaleIntention.Camera), 1001);
    }

    @Override
    public void showMessage(String str) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, str, 1).show();
    }

    @Override
    public void setScanActive(boolean enable) {
        iAddButton.setEnabled(enable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK. The scanner restarts under the same condition as in onResume; a denial
        // is only logged.
        if (requestCode == 1001) {
            if (resultCode == -1) {
                if (x && !((PermissionChecker) permissionStore).hasCamera()) {
                    setScannerRunning(true);
                }
            } else {
                w.a.a_2.d.l("Camera permissions are denied", new Object[0]);
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle inSavedInstanceState) {
        super.onCreate(inSavedInstanceState);
        setContentView(R.layout.activity_device_manual_scanning);

        ButterKnife.bind(this, getWindow().getDecorView());
        l0(iToolbar);
        V().n(true);
        iToolbar.setNavigationOnClickListener(new BackButtonClickListener(this));
        iBarcodeSurfaceView.setDecoderFactory(new e.j.a.p_2(SUPPORTED_FORMATS));

        App app = (App) getApplicationContext();
        permissionStore = app.sensorObserver;
        presenterImpl = new DiscoveryPresenter(app.deviceRepository, app.codeParser, app.sensorObserver, MainThreadExecutor.create());

        // Every text change in the code field goes to PatternMatchConsumer, and each Add click
        // maps the field text through ManualCodeTextMapper to ScanCodeConsumer. Both subscriptions
        // are held in disposables.
        k.a.f0.b_2 disposables = this.disposables;
        e.i.a.a_2<e.i.a.c.c_2> textEvents = e.g.e.a.a_2.a(iEnterCodeView);
        r_2 codeChanges = textEvents.new a_3().B(EditTextExtractor.instance);
        PatternMatchConsumer codeConsumer = new PatternMatchConsumer(presenterImpl);
        k.a.i0.e_2<Throwable> onError = k.a.j0.b.a_2.e_4;
        k.a.i0.a_2 onComplete = k.a.j0.b.a_2.c;
        k.a.i0.e_2<Object> onSubscribe = k.a.j0.b.a_2.d;
        disposables.c(codeChanges.M(codeConsumer, onError, onComplete, onSubscribe));

        k.a.f0.b_2 disposables2 = this.disposables;
        r_2 addClicks = new e.i.a.b.b_2(iAddButton).B(new ManualCodeTextMapper(this));
        disposables2.c(addClicks.M(new ScanCodeConsumer(presenterImpl), onError, onComplete, onSubscribe));

        ((DiscoveryPresenter) presenterImpl).bind(this);
    }

    @Override
    public void onDestroy() {
        // Disposing first stops text and click events before the presenter is unbound.
        this.disposables.d();
        ((DiscoveryPresenter) presenterImpl).unbind(this);
        super.onDestroy();
    }

    /**
     * Starting hands barcodeCallback, wrapped by the decorated view, to its inner BarcodeView. The
     * false branch clears the callback on iBarcodeSurfaceView.
     */
    public final void setScannerRunning(boolean state) {
        if (state) {
            DecoratedBarcodeView scannerView = iScannerView;
            g_2 callback = barcodeCallback;
            BarcodeView barcodeView = scannerView.j;
            DecoratedBarcodeView.b_2 wrappedCallback = scannerView.new b_2(callback);
            barcodeView.K = 3;
            barcodeView.L = wrappedCallback;
            barcodeView.j();
            iScannerView.j.f();
        } else {
            iScannerView.a();
            BarcodeView barcodeView2 = iBarcodeSurfaceView;
            barcodeView2.K = 1;
            barcodeView2.L = null;
            barcodeView2.k();
        }
    }
}
