/*
 * Parses a scanned or typed code with DiscoveryPresenter.SSPS_PATTERN. When the code names a known
 * sensor type, it asks the presenter to create and show devices for it; otherwise the view shows a
 * parse error. Every path ends by turning scanning off on the view.
 */
package app.discovery.events;

import app.discovery.DiscoveryPresenter;
import app.discovery.ScanPresenter;
import app.discovery.ScanView;
import app.tank.sensor.SensorType;

import com.google.common.base.Optional;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Objects;
import java.util.regex.Matcher;

public final class ScanCodeConsumer implements Consumer {
    public final ScanPresenter presenter;

    @Override
    public final void accept(Object object) {
        ScanPresenter presenter = this.presenter;
        String input = (String) object;
        DiscoveryPresenter discoveryPresenter = (DiscoveryPresenter) presenter;
        Objects.requireNonNull(discoveryPresenter);

        Matcher matcher = DiscoveryPresenter.SSPS_PATTERN.matcher(input);
        if (matcher.matches()) {
            // Group 1 selects the sensor type, and group 2 becomes the single identifier passed to
            // createDevices.
            String main = matcher.group(1);
            String sub = matcher.group(2);
            // Only the "SSPS" prefix maps to a known sensor type
            Optional<SensorType> sensorType;
            // The comparison ignores case, so a group 1 of "ssps" also selects TirePressure; any
            // other value leads to showParseError.
            if ("SSPS".compareToIgnoreCase(main) == 0) {
                SensorType type = SensorType.TirePressure;
                sensorType = Optional.of(type);
            } else {
                sensorType = Optional.absent();
            }
            if (sensorType.isPresent()) {
                discoveryPresenter.showDevices(discoveryPresenter.createDevices(sensorType.get(), Collections.singleton(sub)));
            } else {
                ((ScanView) discoveryPresenter.view).showParseError();
            }
        } else {
            ((ScanView) discoveryPresenter.view).showParseError();
        }
        ((ScanView) discoveryPresenter.view).setScanActive(false);
    }

    public ScanCodeConsumer(ScanPresenter presenter) {
        this.presenter = presenter;
    }
}
