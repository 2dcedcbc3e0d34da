package app.place.usecase;

import k.a.a_2;
import k.a.i0.f_2;

/**
 * Every failure goes through the owner's errorMapper. The mapped Throwable is given to a_2.l.
 */
public final class UpdatePlaceErrorMapper implements f_2<Throwable, a_2> {

    public final PhotoUploader owner;

    public UpdatePlaceErrorMapper(PhotoUploader owner) {
        this.owner = owner;
    }

    @Override
    public final a_2 apply(Throwable error) {
        return a_2.l(owner.errorMapper.apply(error));
    }

}
