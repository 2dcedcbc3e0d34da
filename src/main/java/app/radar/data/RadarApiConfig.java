/*
 * Provides the fixed radar API base URL, parsed by HttpUrl.get on each call.
 */
package app.radar.data;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class RadarApiConfig implements Provider {

  public static HttpUrl baseUrl() {
    return HttpUrl.get("https://www.vendor.example/radar/");
  }

  @Override
  public Object get() {
    return baseUrl();
  }

}
