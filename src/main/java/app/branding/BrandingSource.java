package app.branding;

/**
 * The app's branding: the brands it knows and the one that is active. BrandingSettings and
 * Branding (which BrandingConfig implements) extend it, and app.main.core.branding.Branding and
 * app.core.base.branding.Branding extend Branding, so Brand is the same class under every name.
 */
public interface BrandingSource {

  Brand getActiveBrand();

  /** One brand's texts and resources; -1 marks a resource the brand does not have. */
  final class Brand {
    public final String id;
    public final int name;
    public final int backgroundRes;
    public final int layoutRes;
    public final int headerBackgroundResId;
    public final int logoResId;
    public final int title;
    public final int titleTextAppearance;
    public final int menuResId;

    public Brand(String id, int name, int backgroundRes, int layoutRes, int headerBackgroundResId,
        int logoResId, int title, int titleTextAppearance, int menuResId) {
      this.id = id;
      this.name = name;
      this.backgroundRes = backgroundRes;
      this.layoutRes = layoutRes;
      this.headerBackgroundResId = headerBackgroundResId;
      this.logoResId = logoResId;
      this.title = title;
      this.titleTextAppearance = titleTextAppearance;
      this.menuResId = menuResId;
    }
  }
}
