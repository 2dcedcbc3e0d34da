package app.radar.data;

import m.a.a_2;

import s.v_2;

public final class RadarApiConfig implements a_2 {

  /**
   * Parses the fixed base URL anew on every call.
   */
  public static v_2 baseUrl() {
    return v_2.j("https://www.vendor.example/radar/");
  }

}
