/*
 * Parses a text message with DiscoveryPresenter's SSPS_LIST_PATTERN: the first group names the
 * configuration and the second holds sensor IDs separated by '&'. When the configuration equals
 * SSPS ignoring case, the IDs become tire pressure devices that the presenter shows. A message
 * that does not match, or any other configuration, shows a parse error on the scan view instead.
 */
package app.discovery;

import com.google.common.base.Optional;
import com.google.common.base.Splitter;

import app.tank.sensor.SensorType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

public final class SensorMessageConsumer implements Consumer<String> {
  public final DiscoveryPresenter presenter;

  public SensorMessageConsumer(DiscoveryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(String message) {
    final Matcher matcher = DiscoveryPresenter.SSPS_LIST_PATTERN.matcher(message);
    if (matcher.matches()) {
      final String config = matcher.group(1);
      final String content = matcher.group(2);
      // Split on '&' and skip empty parts
      final Splitter splitter = Splitter.on('&');
      final Splitter omitEmptySplitter = splitter.omitEmptyStrings();
      // Throws NullPointerException if group 2 did not take part in the match.
      Objects.requireNonNull(content);
      // Empty pieces are skipped, so a content of A&&B& yields the list [A, B].
      final Iterator<String> parts = omitEmptySplitter.split(content).iterator();
      final List<String> sensorList = new ArrayList<>();
      while (parts.hasNext()) {
        sensorList.add(parts.next());
      }
      List<String> sensors = Collections.unmodifiableList(sensorList);
      final Optional<SensorType> deviceType;
      if ("SSPS".compareToIgnoreCase(config) == 0) {
        deviceType = Optional.of(SensorType.TirePressure);
      } else {
        deviceType = Optional.absent();
      }
      if (deviceType.isPresent()) {
        presenter.showDevices(presenter.createDevices(deviceType.get(), sensors));
        return;
      }
    }
    ((ScanView) presenter.view).showParseError();
  }
}
