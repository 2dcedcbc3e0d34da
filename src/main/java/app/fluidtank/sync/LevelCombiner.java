package app.fluidtank.sync;

import io.reactivex.functions.BiConsumer;

import okhttp3.MultipartBody;

/**
 * Adds one request (a retrofit2 Call of the tyre sensor API) to the batch body as an
 * application/http part (TpmsRepository.serializeRequest).
 */
public final class LevelCombiner implements BiConsumer {
    public final TpmsRepository repository;

    public LevelCombiner(TpmsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void accept(Object builder, Object call) throws Exception {
        ((MultipartBody.Builder) builder).addPart(this.repository.serializeRequest(((retrofit2.Call) call).request()));
    }
}
