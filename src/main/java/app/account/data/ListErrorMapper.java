package app.account.data;

import app.places.CategoryOption;

import java.util.List;

public final class ListErrorMapper implements k.a.i0.f_2<Throwable, k.a.y<List<CategoryOption>>> {

    public final PlaceRepository repository;

    public ListErrorMapper(PlaceRepository repository) {
        this.repository = repository;
    }

    @Override
    public k.a.y<List<CategoryOption>> apply(Throwable error) {

        // PlaceRepository.fetchPlaces uses it; the raw error is replaced before being passed on.
        Throwable realError = this.repository.errorMapper.apply(error);
        return k.a.y.i(realError);
    }
}
