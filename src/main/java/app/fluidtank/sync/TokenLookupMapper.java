/*
 * Passes a token string to profileDao.lookup, together with a context that
 * TpmsRepository.contextOf derives from the repository's apiClient, and returns the lookup's
 * result.
 */
package app.fluidtank.sync;

import k.a.i0.f_2;

public final class TokenLookupMapper implements f_2 {

  public final TpmsRepository repository;

  public TokenLookupMapper(TpmsRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object it) {
    TpmsRepository repository = this.repository;
    String token = (String) it;
    return repository.profileDao.lookup(token, TpmsRepository.contextOf(repository.apiClient));
  }
}
