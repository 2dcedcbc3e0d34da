package app.fluidtank.sync;

import k.a.i0.f_2;

import s.y;

/**
 * Passes the body built from each y.a_2 input to deviceDao.postBatch; any other input type throws
 * ClassCastException.
 */
public final class TokenIdMapper implements f_2 {

  public final TpmsRepository repository;

  public TokenIdMapper(TpmsRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object it) {
    TpmsRepository repository = this.repository;
    y.a_2 part = (y.a_2) it;
    return repository.deviceDao.postBatch(part.b());
  }
}
