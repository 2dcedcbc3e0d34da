package app.fluidtank.sync;

import b.i.j.b_2;

import java.util.Objects;

import k.a.i0.f_2;

public final class TpmsUpdateMapper implements f_2 {

  public final TpmsRepository repository;

  public TpmsUpdateMapper(TpmsRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object it) {
    TpmsRepository repository = this.repository;
    SensorUpdate.Update update = (SensorUpdate.Update) it;
    Objects.requireNonNull(repository);
    // Pairs every creator result with its originating update, so later steps still have both.
    return repository.findDevice(update.device())
        .j(new TpmsSensorCreator(repository, update))
        .o(result -> new b_2<>(update, result));
  }
}
