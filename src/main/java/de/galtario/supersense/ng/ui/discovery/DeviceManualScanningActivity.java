/*
 * Lets the user add sensors by scanning a QR or Code 128 barcode with the camera, or by typing a
 * code and pressing add; both paths feed a DiscoveryPresenter that is created and bound in
 * onCreate. Scanned text goes straight into the presenter's addressSubject, while typed text and
 * add clicks flow through RxJava subscriptions held in one CompositeDisposable. The presenter
 * answers through the ScanView methods with toasts, a camera rationale prompt or the add button
 * state. The camera scanner is stopped in onPause, and onDestroy disposes the streams before
 * unbinding the presenter.
 */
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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;

public class DeviceManualScanningActivity extends BaseFragment implements ScanView {
    /**
     * Passed to the decoder factory in onCreate, so only these two formats are decoded.
     */
    public static final Collection<BarcodeFormat> SUPPORTED_FORMATS = com.google.common.collect.ImmutableList.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128);

    @BindView(R.id.add_button)
    public Button iAddButton;
    @BindView(R.id.zxing_barcode_surface)
    public BarcodeView iBarcodeSurfaceView;
    @BindView(R.id.sensor_code_edit_field)
    public EditText iEnterCodeView;
    @BindView(R.id.scanner)
    public DecoratedBarcodeView iScannerView;
    @BindView(R.id.toolbar)
    public Toolbar iToolbar;

    /**
     * Owns the text-change and add-click subscriptions; disposed once in onDestroy.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public ScanPresenter presenterImpl;
    /**
     * The same application object the presenter receives as its observer, cast to
     * PermissionChecker for the camera check.
     */
    public SensorObserver permissionStore;

    /**
     * Invoked for each decoded barcode while decoding is continuous; its text is pushed into
     * addressSubject, which requires presenterImpl to be a DiscoveryPresenter.
     */
    public final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            ScanPresenter presenter = presenterImpl;
            String code = result.getText();
            DiscoveryPresenter discoveryPresenter = (DiscoveryPresenter) presenter;
            discoveryPresenter.addressSubject.onNext(code);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {}
    };

    @Override
    public void onAttach() {}

    @Override
    public void onDetach() {}

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground.
        setScannerRunning(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scanner restarts only when the inherited resumed flag is set and hasCamera returns
        // false, the same test used after the camera prompt returns.
        if (resumed && !((PermissionChecker) permissionStore).hasCamera()) {
            setScannerRunning(true);
        }
    }

    @Override
    public void showSensorIds(Collection<String> collection) {
        String join = com.google.common.base.Joiner.on(", ").join(collection);
        // The collection size picks the plural form and the ids are joined with commas, so two ids
        // "A" and "B" give quantity 2 with the text "A, B".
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

    @Override
    public void showEmpty() {
        // Request code 1001 is handled by the camera branch of onActivityResult.
        startActivityForResult(RationaleActivity.createIntent(this, RationaleActivity.RationaleIntention.Camera), 1001);
    }

    @Override
    public void showMessage(String str) {
        Toast.makeText(this, str, 1).show();
    }

    @Override
    public void setScanActive(boolean enable) {
        // The presenter switches the add button on and off through this.
        iAddButton.setEnabled(enable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            // -1 is Activity.RESULT_OK; a denial is only logged and the scanner stays off.
            if (resultCode == -1) {
                if (resumed && !((PermissionChecker) permissionStore).hasCamera()) {
                    setScannerRunning(true);
                }
            } else {
                timber.log.Timber.w("Camera permissions are denied");
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle inSavedInstanceState) {
        super.onCreate(inSavedInstanceState);
        setContentView(R.layout.activity_device_manual_scanning);

        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(iToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        iToolbar.setNavigationOnClickListener(new BackButtonClickListener(this));
        iBarcodeSurfaceView.setDecoderFactory(new com.journeyapps.barcodescanner.DefaultDecoderFactory(SUPPORTED_FORMATS));

        App app = (App) getApplicationContext();
        permissionStore = app.sensorObserver;
        presenterImpl = new DiscoveryPresenter(app.deviceRepository, app.codeParser, app.sensorObserver, MainThreadExecutor.create());

        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        com.jakewharton.rxbinding3.InitialValueObservable<com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent> textEvents = com.jakewharton.rxbinding3.widget.RxTextView.textChangeEvents(iEnterCodeView);
        // skipInitialValue drops the event for the field's current text at subscription time, so
        // only edits reach the presenter.
        Observable codeChanges = textEvents.skipInitialValue().map(EditTextExtractor.INSTANCE);
        PatternMatchConsumer codeConsumer = new PatternMatchConsumer(presenterImpl);
        // With these defaults, stream errors are not handled here but go to RxJava's global error
        // handling, and completion and subscription do nothing.
        io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        disposables.add(codeChanges.subscribe(codeConsumer, onError, onComplete, onSubscribe));

        io.reactivex.disposables.CompositeDisposable disposables2 = this.disposables;
        // Each add click is mapped through ManualCodeTextMapper with this activity, and the result
        // goes to ScanCodeConsumer for the presenter.
        Observable addClicks = com.jakewharton.rxbinding3.view.RxView.clicks(iAddButton).map(new ManualCodeTextMapper(this));
        disposables2.add(addClicks.subscribe(new ScanCodeConsumer(presenterImpl), onError, onComplete, onSubscribe));

        ((DiscoveryPresenter) presenterImpl).bind(this);
    }

    @Override
    public void onDestroy() {
        // Disposing first stops text and click events before the presenter is unbound.
        this.disposables.dispose();
        ((DiscoveryPresenter) presenterImpl).unbind(this);
        super.onDestroy();
    }

    /**
     * true registers the callback for continuous decoding and then resumes the camera; false
     * pauses the camera and stops decoding on the surface view.
     */
    public final void setScannerRunning(boolean state) {
        if (state) {
            DecoratedBarcodeView scannerView = iScannerView;
            BarcodeCallback callback = barcodeCallback;
            scannerView.decodeContinuous(callback);
            iScannerView.resume();
        } else {
            iScannerView.pause();
            BarcodeView barcodeView2 = iBarcodeSurfaceView;
            barcodeView2.stopDecoding();
        }
    }
}
