/*
 * Empty type that gives RadarState's parcel constructor a distinct signature.
 */
package app.radar.places.map;

final class ConstructorMarker {
}
