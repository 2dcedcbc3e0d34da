package app.account.data;

import app.places.PlaceCategory;
import app.places.PlaceComment;
import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * Error handler for a Single of one PlaceComment. It converts the throwable with the tag
 * repository's errorMapper and re-emits it through Single.error, so the stream still ends in
 * failure.
 */
public final class ErrorFallbackMapper2 implements Function<Throwable, Single<PlaceComment>> {

    public final TagRepository tagRepository;

    @Override
    public final Single<PlaceComment> apply(Throwable error) {
        return Single.error(tagRepository.errorMapper.apply(error));
    }

    public ErrorFallbackMapper2(TagRepository tagRepository) {
        this.tagRepository = tagRepository;
    }
}
