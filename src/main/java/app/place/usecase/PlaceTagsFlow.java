package app.place.usecase;

import java.util.List;
import java.util.Objects;

import app.model.PlaceId;

import k.a.a_2;
import k.a.y;

public final class PlaceTagsFlow implements k.a.i0.f_2<Integer, y<Integer>> {
    public final PlaceUpdateUseCase.PlaceUpdateParams params;
    public final PlaceUpdateUseCase owner;

    public PlaceTagsFlow(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public y<Integer> apply(Integer code) {
        PlaceId placeId = this.params.placeId;
        List<String> uris = this.params.photoUris;
        // An empty list skips building the stream; otherwise only URIs that IsNotPendingPredicate
        // accepts are uploaded, one call per URI.
        a_2 uploads = uris.isEmpty() ? k.a.j0.e.a.e_2.j : new k.a.j0.e.e.v_2<>(uris)
                .s(new IsNotPendingPredicate(owner))
                .v(uri -> owner.uploadPlace(placeId, uri));
        // Throws NullPointerException for a null code, after the uploads are already built.
        Objects.requireNonNull(code, "item is null");
        return uploads.d(new k.a.j0.e.f.n_2<>(code));
    }
}
