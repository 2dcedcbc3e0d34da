package app.account.data;

import app.model.Category;
import k.a.i0.f_2;
import k.a.y;

public final class ErrorFallbackMapper implements f_2<Throwable, y<Category>> {

    public final TagRepository tagRepository;

    @Override
    public final y<Category> apply(Throwable error) {
        // The incoming error is never passed on as-is, only what errorMapper makes of it.
        return y.i(tagRepository.errorMapper.apply(error));
    }

    public ErrorFallbackMapper(TagRepository tagRepository) {
        this.tagRepository = tagRepository;
    }
}
