package app.discovery;

import e.g.b.a.a_2;
import e.g.b.a.k_2;
import e.g.b.a.o_2;
import e.g.b.a.t_2;

import app.tank.sensor.SensorType;

import k.a.i0.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

public final class SensorMessageConsumer implements e_2<String> {
  public final DiscoveryPresenter presenter;

  public SensorMessageConsumer(DiscoveryPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The whole message must match; group 1 names the device type and group 2 holds '&'-separated
   * sensor ids.
   */
  @Override public void accept(String message) {
    final Matcher matcher = DiscoveryPresenter.SSPS_LIST_PATTERN.matcher(message);
    if (matcher.matches()) {
      final String config = matcher.group(1);
      final String content = matcher.group(2);
      // Split on '&' and skip empty parts
      final t_2 splitter = t_2.a('&');
      final t_2.c_2 strategy = splitter.c;
      // Copy of the splitter with empty parts omitted, so "a&&b" yields two ids.
      final t_2 omitEmptySplitter = new t_2(strategy, true, splitter.a, splitter.d);
      Objects.requireNonNull(content);
      final Iterator<String> parts = strategy.a(omitEmptySplitter, content);
      final List<String> sensorList = new ArrayList<>();
      while (parts.hasNext()) {
        sensorList.add(parts.next());
      }
      List<String> sensors = Collections.unmodifiableList(sensorList);
      final k_2<SensorType> deviceType;
      // Only SSPS, in any case, is recognised, as tire pressure; any other type ends in the parse
      // error.
      if ("SSPS".compareToIgnoreCase(config) == 0) {
        deviceType = new o_2<>(SensorType.TirePressure);
      } else {
        deviceType = (k_2<SensorType>) (k_2) a_2.j;
      }
      if (deviceType.c()) {
        presenter.showDevices(presenter.createDevices(deviceType.b(), sensors));
        // Returning here skips the parse error shown for every other outcome.
        return;
      }
    }
    ((ScanView) presenter.view).showParseError();
  }
}
