/*
 * Builds a fixed, immutable table of brand definitions keyed by brand id and picks the active one
 * from a private shared-preferences file named "branding". The constructor fills the table once.
 * getActiveBrand reads the stored key on every call, so a new "current_brand" value takes effect
 * on the next call without rebuilding this object. Unknown or missing keys resolve to the
 * "default" entry.
 */
package app.branding;

import android.content.Context;
import android.content.SharedPreferences;

import de.galtario.digicamper.R;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class BrandingConfig implements Branding {

  public final SharedPreferences preferences;
  public final Map<String, Brand> brands;

  public BrandingConfig(Context context) {
    ImmutableMap.Builder<String, Brand> builder = ImmutableMap.builder();
    // The "default" key must stay in the table: getActiveBrand uses it both as the preference
    // default and as the fallback for unknown keys. Unlike the other brands, this entry passes 0
    // where they pass a color, drawable, string and style resource, and passes a layout where they
    // pass -1.
    builder.put("default", new Brand(
        "default",
        R.string.app_name,
        -1,
        R.layout.digicamp_splash,
        0,
        0,
        0,
        0,
        R.layout.nav_header_digicamper
    ));
    builder.put("bm01", new Brand(
        "bm01",
        R.string.brand_bm01_app_name,
        -1,
        R.layout.brand_bm01_splash,
        R.color.brand_bm01_drawer_header_background,
        R.drawable.brand_bm01_logo,
        R.string.brand_bm01_app_name,
        R.style.TextAppearance_Drawer_Title_Brand_Bm01,
        -1
    ));
    builder.put("mr01", new Brand(
        "mr01",
        R.string.brand_mr01_app_name,
        -1,
        R.layout.brand_mr01_splash,
        R.color.brand_mr01_drawer_header_background,
        R.drawable.brand_mr01_logo,
        R.string.brand_mr01_app_name,
        R.style.TextAppearance_Drawer_Title_Brand_Mr01,
        -1
    ));
    builder.put("cr01", new Brand(
        "cr01",
        R.string.brand_cr01_app_name,
        -1,
        R.layout.brand_cr01_splash,
        R.color.brand_cr01_drawer_header_background,
        R.drawable.brand_cr01_logo,
        R.string.brand_cr01_app_name,
        R.style.TextAppearance_Drawer_Title_Brand_Cr01,
        -1
    ));
    builder.put("wc01", new Brand(
        "wc01",
        R.string.brand_wc01_app_name,
        -1,
        R.layout.brand_wc01_splash,
        R.color.brand_wc01_drawer_header_background,
        R.drawable.brand_wc01_logo,
        R.string.brand_wc01_app_name,
        R.style.TextAppearance_Drawer_Title_Brand_Wc01,
        -1
    ));
    builder.put("nb01", new Brand(
        "nb01",
        R.string.brand_nb01_app_name,
        -1,
        R.layout.brand_nb01_splash,
        R.color.brand_nb01_drawer_header_background,
        R.drawable.brand_nb01_logo,
        R.string.brand_nb01_app_name,
        R.style.TextAppearance_Drawer_Title_Brand_Nb01,
        -1
    ));
    // Guava's builder throws IllegalArgumentException on duplicate keys, so adding a brand whose
    // id repeats an existing one fails here at construction.
    Map<String, Brand> brands = builder.build();
    this.brands = brands;
    preferences = context.getSharedPreferences("branding", Context.MODE_PRIVATE);
  }

  /**
   * Example: a stored "mr01" returns the mr01 brand; a stored "xx99", or no stored value, returns
   * the default brand.
   */
  public Brand getActiveBrand() {
    String key = this.preferences.getString("current_brand", "default");
    Brand brand = this.brands.get(key);

    if (brand == null) brand = this.brands.get("default");
    // Reachable only if the "default" entry is dropped from the constructor's table.
    if (brand == null) throw new IllegalStateException("Original (default) brand is missing");

    return brand;
  }
}
