package app.account.data;

import app.places.PlaceCategory;
import k.a.i0.f_2;
import k.a.y;

public final class ErrorFallbackMapper2 implements f_2<Throwable, y<PlaceCategory>> {

    public final TagRepository tagRepository;

    @Override
    public final y<PlaceCategory> apply(Throwable error) {
        // Same error mapping as ErrorFallbackMapper, typed for PlaceCategory.
        return y.i(tagRepository.errorMapper.apply(error));
    }

    public ErrorFallbackMapper2(TagRepository tagRepository) {
        this.tagRepository = tagRepository;
    }
}
