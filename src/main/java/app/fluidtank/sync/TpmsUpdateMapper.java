/*
 * Maps an update to a chain that looks up the repository's device for update.device() and flatMaps
 * through TpmsSensorCreator. The result is then paired with the original update, so later steps
 * still know which update produced it.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import java.util.Objects;

import io.reactivex.functions.Function;

public final class TpmsUpdateMapper implements Function {

  public final TpmsRepository repository;

  public TpmsUpdateMapper(TpmsRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object it) {
    TpmsRepository repository = this.repository;
    SensorUpdate.Update update = (SensorUpdate.Update) it;
    Objects.requireNonNull(repository);
    return repository.findDevice(update.device())
        .flatMap(new TpmsSensorCreator(repository, update))
        .map(result -> new Pair<>(update, result));
  }
}
