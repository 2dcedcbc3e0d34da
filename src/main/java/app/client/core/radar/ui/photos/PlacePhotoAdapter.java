package app.client.core.radar.ui.photos;

import app.radar.nav.photos.PhotoAdapter;

/**
 * The place photo adapter under the name the place details screen uses; its DetailsCallback is
 * {@link PhotoAdapter.DetailsCallback}.
 */
public class PlacePhotoAdapter extends PhotoAdapter {}
