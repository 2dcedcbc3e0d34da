/*
 * Error handler for a Single of a PlaceComment list. It passes any throwable through the tag
 * repository's errorMapper and emits the result as an error, so the stream still fails but with
 * the mapped throwable.
 */
package app.account.data;

import app.model.Category;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public final class ErrorFallbackMapper implements Function<Throwable, Single<java.util.List<app.places.PlaceComment>>> {

    public final TagRepository tagRepository;

    @Override
    public final Single<java.util.List<app.places.PlaceComment>> apply(Throwable error) {
        return Single.error(tagRepository.errorMapper.apply(error));
    }

    public ErrorFallbackMapper(TagRepository tagRepository) {
        this.tagRepository = tagRepository;
    }
}
