package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

/**
 * The emitted object is ignored; each call re-reads the content view's current visibility and sets
 * the placeholder to match.
 */
public final class PlaceInfoVisibilityToggle implements io.reactivex.functions.Consumer {
    public final PlaceInfoFragment fragment;

    public PlaceInfoVisibilityToggle(PlaceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // The placeholder is only shown while the content view is not visible
        this.fragment.binding.placeholderView.setVisibility(this.fragment.binding.contentView.getVisibility() != 0 ? 0 : 8);
    }
}
