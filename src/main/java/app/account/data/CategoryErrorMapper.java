package app.account.data;

import java.util.List;

public final class CategoryErrorMapper implements k.a.i0.f_2<Throwable, k.a.y<List<app.places.Category>>> {

    public final PlaceRepository repository;
    public CategoryErrorMapper(PlaceRepository repository) {
        this.repository = repository;
    }
    @Override
    public k.a.y<List<app.places.Category>> apply(Throwable error) {

        // The categories stream of PlaceRepository uses it; the raw error is replaced by the
        // mapped one.
        return k.a.y.i(this.repository.errorMapper.apply(error));
    }
}
