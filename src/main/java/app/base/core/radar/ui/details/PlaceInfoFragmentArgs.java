package app.base.core.radar.ui.details;

import app.comments.ui.PlaceInfoArgs;

/**
 * The place info screen's arguments under the name it reads them with: the same as
 * {@link PlaceInfoArgs} (a "place_id").
 */
public class PlaceInfoFragmentArgs extends PlaceInfoArgs {}
