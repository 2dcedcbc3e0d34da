/*
 * Stateless mapper, shared through INSTANCE, that maps each PhotoModel to its url field.
 */
package app.place.validation;

import java.util.function.Function;

import app.radar.comment.PhotoModel;

public final class PhotoCategoryMapper implements Function {
    public static final PhotoCategoryMapper INSTANCE = new PhotoCategoryMapper();

    @Override
    public final Object apply(Object obj) {
        return ((PhotoModel) obj).url;
    }
}
