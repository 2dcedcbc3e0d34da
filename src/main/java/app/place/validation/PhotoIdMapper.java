/*
 * Stateless mapper, shared through INSTANCE, that maps a PhotoModel to uniqueId.id, the key the
 * photo filters compare on.
 */
package app.place.validation;

import java.util.function.Function;

import app.radar.comment.PhotoModel;

public final class PhotoIdMapper implements Function {
    public static final PhotoIdMapper INSTANCE = new PhotoIdMapper();

    @Override
    public final Object apply(Object obj) {
        return ((PhotoModel) obj).uniqueId.id;
    }
}
