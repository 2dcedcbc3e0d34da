/*
 * Looks up a user by id through UserDataSource and turns the result into a RadarMarker delivered
 * as a Single.
 */
package app.location.nearby;

import app.account.data.UserDataSource;
import app.model.User;
import app.model.UserId;
import app.presenter.rx.Mapper;
import app.radar.comment.RadarMarker;
import app.ui.mvp.Converter;

public final class AuthorMapper implements Mapper<UserId, RadarMarker> {
  public final UserDataSource dao;
  public final Converter<User, RadarMarker> converter;

  public AuthorMapper(UserDataSource dao,
                      Converter<User, RadarMarker> converter) {
    this.dao = dao;
    this.converter = converter;
  }

  @Override
  public io.reactivex.Single<RadarMarker> map(UserId author) {
    // take(1) keeps only the first user emitted, so later updates are ignored. If the source ends
    // without a user, singleOrError signals an error.
    return dao.getUser(author).map(converter::convert)
        .take(1)
        .singleOrError();
  }
}
